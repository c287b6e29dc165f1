/*
 * Checks the category screen's two lists, expenses and income, then adds, renames and deletes an
 * income category, reading back the latest dialog and toast after each step. The income tab must
 * be selected before the add, since the add dialog and the new row follow the selected type. The
 * last step switches tabs to reload the list and confirm the delete.
 */
package dranolix.com.singleexpense.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dranolix.com.singleexpense.Host;
import dranolix.com.singleexpense.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityCategoryTest {

    @Test
    public void categoriesByTypeAddEditDelete() {
        Host host = Host.launch();
        Seed.drawer(host, "Category");
        ActivityCategory screen = host.top(ActivityCategory.class);
        ListView list = screen.findViewById(R.id.lv_Category);
        // The expense list starts with 11 categories, Food among them.
        assertEquals(11, list.getAdapter().getCount());
        assertTrue(Host.text(list).contains("Food"));

        // The income tab replaces the list's content in place: 6 income categories, without Food.
        screen.findViewById(R.id.ll_Income).performClick();
        host.settle();
        assertEquals(6, list.getAdapter().getCount());
        assertTrue(Host.text(list).contains("Salary"));
        assertFalse(Host.text(list).contains("Food"));

        screen.findViewById(R.id.fab_Add).performClick();
        host.settle();
        Dialog add = ShadowDialog.getLatestDialog();
        // The add dialog's header names the selected type, so the new category is saved as an
        // income category.
        assertEquals("Income Category", ((TextView) add.findViewById(R.id.txt_Header)).getText().toString());
        add.findViewById(R.id.btn_Save).performClick();
        assertEquals("Please Add Category Name", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edt_EditCategory)).setText("Freelance");
        add.findViewById(R.id.btn_Save).performClick();
        host.settle();
        assertEquals("Category Added Successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isShowing());
        // A successful save closes the dialog and the income list grows from 6 to 7.
        assertEquals(7, list.getAdapter().getCount());
        assertTrue(Host.text(list).contains("Freelance"));

        Seed.menu(host, list, "Freelance", R.id.edit);
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.edt_Category);
        assertEquals("Freelance", name.getText().toString());
        // An emptied name is refused; this toast has two spaces after Please, unlike the add
        // dialog's toast.
        name.setText("");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Please  Add Category Name", ShadowToast.getTextOfLatestToast());
        name.setText("Consulting");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        host.settle();
        assertEquals("Category Updated Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.text(list).contains("Consulting"));
        assertFalse(Host.text(list).contains("Freelance"));

        Seed.menu(host, list, "Consulting", R.id.delete);
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        // Switching to Expenses and back to Income reloads the income list, so the count of 6
        // shows the delete reached storage.
        screen.findViewById(R.id.ll_Expenses).performClick();
        screen.findViewById(R.id.ll_Income).performClick();
        host.settle();
        assertEquals(6, list.getAdapter().getCount());
        assertFalse(Host.text(list).contains("Consulting"));
    }
}
