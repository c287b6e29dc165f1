/*
 * Drives the Accounts screen on entries seeded before Host.launch: the home list and its totals,
 * then one account's month detail with its month arrow, month picker and chart toggle, then back.
 * A second test fills the list with more accounts than fit and scrolls it, so that rows are
 * reused.
 */
package dranolix.com.singleexpense.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import dranolix.com.singleexpense.Host;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.activity.ActivityAccoutDetail;
import dranolix.com.singleexpense.activity.ActivityHome;
import dranolix.com.singleexpense.activity.Seed;
import dranolix.com.singleexpense.database.Database;

@RunWith(RobolectricTestRunner.class)
public class FragmentAccountTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The three summary fields are checked in the order income, expenses, balance, each as a
     * formatted string such as "$379.75".
     */
    private static void assertTotals(Activity screen, String income, String expenses, String balance) {
        assertEquals(income, text(screen, R.id.txt_Income));
        assertEquals(expenses, text(screen, R.id.txt_Expenses));
        assertEquals(balance, text(screen, R.id.txt_Balance));
    }

    @Test
    public void accountsShowTheirNetAndOpenTheirMonth() {
        // The first argument is how many months back the entry lies, as the later checks show: the
        // 1 below lands in the month that the left arrow opens.
        Seed.entry(0, "income", "Cash", "Salary", "500.25", "June pay", "");
        Seed.entry(0, "expenses", "Cash", "Food", "120.5", "Lunch", "");
        Seed.entry(0, "expenses", "Card", "Rent", "300", "Flat", "");
        Seed.entry(1, "expenses", "Cash", "Gift", "10", "Flowers", "");
        Host host = Host.launch();
        Seed.drawer(host, "Accounts");
        ActivityHome home = host.top(ActivityHome.class);
        assertEquals("Assets", text(home, R.id.txt_IncomeLabel));
        // The home totals span every month. Cash nets 500.25 - 120.5 - 10 = 369.75 under Assets,
        // Card's 300 of expenses goes under the second total, and the balance is 369.75 - 300 =
        // 69.75.
        assertTotals(home, "$369.75", "$300.00", "$69.75");
        View list = home.findViewById(R.id.lv_AccountData);
        assertTrue(Host.text(list).contains("Cash\n$369.75\n"));
        assertTrue(Host.text(list).contains("Card\n$300.00\n"));

        Seed.views(list, R.id.card_Account, "Cash").get(0).performClick();
        host.settle();
        ActivityAccoutDetail detail = host.top(ActivityAccoutDetail.class);
        View days = detail.findViewById(R.id.scrollview);
        Calendar now = Calendar.getInstance();
        assertEquals("Cash", text(detail, R.id.txt_Header));
        assertEquals(Seed.format("MMM-yyyy", now), text(detail, R.id.txt_Month));
        // Only the current month of Cash counts here, so 500.25 - 120.50 = 379.75; last month's
        // Flowers and the Card entry are left out.
        assertTotals(detail, "$500.25", "$120.50", "$379.75");
        assertTrue(Host.text(days).contains("Lunch") && Host.text(days).contains("June pay"));
        assertFalse(Host.text(days).contains("Flat"));

        detail.findViewById(R.id.iv_Left).performClick();
        host.settle();
        Calendar before = Calendar.getInstance();
        before.add(Calendar.MONTH, -1);
        assertEquals(Seed.format("MMM-yyyy", before), text(detail, R.id.txt_Month));
        // The previous month holds only the Gift expense of 10, so the balance 0 - 10 shows as
        // "$-10.00".
        assertTotals(detail, "$0.00", "$10.00", "$-10.00");
        assertTrue(Host.text(days).contains("Flowers"));
        assertFalse(Host.text(days).contains("Lunch"));

        detail.findViewById(R.id.txt_Month).performClick();
        host.settle();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // When the previous month falls in last year (now is January), the right arrow moves the
        // picker on a year first, so the month chosen below lies in the current year.
        if (before.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            picker.findViewById(R.id.ivRight).performClick();
        }
        // Ordered to match Calendar.MONTH, which counts January as 0.
        int[] months = {R.id.jan, R.id.feb, R.id.mar, R.id.apr, R.id.may, R.id.jun, R.id.jul, R.id.aug,
                R.id.sep, R.id.oct, R.id.nov, R.id.dec};
        picker.findViewById(months[now.get(Calendar.MONTH)]).performClick();
        host.settle();
        assertEquals(Seed.format("MMM-yyyy", now), text(detail, R.id.txt_Month));
        assertTotals(detail, "$500.25", "$120.50", "$379.75");

        detail.findViewById(R.id.iv_Chart).performClick();
        host.settle();
        assertTrue(detail.findViewById(R.id.chart).isShown());
        assertFalse(days.isShown());
        // While the chart shows, the toggle reads "List"; a second click brings the day list back.
        assertEquals("List", text(detail, R.id.iv_Chart));
        detail.findViewById(R.id.iv_Chart).performClick();
        host.settle();
        assertTrue(Host.text(days).contains("Lunch"));

        detail.findViewById(R.id.llBack).performClick();
        host.settle();
        host.top(ActivityHome.class);
    }

    @Test
    public void aScrolledListShowsEachAccountOnItsOwnSide() {
        Database helper = new Database(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 12; i++) {
            ContentValues account = new ContentValues();
            account.put("account", "Acc" + i);
            helper.getWritableDatabase().insert("account", null, account);
            // Even i are income and odd i are expenses, each of i + 1: Acc0 has income 1, Acc1
            // expenses 2, and so on up to Acc11 with expenses 12.
            Seed.entry(0, i % 2 == 0 ? "income" : "expenses", "Acc" + i, "Food", "" + (i + 1), "x", "");
        }
        Host host = Host.launch();
        Seed.drawer(host, "Accounts");
        ListView list = host.top(ActivityHome.class).findViewById(R.id.lv_AccountData);
        // Twenty scrolls of 200 pixels, each followed by 50 ms of idle time so the list can lay
        // out and rebind its rows, bring the last account, Acc11, into view.
        for (int k = 0; k < 20; k++) {
            list.scrollListBy(200);
            host.idleFor(50);
        }
        assertTrue(Host.text(list).contains("Acc11"));
        for (View card : Seed.views(list, R.id.card_Account, "Acc")) {
            String shown = Host.text(card);
            // A card holding a name and one amount splits into 2 lines; an amount left over from
            // an account the row showed earlier would make it 3.
            assertEquals(shown, 2, shown.split("\n").length);
        }
    }
}
