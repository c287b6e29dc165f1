/*
 * Checks the search screen. An empty query gives a toast, a query matches descriptions or memos
 * regardless of case, and totals cover the matches. A query with no match shows the empty view,
 * and tapping a result opens the editor with its Id. `text` reads a label's text.
 */
package dranolix.com.singleexpense.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import dranolix.com.singleexpense.Host;
import dranolix.com.singleexpense.R;

@RunWith(RobolectricTestRunner.class)
public class ActivitySearchTest {

    private static String text(ActivitySearch screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void findsByDescriptionOrMemoWithTotalsAndOpensAnEntry() {
        // The returned Id of the lunch entry is compared with the editor's Id extra at the end.
        String lunch = Seed.entry(0, "expenses", "Cash", "Food", "12.5", "Lunch at cafe", "");
        Seed.entry(1, "income", "Card", "Salary", "1000.25", "June pay", "cafe bonus");
        Seed.entry(0, "transfer", "Cash", "", "50", "Cafe float", "");
        Seed.entry(0, "expenses", "Cash", "Food", "3", "Bus", "ticket");
        Host host = Host.launch();
        host.top(ActivityHome.class).findViewById(R.id.llSearch).performClick();
        host.settle();
        ActivitySearch screen = host.top(ActivitySearch.class);
        EditText search = screen.findViewById(R.id.edtSearch);
        ListView list = screen.findViewById(R.id.lv_Search);

        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Please Add Text For Search", ShadowToast.getTextOfLatestToast());

        // "cafe" matches "Lunch at cafe", "Cafe float" in any case and the memo "cafe bonus" of
        // the salary entry. The bus ticket matches nothing.
        search.setText("cafe");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        host.settle();
        assertEquals(3, list.getAdapter().getCount());
        String rows = Host.text(list);
        assertTrue(rows.contains("Lunch at cafe") && rows.contains("June pay") && rows.contains("Cafe float"));
        assertFalse(rows.contains("Bus"));
        // The transfer of 50 counts as neither income nor expense, so the balance is 1000.25 −
        // 12.50 = 987.75.
        assertEquals("$1000.25", text(screen, R.id.txt_Income));
        assertEquals("$12.50", text(screen, R.id.txt_Expenses));
        assertEquals("$987.75", text(screen, R.id.txt_Balance));

        search.setText("nothing like it");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        host.settle();
        // With no match the empty view is shown and the list hidden.
        assertTrue(screen.findViewById(R.id.ll_NoData).isShown());
        assertFalse(list.isShown());

        search.setText("lunch");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        host.settle();
        Seed.tap(host, list, "Lunch at cafe");
        // The editor receives the tapped entry's Id as a string extra.
        assertEquals(lunch, host.top(ActivityEditEntryNew.class).getIntent().getExtras().getString("Id"));
    }
}
