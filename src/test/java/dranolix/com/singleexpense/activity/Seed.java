package dranolix.com.singleexpense.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import dranolix.com.singleexpense.Host;
import dranolix.com.singleexpense.Model.SlidingMenu.ItemSlidingMenu;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.database.Database;

/** Test data stored the way the app stores it, and the few user steps several screens share. */
public class Seed {

    /** Inserts an entry dated today, months back, and returns its Id. */
    public static String entry(int monthsBack, String type, String account, String category, String amount,
                               String contents, String memo) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -monthsBack);
        return entry(cal, type, account, category, amount, contents, memo);
    }

    /** Inserts an entry on that day and returns its Id. */
    public static String entry(Calendar cal, String type, String account, String category, String amount,
                               String contents, String memo) {
        ContentValues v = new ContentValues();
        v.put("mType", type);
        v.put("mDate", format("dd", cal));
        v.put("mMonth", format("MMM", cal));
        v.put("mYear", format("yyyy", cal));
        v.put("mTime", format("hh:mm a", cal));
        v.put("mAccount", account);
        v.put("mCategory", category);
        v.put("mAmount", amount);
        v.put("mContents", contents);
        v.put("mMemo", memo);
        v.put("UserId", "1");
        v.putNull("mMemoImage");
        v.put("BookMarks", "False");
        return String.valueOf(new Database(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .insert(Database.TABLE_DAILY_Data, null, v));
    }

    public static String format(String pattern, Calendar cal) {
        return new SimpleDateFormat(pattern, Locale.US).format(cal.getTime());
    }

    /** Opens Home's drawer and taps the row with this label. */
    public static void drawer(Host host, String label) {
        ActivityHome home = host.top(ActivityHome.class);
        home.findViewById(R.id.iv_header_left).performClick();
        host.idleFor(500);
        ListView list = home.findViewById(R.id.drawer_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            if (row instanceof ItemSlidingMenu && label.equals(((ItemSlidingMenu) row).getStr_Menu())) {
                list.performItemClick(list, i, i);
                host.idleFor(500);
                return;
            }
        }
        throw new AssertionError("No drawer row " + label);
    }

    /** Types these characters, each into the field that has the focus then. */
    public static void type(Host host, String text) {
        for (char c : text.toCharArray()) {
            ((EditText) focus(host)).append(String.valueOf(c));
            host.settle();
        }
    }

    /** The view that has the focus in the top screen's window. */
    public static View focus(Host host) {
        return host.top().getWindow().getDecorView().findFocus();
    }

    /** Taps the list's row that shows this text. */
    public static void tap(Host host, ListView list, String row) {
        int i = 0;
        while (!Host.text(list.getChildAt(i)).contains(row)) {
            i++;
        }
        int position = list.getFirstVisiblePosition() + i;
        list.performItemClick(list.getChildAt(i), position, position);
        host.settle();
    }

    /** Taps the list's row that shows this text, then this item of the menu the tap opens. */
    public static void menu(Host host, ListView list, String row, int item) {
        tap(host, list, row);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        host.settle();
    }

    /** The shown views with this id under root whose shown text holds the given text. */
    public static List<View> views(View root, int id, String holding) {
        List<View> out = new ArrayList<>();
        if (root.isShown() && Host.text(root).contains(holding)) {
            if (root.getId() == id) {
                out.add(root);
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    out.addAll(views(((ViewGroup) root).getChildAt(i), id, holding));
                }
            }
        }
        return out;
    }
}
