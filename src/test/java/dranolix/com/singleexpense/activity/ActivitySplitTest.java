/*
 * Walks one user path through the running app: Home's add button opens the entry screen, and that
 * screen opens the split screen. There, rows of a category and an amount are added one at a time
 * through the category tag dialog and the keypad helpers shared from ActivityAddEntryTest. After
 * each change the test checks the running total and the list's text. Saving must return to Home,
 * listing the kept rows and not the deleted one.
 */
package dranolix.com.singleexpense.activity;

import static dranolix.com.singleexpense.activity.ActivityAddEntryTest.digits;
import static dranolix.com.singleexpense.activity.ActivityAddEntryTest.keys;
import static dranolix.com.singleexpense.activity.ActivityAddEntryTest.tag;
import static dranolix.com.singleexpense.activity.ActivityAddEntryTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dranolix.com.singleexpense.Host;
import dranolix.com.singleexpense.R;

@RunWith(RobolectricTestRunner.class)
public class ActivitySplitTest {

    @Test
    public void rowsAreAddedRemovedAndSavedAsEntries() {
        Host host = Host.launch();
        host.top(ActivityHome.class).findViewById(R.id.fab).performClick();
        host.settle();
        host.top(ActivityAddEntry.class).findViewById(R.id.llSplit).performClick();
        host.settle();
        ActivitySplit split = host.top(ActivitySplit.class);

        split.findViewById(R.id.llAdd).performClick();
        // Tapping Add before a category is chosen only raises this toast. The loop's total of 317
        // counts just its three rows.
        assertEquals("Please enter category type.", ShadowToast.getTextOfLatestToast());
        String[][] rows = {{"Food", "12"}, {"Rent", "300"}, {"Gift", "5"}};
        for (String[] row : rows) {
            split.findViewById(R.id.edt_Category).performClick();
            tag(ShadowDialog.getLatestDialog().findViewById(R.id.tag_group_Category), row[0]);
            // The operator and equals keys are pressed before any digit. The 317 total checked
            // after the loop shows they leave each amount as only the digits typed: 12 + 300 + 5.
            keys(R.id.buttonadd, R.id.buttonsub, R.id.buttonmul, R.id.buttondiv, R.id.buttoneql);
            digits(row[1]);
            keys(R.id.buttonDone);
            split.findViewById(R.id.llAdd).performClick();
            host.idleFor(100);
        }
        assertEquals("$317.00", text(split, R.id.txtTotalAmountSplit));

        RecyclerView list = split.findViewById(R.id.rvSplit);
        // Child 1 is the second row added, Rent, so the total drops from 317.00 to 17.00.
        list.getChildAt(1).findViewById(R.id.iv_Delete).performClick();
        host.idleFor(100);
        assertEquals("$17.00", text(split, R.id.txtTotalAmountSplit));
        // The list shows amounts without decimals, while the total shows two.
        assertEquals("Food\n$12\nGift\n$5\n", Host.text(list));
        split.findViewById(R.id.edt_Category).performClick();
        tag(ShadowDialog.getLatestDialog().findViewById(R.id.tag_group_Category), "Gift");
        // The second dot does not change the amount: the total goes from 17.00 to 18.50, so 1.5
        // was added.
        digits("1..5");
        keys(R.id.buttonDone);
        split.findViewById(R.id.llAdd).performClick();
        host.idleFor(100);
        assertEquals("$18.50", text(split, R.id.txtTotalAmountSplit));

        split.findViewById(R.id.llSaveSplit).performClick();
        host.settle();
        String daily = Host.text(host.top(ActivityHome.class).findViewById(R.id.lv_DailyData));
        // Each saved row shows its category, then Cash, and its amount with one decimal.
        assertTrue(daily, daily.contains("Food\nCash") && daily.contains("$12.0")
                && daily.contains("Gift\nCash") && daily.contains("$5.0"));
        assertFalse(daily, daily.contains("Rent"));
    }
}
