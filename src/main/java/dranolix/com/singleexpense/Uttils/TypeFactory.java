/*
 * Loads the Roboto-Regular.ttf font from the app's assets into a Typeface when an instance is
 * constructed. Typeface.createFromAsset throws if that asset is absent.
 */
package dranolix.com.singleexpense.Uttils;

import android.content.Context;
import android.graphics.Typeface;

public class TypeFactory {

    private String
            R_REGULAR = "Roboto-Regular.ttf";

    Typeface robotoRegular, ambleRegular, ambleBold, ambleLight, openSansRegular,openSansItalic;

    public TypeFactory(Context context) {
        robotoRegular = Typeface.createFromAsset(context.getAssets(), R_REGULAR);
    }

}
