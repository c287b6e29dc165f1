/*
 * Static helpers shared by activities and fragments. They hide the soft keyboard, apply asset
 * fonts, show and dismiss a full-screen progress dialog, check connectivity, show toasts and
 * colour the status bar. Others convert date strings between formats, turn bitmaps and streams
 * into bytes, size a ListView to fit its rows, clean up "null" strings and check email syntax. The
 * progress dialog lives in one static field that showProgressDialoug fills and dismissDialoug
 * reads, so the two calls must be paired.
 */
package dranolix.com.singleexpense.Uttils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Pattern;

import dranolix.com.singleexpense.R;

public class Uttils {

    /**
     * Log tag used by printLog.
     */
    public static String TAG = "SingleExpenses";

    /**
     * Holds the most recently constructed instance; the constructor stores this and does nothing
     * with its argument.
     */
    public static Uttils uttils;

    /**
     * Holds only the dialog created by the latest showProgressDialoug call, and dismissDialoug
     * acts on that one alone.
     */
    public static Dialog dialoug_Progress;
    /**
     * Keeps the result of the last getInternetConnection call.
     */
    static boolean bl_Internet;

    public Uttils(FragmentActivity fragmentActivity) {
        uttils = this;
    }

    public static void closeKeyboard(Activity act) {
        InputMethodManager inputMethodManager = (InputMethodManager) act.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View currentFocus = act.getCurrentFocus();
        // With no focused view there is no window token to hand to the input method, so the method
        // returns without hiding anything.
        if (currentFocus == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(
                currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void setupFont(Context context, TextView textView, String fontPath) {
        // A new Typeface is created from the asset on every call. fontPath is relative to the
        // assets folder.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
    }


    public static void showProgressDialoug(final Context context) {

        // The cast requires an Activity context; any other Context throws ClassCastException here.
        Activity mAct = (Activity) context;
        Resources resources = context.getResources();
        // The navigation bar height is only logged and plays no part in sizing the dialog.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        Log.e("navigation_bar_height", "" + resources.getDimensionPixelSize(resourceId));


        dialoug_Progress = new Dialog(context);
        dialoug_Progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialoug_Progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialoug_Progress.getWindow().setGravity(Gravity.CENTER);
        // A touch outside the content cancels the dialog, just as dismissDialoug would.
        dialoug_Progress.setCanceledOnTouchOutside(true);
        dialoug_Progress.setContentView(R.layout.dialoug_progressbar);

        LinearLayout rl_Main = dialoug_Progress.findViewById(R.id.rl_Main);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mAct.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // setLayout runs after setContentView and stretches the window to the display's pixel
        // size, for example 1080 by 1920. Together with the transparent background, the layout's
        // own content then sits over the whole screen.
        dialoug_Progress.getWindow().setLayout(width, height);

        if (dialoug_Progress != null && !dialoug_Progress.isShowing()) {
            dialoug_Progress.show();
        }
    }

    public static void dismissDialoug() {
        // Does nothing if no dialog was ever created or if it is already closed.
        if (dialoug_Progress != null && dialoug_Progress.isShowing()) {
            dialoug_Progress.dismiss();
        }
    }

    public static boolean getInternetConnection(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network. isConnected is true
        // only once a connection is up, so a network that is still connecting counts as offline.
        if ((activeNetwork != null) && (activeNetwork.isConnected())) {
            bl_Internet = true;
        } else {
            bl_Internet = false;
        }
        return bl_Internet;
    }

    public static void showToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void changeStatusbar(Activity activity) {
        // setStatusBarColor exists from API 21. On older versions the status bar is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The window must draw the system bar backgrounds itself, or the colour set on the
            // next line is not shown.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(R.color.statusBar));
        }
    }

    public static String convertDateTime(String fromFormat, String toFormat, String dateTime) {
        try {
            // Parses with fromFormat and writes with toFormat, both in the default time zone, so
            // the clock time is not shifted. In an English locale, "14:30" read with "HH:mm" and
            // written with "hh:mm a" gives "02:30 PM".
            SimpleDateFormat dateFormat = new SimpleDateFormat(fromFormat);
            dateFormat.setTimeZone(TimeZone.getDefault());
            Date convertedTime = dateFormat.parse(dateTime);
            dateFormat = new SimpleDateFormat(toFormat);
            return dateFormat.format(convertedTime);
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
            return "";
        }
    }

    public static byte[] getImageBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // Each row is inflated fresh with a null convertView. measure(0, 0) uses UNSPECIFIED for
        // both dimensions, so every row reports its natural height.
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View view = listAdapter.getView(i, null, listView);
            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // With three rows of 100 px and a 2 px divider, the height is 300 + 2 * 2 = 304. Math.max
        // keeps the divider term at 0 when the adapter is empty.
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    public static Bitmap getImage(byte[] image) {
        // Returns null when the bytes do not decode to an image. A null array throws
        // NullPointerException.
        return BitmapFactory.decodeByteArray(image, 0, image.length);
    }

    public static byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        // Copies 1024 bytes at a time until read returns -1 at end of stream. The stream is not
        // closed here, so the caller still owns it.
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    public static void printLog(String message) {
        // Every message is written at error level under the shared tag.
        Log.e(TAG, message);
    }

    public static String getTrimmedStringFromAPI(String strFromApi) {
        if (strFromApi == null) {
            return "";
        } else {
            // Only these three spellings of null map to "". Other casings, and strings made only
            // of spaces, are returned unchanged.
            if (strFromApi.equals("null") || strFromApi.equals("Null") || strFromApi.equals("NULL")) {
                return "";
            } else if (strFromApi.equals("")) {
                return "";
            } else {
                return strFromApi;
            }
        }
    }


    public static boolean isValidEmail(String target) {
        // The pattern is compiled on every call, and a null target throws NullPointerException.
        // The address must end in a dot followed by at least two letters, so text with no dot
        // after the @ fails.
        Pattern emailPattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@" + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        return emailPattern.matcher(target).matches();
    }
}
