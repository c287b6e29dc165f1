/*
 * Checks the weekly view. For a month it lists the Sunday-to-Saturday weeks that touch it, each
 * with income, expenses and balance. The header sums only the days inside the month. The expected
 * weeks are rebuilt separately by weeks and compared with the first line of each shown row.
 */
package dranolix.com.singleexpense.Fragment;

import static dranolix.com.singleexpense.Fragment.FragmentTransactionsTest.day;
import static dranolix.com.singleexpense.Fragment.FragmentTransactionsTest.entry;
import static dranolix.com.singleexpense.Fragment.FragmentTransactionsTest.format;
import static dranolix.com.singleexpense.Fragment.FragmentTransactionsTest.header;
import static dranolix.com.singleexpense.Fragment.FragmentTransactionsTest.tap;
import static dranolix.com.singleexpense.Fragment.FragmentTransactionsTest.tapInDialog;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;

import dranolix.com.singleexpense.Host;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.activity.ActivityHome;

@RunWith(RobolectricTestRunner.class)
public class FragmentWeeklyViewTest {

    /** The Sunday-to-Saturday weeks that hold a day of the month of the given day. */
    private static String weeks(Calendar month) {
        Calendar start = (Calendar) month.clone();
        start.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar.SUNDAY is 1, so this steps back to the Sunday on or before the 1st; if the 1st
        // is a Wednesday (4), that is 3 days back.
        start.add(Calendar.DATE, Calendar.SUNDAY - start.get(Calendar.DAY_OF_WEEK));
        StringBuilder out = new StringBuilder();
        // Weeks are added until one starts in the next month; % 12 makes December's next month
        // January (11 + 1 gives 0).
        while (start.get(Calendar.MONTH) != (month.get(Calendar.MONTH) + 1) % 12) {
            Calendar end = (Calendar) start.clone();
            end.add(Calendar.DATE, 6);
            out.append(format("dd.MM", start)).append(" ~ ").append(format("dd.MM", end)).append('\n');
            start.add(Calendar.DATE, 7);
        }
        return out.toString();
    }

    /** The week ranges shown. */
    private static String rows(ActivityHome home) {
        ViewGroup list = home.findViewById(R.id.rvWeekView);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only laid-out children are read, and of each only its first line, the date range.
            out.append(Host.text(list.getChildAt(i)).split("\n")[0]).append('\n');
        }
        return out.toString();
    }

    @Test
    public void monthsWeeksWithTotals() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Entries on December 1 and 31 fall in the month's first and last weeks. Last year's
        // December 31 checks that the year is matched too.
        Calendar first = new GregorianCalendar(year, Calendar.DECEMBER, 1);
        Calendar last = new GregorianCalendar(year, Calendar.DECEMBER, 31);
        entry("income", first, "100.10", "Salary");
        entry("expenses", last, "12.75", "Food");
        entry("expenses", last, "12.75", "Food");
        entry("transfer", last, "50", "Cash");
        entry("expenses", new GregorianCalendar(year - 1, Calendar.DECEMBER, 31), "7.00", "Food");
        Host host = Host.launch();
        ActivityHome home = host.top(ActivityHome.class);
        tap(host, home.findViewById(R.id.llWeekly));
        // At launch the view shows today's month.
        assertEquals(weeks(Calendar.getInstance()), rows(home));

        tap(host, home.findViewById(R.id.txt_Month));
        tapInDialog(host, R.id.dec);
        assertEquals("Dec-" + year + "\n$100.10\n$25.50\n$74.60\n", header(home));
        String shown = Host.text(home.findViewById(R.id.rvWeekView));
        assertEquals(weeks(first), rows(home));
        // A row starts with "dd.MM ~ dd.MM\n", which is 14 characters, so characters 14 to 36 are
        // the first week's three totals: 8 + 6 + 8 characters.
        assertEquals("$100.10\n$0.00\n$100.10\n", shown.substring(14, 36));
        // The last 21 characters are the last week's totals: the two Food entries, with the
        // transfer left out.
        assertEquals("$0.00\n$25.50\n$-25.50\n", shown.substring(shown.length() - 21));

        // The picker opens on the shown year.
        tap(host, home.findViewById(R.id.txt_Month));
        assertEquals(year + "\n", Host.text(ShadowDialog.getLatestDialog().findViewById(R.id.txtYear)));
        tapInDialog(host, R.id.txt_Close);

        Calendar month = (Calendar) first.clone();
        // Twelve taps right walk from January to December of next year, checking each month's
        // weeks across the year change.
        for (int i = 0; i < 12; i++) {
            tap(host, home.findViewById(R.id.iv_Right));
            month.add(Calendar.MONTH, 1);
            assertEquals(weeks(month), rows(home));
        }
    }

    @Test
    public void monthTotalsLeaveOutTheDaysOfTheWeeksAroundTheMonth() {
        // The day before the 1st and the day after the last day of this month.
        entry("expenses", day(0, 0), "5.00", "Food");
        entry("expenses", day(1, 1), "5.00", "Food");
        entry("expenses", day(0, 1), "1.00", "Food");
        Host host = Host.launch();
        ActivityHome home = host.top(ActivityHome.class);
        tap(host, home.findViewById(R.id.llWeekly));
        // Only the 1.00 on this month's 1st reaches the header, even though the other two days may
        // fall in weeks that are shown.
        assertEquals(format("MMM-yyyy", day(0, 1)) + "\n$0.00\n$1.00\n$-1.00\n", header(home));
    }
}
