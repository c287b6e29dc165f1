/*
 * Checks the daily transactions list and the rate prompt. Also holds the helpers the other view
 * tests share: dated test days, stored entries, header and shown-text readers, and taps that
 * settle. Entries are written before Host.launch so the first load sees them. The bookmark check
 * reads the database directly to see what a tap stored.
 */
package dranolix.com.singleexpense.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import dranolix.com.singleexpense.Host;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.SessionManager;
import dranolix.com.singleexpense.activity.ActivityEditEntryNew;
import dranolix.com.singleexpense.activity.ActivityHome;
import dranolix.com.singleexpense.activity.Seed;
import dranolix.com.singleexpense.database.Database;

@RunWith(RobolectricTestRunner.class)
public class FragmentTransactionsTest {

    /**
     * Indexed by Calendar.MONTH, 0 for January, to give the month picker's view for that month.
     */
    static final int[] MONTHS = {R.id.jan, R.id.feb, R.id.mar, R.id.apr, R.id.may, R.id.jun, R.id.jul,
            R.id.aug, R.id.sep, R.id.oct, R.id.nov, R.id.dec};

    /** The given day of the month that is monthsFromNow months from today's. */
    static Calendar day(int monthsFromNow, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // The month is stepped from the 1st, then the day is set. On 31 March, day(-1, 20) goes 1
        // Mar, 1 Feb, 20 Feb. The lenient Calendar lets dayOfMonth 0 mean the last day of the
        // month before.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, monthsFromNow);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return c;
    }

    static String format(String pattern, Calendar c) {
        // Locale.US keeps month and weekday names in English whatever the JVM locale, so they
        // match the expected strings.
        return new SimpleDateFormat(pattern, Locale.US).format(c.getTime());
    }

    /** Stores an entry as Add entry does; a transfer keeps its From account as category. */
    static String entry(String type, Calendar day, String amount, String category) {
        // Returns what Seed.entry gives back, which the tests use as the entry's Id. The note is
        // category and amount, such as "Food 12.75", and find locates rows by it.
        return Seed.entry(day, type, type.equals("transfer") ? "Card" : "Cash", category, amount, category + " " + amount, "");
    }

    /** The header's month, income, expenses and balance. */
    static String header(ActivityHome home) {
        // Each part comes from Host.text and ends in a newline, giving four lines: month, income,
        // expenses, balance.
        return Host.text(home.findViewById(R.id.txt_Month)) + Host.text(home.findViewById(R.id.txt_Income))
                + Host.text(home.findViewById(R.id.txt_Expenses)) + Host.text(home.findViewById(R.id.txt_Balance));
    }

    static String content(ActivityHome home) {
        return Host.text(home.findViewById(R.id.rltv_contentView));
    }

    /** The shown text view under root that reads text. */
    static TextView find(View root, String text) {
        // Searches depth-first in child order; the first match wins, and null means no shown view
        // has exactly that text.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void tap(Host host, View view) {
        // performClick is true only when a click listener ran, so tapping a view that does nothing
        // fails here.
        assertTrue(view.performClick());
        host.settle();
    }

    /** Taps a view of the latest dialog. */
    static void tapInDialog(Host host, int id) {
        tap(host, ShadowDialog.getLatestDialog().findViewById(id));
    }

