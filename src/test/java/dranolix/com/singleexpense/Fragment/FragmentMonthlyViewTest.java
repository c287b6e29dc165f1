/*
 * Checks the monthly view. For the year picked with the arrows, it lists that year's months newest
 * first, each with income, expenses and balance, and the header sums the whole year. Entries are
 * stored before launch so the first load sees them, and the transfer counts toward neither total.
 */
package dranolix.com.singleexpense.Fragment;

import static dranolix.com.singleexpense.Fragment.FragmentTransactionsTest.day;
import static dranolix.com.singleexpense.Fragment.FragmentTransactionsTest.entry;
import static dranolix.com.singleexpense.Fragment.FragmentTransactionsTest.format;
import static dranolix.com.singleexpense.Fragment.FragmentTransactionsTest.header;
import static dranolix.com.singleexpense.Fragment.FragmentTransactionsTest.tap;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import dranolix.com.singleexpense.Host;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.activity.ActivityHome;

@RunWith(RobolectricTestRunner.class)
public class FragmentMonthlyViewTest {

    /** The shown row at the position, scrolled into view. */
    private static String row(Host host, ActivityHome home, int position) {
        ListView list = home.findViewById(R.id.lv_MonthData);
        list.setSelection(position);
        host.idleFor(100);
        // setSelection only asks the list to scroll, so idleFor runs frames to make it happen; the
        // ListView holds views only for visible rows, so the child index is the position less the
        // first visible one.
        return Host.text(list.getChildAt(position - list.getFirstVisiblePosition()));
    }

    @Test
    public void yearsMonthsWithTotals() {
        Calendar d14 = day(0, 14), lastYear = day(-12, 14);
        int month = d14.get(Calendar.MONTH);
        entry("expenses", d14, "12.75", "Food");
        entry("expenses", d14, "12.75", "Food");
        entry("transfer", d14, "50", "Cash");
        entry("income", day(0, 3), "100.10", "Salary");
        entry("expenses", lastYear, "7.00", "Food");
        // month is the 0-based index of today's month, so going back 12 + month months lands on
        // January of last year; in May (4), for example, that is 16 months back.
        entry("income", day(-12 - month, 2), "0.05", "Salary");
        Host host = Host.launch();
        ActivityHome home = host.top(ActivityHome.class);
        tap(host, home.findViewById(R.id.llMonthly));
        ListView list = home.findViewById(R.id.lv_MonthData);

        assertEquals(format("yyyy", d14) + "\n$100.10\n$25.50\n$74.60\n", header(home));
        // This year lists only the months from January up to today's.
        assertEquals(month + 1, list.getAdapter().getCount());
        assertEquals(format("MMM", d14) + "\n$100.10\n$25.50\n$74.60\n", row(host, home, 0));
        assertEquals(home.getResources().getColor(R.color.orrange),
                ((TextView) list.getChildAt(0).findViewById(R.id.txt_Month)).getCurrentTextColor());

        tap(host, home.findViewById(R.id.iv_Left));
        assertEquals(format("yyyy", lastYear) + "\n$0.05\n$7.00\n$-6.95\n", header(home));
        assertEquals(12, list.getAdapter().getCount());
        // In last year's full list December is row 0 and January row 11, so month index m sits at
        // row 11 - m.
        assertEquals(format("MMM", lastYear) + "\n$0.00\n$7.00\n$-7.00\n", row(host, home, 11 - month));
        assertEquals("Jan\n$0.05\n$0.00\n$0.05\n", row(host, home, 11));

        tap(host, home.findViewById(R.id.iv_Right));
        tap(host, home.findViewById(R.id.iv_Right));
        // Two taps right pass this year and reach next year, which has no entries and so no rows.
        assertEquals(format("yyyy", day(12, 1)) + "\n$0.00\n$0.00\n$0.00\n", header(home));
        assertEquals(0, list.getAdapter().getCount());
    }
}
