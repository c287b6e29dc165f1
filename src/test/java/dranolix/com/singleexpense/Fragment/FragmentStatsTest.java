/*
 * Checks the stats screen for a month. It covers the header's totals, the expense pie, the list of
 * categories with share and amount, and the no-data panel for a month without expenses. The arrows
 * move one month at a time, and the pie is read back from the chart's data set.
 */
package dranolix.com.singleexpense.Fragment;

import static dranolix.com.singleexpense.Fragment.FragmentTransactionsTest.day;
import static dranolix.com.singleexpense.Fragment.FragmentTransactionsTest.entry;
import static dranolix.com.singleexpense.Fragment.FragmentTransactionsTest.format;
import static dranolix.com.singleexpense.Fragment.FragmentTransactionsTest.header;
import static dranolix.com.singleexpense.Fragment.FragmentTransactionsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import dranolix.com.singleexpense.Host;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.activity.ActivityHome;
import dranolix.com.singleexpense.activity.Seed;

@RunWith(RobolectricTestRunner.class)
public class FragmentStatsTest {

    /** The slices as "label share%" of the whole pie. */
    private static String slices(ActivityHome home) {
        List<PieEntry> entries = ((PieChart) home.findViewById(R.id.piExpense)).getData().getDataSet().getEntries();
        // Shares are recomputed from the entries' raw values rather than read from the chart's
        // labels; with one decimal, 25.50 of 40.50 gives 63.0%.
        float total = 0;
        for (PieEntry entry : entries) {
            total += entry.getValue();
        }
        StringBuilder out = new StringBuilder();
        for (PieEntry entry : entries) {
            out.append(String.format("%s %.1f%%\n", entry.getLabel(), entry.getValue() / total * 100));
        }
        return out.toString();
    }

    @Test
    public void monthsExpenseCategoriesAsPieAndList() {
        Calendar d14 = day(0, 14);
        entry("expenses", d14, "12.75", "Food");
        entry("expenses", d14, "12.75", "Food");
        entry("expenses", day(0, 2), "10.00", "Health");
        entry("expenses", d14, "5.00", "Other");
        entry("income", d14, "40.00", "Other");
        entry("income", day(0, 3), "100.10", "Salary");
        entry("transfer", d14, "50", "Cash");
        // Only this month counts: last year's Food, next month's Salary and the transfer all stay
        // out of the totals.
        entry("expenses", day(-12, 14), "7.00", "Food");
        entry("income", day(1, 5), "20.00", "Salary");
        Host host = Host.launch();
        ActivityHome home = host.top(ActivityHome.class);
        Seed.drawer(host, "Stats");

        // Income 40.00 + 100.10 = 140.10, expenses 25.50 + 10.00 + 5.00 = 40.50, balance 99.60.
        assertEquals(format("MMM-yyyy", d14) + "\n$140.10\n$40.50\n$99.60\n", header(home));
        // Food 25.50/40.50 = 63.0%, Health 10.00/40.50 = 24.7%, Other 5.00/40.50 = 12.3%.
        assertEquals("Food 63.0%\nHealth 24.7%\nOther 12.3%\n", slices(home));
        assertEquals("Food\n63.0 %\n$25.50\nHealth\n24.7 %\n$10.00\nOther\n12.3 %\n$5.00\n",
                Host.text(home.findViewById(R.id.rvPercentage)));
        assertTrue(home.findViewById(R.id.ll_Main).isShown());

        // A month with income alone: its header, and the no-data panel.
        tap(host, home.findViewById(R.id.iv_Right));
        assertEquals(format("MMM-yyyy", day(1, 1)) + "\n$20.00\n$0.00\n$20.00\n", header(home));
        // With no expense the pie area hides and the no-data panel shows, while the header still
        // counts the income.
        assertTrue(home.findViewById(R.id.ll_NoData).isShown());
        assertTrue(!home.findViewById(R.id.ll_Main).isShown());

        tap(host, home.findViewById(R.id.iv_Left));
        // Going back a month rebuilds the pie with the same shares.
        assertEquals("Food 63.0%\nHealth 24.7%\nOther 12.3%\n", slices(home));
        assertTrue(home.findViewById(R.id.ll_Main).isShown());
    }
}
