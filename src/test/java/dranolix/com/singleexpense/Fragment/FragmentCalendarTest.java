/*
 * Exercises the calendar screen on entries seeded at chosen dates: the month header and each day
 * cell with income, expenses and balance, the day dialog and its Add button, the month arrows and
 * the month picker. It reuses the date, seeding and tapping helpers of FragmentTransactionsTest,
 * and it finds cells by the tag that each grid child carries. One test runs under a French
 * configuration to check the weekday name.
 */
package dranolix.com.singleexpense.Fragment;

import static dranolix.com.singleexpense.Fragment.FragmentTransactionsTest.day;
import static dranolix.com.singleexpense.Fragment.FragmentTransactionsTest.entry;
import static dranolix.com.singleexpense.Fragment.FragmentTransactionsTest.format;
import static dranolix.com.singleexpense.Fragment.FragmentTransactionsTest.header;
import static dranolix.com.singleexpense.Fragment.FragmentTransactionsTest.tap;
import static dranolix.com.singleexpense.Fragment.FragmentTransactionsTest.tapInDialog;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import dranolix.com.singleexpense.Host;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.activity.ActivityAddEntry;
import dranolix.com.singleexpense.activity.ActivityHome;

@RunWith(RobolectricTestRunner.class)
public class FragmentCalendarTest {