    private static String bookmark(String id) {
        try (Cursor c = new Database(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT BookMarks FROM dailydata WHERE Id = ?", new String[]{id})) {
            // The Id must match a stored row; the try block closes the cursor.
            c.moveToFirst();
            return c.getString(0);
        }
    }

    private static String day(Calendar d, String totals) {
        // Builds a day's header block: day number, weekday, "yyyy,MM", then the income and expense
        // lines passed in.
        return format("dd", d) + "\n" + format("EEEE", d) + "\n" + format("yyyy,MM", d) + "\n" + totals;
    }

    @Test
    public void monthByDayWithTotalsArrowsPickerEditAndBookmark() {
        Calendar d14 = day(0, 14), d3 = day(0, 3), lastYear = day(-12, 14), lastMonth = day(-1, 20);
        entry("expenses", d14, "12.75", "Food");
        entry("expenses", d14, "12.75", "Food");
        entry("transfer", d14, "50", "Cash");
        entry("income", d3, "100.10", "Salary");
        String old = entry("expenses", lastYear, "7.00", "Food");
        entry("expenses", lastMonth, "1.10", "Health");
        entry("expenses", lastMonth, "2.20", "Health");
        Host host = Host.launch();
        ActivityHome home = host.top(ActivityHome.class);

        // A row shows category, account, note, an empty star and the amount; amounts print as
        // parsed numbers ($50.0), while totals keep two decimals.
        String food = "Food\nCash\nFood 12.75\n☆\n$12.75\n";
        // Days run newest first. The transfer row shows category Cash over account Card, yet the
        // day's totals leave it out: 25.50 is the two Food entries.
        assertEquals(day(d14, "$0.00\n$25.50\n") + food + food + "Cash\nCard\nCash 50\n☆\n$50.0\n"
                + day(d3, "$100.10\n$0.00\n") + "Salary\nCash\nSalary 100.10\n☆\n$100.1\n", content(home));
        assertEquals(format("MMM-yyyy", d14) + "\n$100.10\n$25.50\n$74.60\n", header(home));

        tap(host, home.findViewById(R.id.iv_Left));
        // Last month has 1.10 + 2.20 = 3.30 in expenses and no income, so the balance is -3.30.
        assertEquals(format("MMM-yyyy", lastMonth) + "\n$0.00\n$3.30\n$-3.30\n", header(home));
        assertEquals(day(lastMonth, "$0.00\n$3.30\n")
                + "Health\nCash\nHealth 1.10\n☆\n$1.1\nHealth\nCash\nHealth 2.20\n☆\n$2.2\n", content(home));
        tap(host, home.findViewById(R.id.iv_Right));
        assertEquals(format("MMM-yyyy", d14) + "\n$100.10\n$25.50\n$74.60\n", header(home));

        // The picker: a year back, then this month of that year.
        tap(host, home.findViewById(R.id.txt_Month));
        // The dialog's left arrow steps its year back one; the month's view then picks that month
        // of that year.
        tapInDialog(host, R.id.ivLeft);
        assertEquals(format("yyyy", lastYear), Host.text(ShadowDialog.getLatestDialog().findViewById(R.id.txtYear)).trim());
        tapInDialog(host, MONTHS[lastYear.get(Calendar.MONTH)]);
        assertEquals(format("MMM-yyyy", lastYear) + "\n$0.00\n$7.00\n$-7.00\n", header(home));

        // The bookmark icon turns the entry's flag over.
        View row = find(home.findViewById(R.id.rltv_contentView), "Food 7.00");
        // The star sits beside the note in the row layout, so it is found from the note's
        // grandparent.
        View icon = ((View) row.getParent().getParent()).findViewById(R.id.txt_BookMars);
        tap(host, icon);
        // Each tap writes the flag as the text True or False and redraws the star filled or empty.
        assertEquals("True", bookmark(old));
        assertTrue(content(home).contains("Food 7.00\n★\n"));
        tap(host, icon);
        assertEquals("False", bookmark(old));
        assertTrue(content(home).contains("Food 7.00\n☆\n"));

        // A tap opens the entry to edit; back on the list, the picked month stays.
        tap(host, (View) row.getParent().getParent());
        // Tapping the row opens the editor with the entry's id as the "Id" extra.
        assertEquals(old, host.top(ActivityEditEntryNew.class).getIntent().getStringExtra("Id"));
        host.back();
        // Back returns the same home instance, so the picked month survives instead of resetting
        // to today.
        assertSame(home, host.top(ActivityHome.class));
        assertEquals(format("MMM-yyyy", lastYear) + "\n$0.00\n$7.00\n$-7.00\n", header(home));

        tap(host, home.findViewById(R.id.txt_Month));
        tapInDialog(host, R.id.txt_ThisMonth);
        assertEquals(format("MMM-yyyy", d14) + "\n$100.10\n$25.50\n$74.60\n", header(home));
    }

    @Test
    public void ratePromptAtTenEntries() {
        for (int i = 0; i < 10; i++) {
            entry("expenses", day(0, 5), "1.10", "Food");
        }
        Host host = Host.launch();
        ActivityHome home = host.top(ActivityHome.class);
        SessionManager session = new SessionManager(home);

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        tapInDialog(host, R.id.txt_NotNow);
        assertFalse(prompt.isShowing());
        // Each answer stores "true" as the rated flag. After Not now, tapping Daily brings no new
        // prompt: the latest dialog stays the same one.
        assertEquals("true", session.getKEY_IsRatted());
        tap(host, home.findViewById(R.id.llDaily));
        assertSame(prompt, ShadowDialog.getLatestDialog());

        // Clearing the flag lets the next tap on Daily show the prompt again.
        session.setKEY_ISRatted("");
        tap(host, home.findViewById(R.id.llDaily));
        tapInDialog(host, R.id.txt_RateItNow);
        // The store intent has no component, so Host leaves it queued and it can be taken here.
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=dranolix.com.singleexpense", market.getDataString());
        assertEquals("true", session.getKEY_IsRatted());

        session.setKEY_ISRatted("");
        tap(host, home.findViewById(R.id.llDaily));
        tapInDialog(host, R.id.txt_Feedback);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Feedback closes the prompt and puts the feedback fragment in the content area.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.rltv_contentView) instanceof FragmentFeedback);
        assertEquals("true", session.getKEY_IsRatted());
    }
}
