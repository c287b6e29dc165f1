/*
 * Checks the two help screens under Robolectric. The drawer's Help item shows its page inside the
 * home activity. The Backup screen's help button opens a separate activity, and that activity's
 * back button returns to home. Each page is checked by the HTML handed to its WebView.
 */
package dranolix.com.singleexpense.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranolix.com.singleexpense.Host;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.activity.ActivityHelpBackup;
import dranolix.com.singleexpense.activity.ActivityHome;
import dranolix.com.singleexpense.activity.Seed;

@RunWith(RobolectricTestRunner.class)
public class FragmentHelpTest {

    /**
     * Robolectric's WebView shadow keeps the string from the last loadData call, so the page is
     * read as HTML source, not as rendered text.
     */
    private static String page(WebView view) {
        return shadowOf(view).getLastLoadData().data;
    }

    @Test
    public void helpPagesShow() {
        Host host = Host.launch();
        ActivityHome home = host.top(ActivityHome.class);
        Seed.drawer(host, "Help");
        assertEquals("Help", ((TextView) home.findViewById(R.id.txt_HeaderOption)).getText().toString());
        String help = page(home.findViewById(R.id.webview_Help));
        assertTrue(help, help.contains("<h2>Transactions</h2>") && help.contains("<h2>Feedback</h2>"));

        Seed.drawer(host, "Backup");
        home.findViewById(R.id.ll_Help).performClick();
        host.settle();
        ActivityHelpBackup backupHelp = host.top(ActivityHelpBackup.class);
        assertEquals("Help (Backup/Restore)", ((TextView) backupHelp.findViewById(R.id.txt_Header)).getText().toString());
        assertTrue(page(backupHelp.findViewById(R.id.webview_HelpBackup)).contains("<h2>Backup</h2>"));
        backupHelp.findViewById(R.id.llBack).performClick();
        host.settle();
        // top throws an AssertionError unless the home activity is on top again.
        host.top(ActivityHome.class);
    }
}