    /** The grid cell of the day, as "d-MMM-yyyy". */
    private static View cell(ActivityHome home, Calendar d) {
        GridView grid = home.findViewById(R.id.calendar);
        // The day number is not padded, so day 3 of a March gives "3-Mar-" followed by the year.
        String tag = d.get(Calendar.DAY_OF_MONTH) + format("-MMM-yyyy", d);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (tag.equals(grid.getChildAt(i).getTag())) {
                return grid.getChildAt(i);
            }
        }
        // A missing tag fails the test here rather than returning null.
        throw new AssertionError("No cell " + tag);
    }

    /** The colours of the shown month's day numbers that are not black. */
    private static int marked(ActivityHome home) {
        GridView grid = home.findViewById(R.id.calendar);
        int marked = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView number = grid.getChildAt(i).findViewById(R.id.calendar_day_gridcell);
            // This counts only day numbers in the orrange colour, one per cell.
            marked += number.getCurrentTextColor() == home.getResources().getColor(R.color.orrange) ? 1 : 0;
        }
        return marked;
    }

    @Test
    public void gridWithDayTotalsAndDayDialog() {
        Calendar d14 = day(0, 14), d3 = day(0, 3), lastMonth = day(-1, 20);
        // Two expenses of 12.75 make the day's 25.50. The transfer of 50 counts in neither total,
        // and the entry twelve months back lies outside the shown month.
        entry("expenses", d14, "12.75", "Food");
        entry("expenses", d14, "12.75", "Food");
        entry("transfer", d14, "50", "Cash");
        entry("income", d3, "100.10", "Salary");
        entry("expenses", day(-12, 14), "7.00", "Food");
        entry("expenses", lastMonth, "9.99", "Health");
        Host host = Host.launch();
        ActivityHome home = host.top(ActivityHome.class);
        tap(host, home.findViewById(R.id.llCalender));

        // The header lines are the month, income 100.10, expenses 25.50 and balance 100.10 - 25.50
        // = 74.60.
        assertEquals(format("MMM-yyyy", d14) + "\n$100.10\n$25.50\n$74.60\n", header(home));
        assertEquals("14\n$0.00\n$25.50\n$-25.50\n", Host.text(cell(home, d14)));
        assertEquals("3\n$100.10\n$0.00\n$100.10\n", Host.text(cell(home, d3)));
        // One orrange number shows in the current month, and none shows in the previous one
        // (checked below).
        assertEquals(1, marked(home));

        tap(host, cell(home, d14));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("14\n" + format("EEEE", d14) + "\n" + format("MMM", d14) + "\n$0.00\n$25.50\n",
                Host.text(dialog.findViewById(R.id.ll_Main)).split("Food")[0]);
        // There are three rows: both Food expenses and the transfer, which the totals leave out.
        assertEquals(3, ((ListView) dialog.findViewById(R.id.lv_Expense)).getAdapter().getCount());
        tapInDialog(host, R.id.txt_Close);

        tap(host, home.findViewById(R.id.iv_Left));
        assertEquals(format("MMM-yyyy", lastMonth) + "\n$0.00\n$9.99\n$-9.99\n", header(home));
        assertEquals("20\n$0.00\n$9.99\n$-9.99\n", Host.text(cell(home, lastMonth)));
        assertEquals(0, marked(home));

        // Add in a day's dialog opens Add entry on that date; back, the grid and header agree.
        tap(host, cell(home, lastMonth));
        tapInDialog(host, R.id.txt_Add);
        // The day's date reaches Add entry as the DATE extra, in dd-MMM-yyyy form.
        assertEquals(format("dd-MMM-yyyy", lastMonth),
                host.top(ActivityAddEntry.class).getIntent().getStringExtra("DATE"));
        host.back();
        // After coming back, the grid shows the current month again, not the previous month that
        // was open.
        assertEquals(format("MMM-yyyy", d14) + "\n$100.10\n$25.50\n$74.60\n", header(home));
        assertEquals("14\n$0.00\n$25.50\n$-25.50\n", Host.text(cell(home, d14)));

        // The picker's year arrow, Close, then the month arrow: a year back, a month on.
        tap(host, home.findViewById(R.id.txt_Month));
        tapInDialog(host, R.id.ivLeft);
        tapInDialog(host, R.id.txt_Close);
        tap(host, home.findViewById(R.id.iv_Right));
        // The year arrow takes effect even though the picker is closed with Close, so the shown
        // month goes a year back and the month arrow then moves it one month on: eleven months
        // back. That month has no entries, and each of its totals reads "0.0".
        assertEquals(format("MMM-yyyy", day(-11, 1)) + "\n0.0\n0.0\n0.0\n", header(home));
        // Fails unless the grid now holds a cell for the first day of that month.
        cell(home, day(-11, 1));
    }

    @Test
    public void backOnAnEmptyMonthTheDaysOfTheMonthShownBeforeShowNothing() {
        Calendar lastYear = day(-12, 14);
        entry("expenses", lastYear, "7.00", "Food");
        Host host = Host.launch();
        ActivityHome home = host.top(ActivityHome.class);
        tap(host, home.findViewById(R.id.llCalender));
        tap(host, home.findViewById(R.id.txt_Month));
        tapInDialog(host, R.id.ivLeft);
        // MONTHS is indexed like Calendar.MONTH, so this picks the entry's month in the year
        // before.
        tapInDialog(host, FragmentTransactionsTest.MONTHS[lastYear.get(Calendar.MONTH)]);
        assertEquals("14\n$0.00\n$7.00\n$-7.00\n", Host.text(cell(home, lastYear)));

        tap(host, home.findViewById(R.id.fab));
        host.back();
        // Back in the current month, day 14 has no entries, so its cell shows only the number and
        // none of the totals of the month shown before.
        assertEquals("14\n", Host.text(cell(home, day(0, 14))));
    }

    @Test
    @Config(qualifiers = "fr")
    public void dayDialogOnADeviceInFrench() {
        Host host = Host.launch();
        ActivityHome home = host.top(ActivityHome.class);
        tap(host, home.findViewById(R.id.llCalender));
        tap(host, cell(home, day(0, 14)));
        // The weekday name comes from the French locale set by the configuration; Host.text adds
        // the trailing line break.
        assertEquals(new SimpleDateFormat("EEEE", Locale.FRENCH).format(day(0, 14).getTime()) + "\n",
                Host.text(ShadowDialog.getLatestDialog().findViewById(R.id.txt_Day)));
    }
}
