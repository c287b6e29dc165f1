/*
 * Drives the accounts screen through its UI: it opens the screen from the drawer's Configurations
 * page, checks the three starting accounts, then adds, renames and deletes one, checking the
 * latest toast and the list text after each step. Host launches and settles the app, Seed opens
 * the drawer and row menus, and ShadowDialog and ShadowToast read back what was last shown. The
 * final reopen checks that the changes outlast the screen that made them.
 */
package dranolix.com.singleexpense.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dranolix.com.singleexpense.Host;
import dranolix.com.singleexpense.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityAccountTest {

    @Test
    public void accountsListAddEditDelete() {
        Host host = Host.launch();
        Seed.drawer(host, "Configurations");
        host.top(ActivityHome.class).findViewById(R.id.llAccounts).performClick();
        host.settle();
        ActivityAccount screen = host.top(ActivityAccount.class);
        ListView list = screen.findViewById(R.id.lv_Category);
        // The expected text lists the rows in order, so it checks the order Cash, Accounts, Card
        // as well as the names.
        assertEquals("Cash\nAccounts\nCard\n", Host.text(list));

        screen.findViewById(R.id.fab_Add).performClick();
        host.settle();
        Dialog add = ShadowDialog.getLatestDialog();
        // Saving before a name is typed is refused with a toast, and the same dialog stays open
        // for the retry below.
        add.findViewById(R.id.btn_Save).performClick();
        assertEquals("Please Add Account Name", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edt_EditCategory)).setText("Wallet");
        add.findViewById(R.id.btn_Save).performClick();
        host.settle();
        assertEquals("Account Added Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Cash\nAccounts\nCard\nWallet\n", Host.text(list));

        // Renaming uses a different dialog from adding: its field is edt_Category, and the
        // keyboard's Done action confirms it instead of a Save button.
        Seed.menu(host, list, "Wallet", R.id.edit);
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.edt_Category);
        assertEquals("Wallet", name.getText().toString());
        name.setText("Bank");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        host.settle();
        assertEquals("Account Updated Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Cash\nAccounts\nCard\nBank\n", Host.text(list));

        // Deletion takes no confirmation step, so the toast and the shorter list follow straight
        // from the menu tap.
        Seed.menu(host, list, "Accounts", R.id.delete);
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Cash\nCard\nBank\n", Host.text(list));

        // Going back and reopening builds a new ActivityAccount, so the list checked last is read
        // back from storage, not from the old adapter.
        screen.findViewById(R.id.llBack).performClick();
        host.settle();
        host.top(ActivityHome.class).findViewById(R.id.llAccounts).performClick();
        host.settle();
        assertEquals("Cash\nCard\nBank\n", Host.text(host.top(ActivityAccount.class).findViewById(R.id.lv_Category)));
    }
}
