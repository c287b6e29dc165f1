/*
 * Stand-in for com.github.dhaval2404:imagepicker (the device's camera/gallery picker): only the
 * members the app calls, in both call forms it uses (ImagePicker.with(..) and the Kotlin-style
 * ImagePicker.Companion.with(..)). start() asks the host for an image with an ACTION_GET_CONTENT
 * "image/*" intent through startActivityForResult; the picked image comes back to the activity's
 * own onActivityResult as data.getData(). The crop, compress and size settings are only kept in
 * the builder's fields: no image processing is done.
 */
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

public class ImagePicker {

    /** Result code an activity receives when picking failed; getError(data) tells why. */
    public static final int RESULT_ERROR = 64;

    /** Request code of the picker's startActivityForResult. */
    public static final int REQUEST_CODE = 2404;

    /** Extra holding the error text of a RESULT_ERROR result. */
    public static final String EXTRA_ERROR = "extra.error";

    /** The Kotlin companion object, for callers written as ImagePicker.Companion.with(..). */
    public static final Companion Companion = new Companion();

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static String getError(Intent data) {
        String error = data != null ? data.getStringExtra(EXTRA_ERROR) : null;
        return error != null ? error : "Unknown Error!";
    }

    public static final class Companion {
        private Companion() {
        }

        public Builder with(Activity activity) {
            return ImagePicker.with(activity);
        }

        public String getError(Intent data) {
            return ImagePicker.getError(data);
        }
    }

    public static class Builder {
        private final Activity activity;
        private boolean crop;
        private long maxSize;
        private int maxWidth;
        private int maxHeight;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder crop() {
            crop = true;
            return this;
        }

        /** Largest wanted file size in KB. */
        public Builder compress(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            maxWidth = width;
            maxHeight = height;
            return this;
        }

        public void start() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
