/*
 * Covers the Backup screen: a device backup is made, listed, restored and deleted, and two e-mail
 * exports are sent whose attachments are read back through the app's content provider. Helpers set
 * up device-like storage, open a provider uri, and check the chooser intent that each export
 * starts.
 */
package dranolix.com.singleexpense.Fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import dranolix.com.singleexpense.Host;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.activity.ActivityHome;
import dranolix.com.singleexpense.database.Database;
import dranolix.com.singleexpense.activity.Seed;
import jxl.Sheet;
import jxl.Workbook;

@RunWith(RobolectricTestRunner.class)
public class FragmentBackupsTest {

    /** Storage laid out as on a device: Documents lies under the external storage root that the
     * FileProvider's external-path names (FileProvider keeps the roots of an earlier test). */
    public static void deviceStorage() throws Exception {
        // External storage is pointed at the root of the public directories, so Documents sits
        // under it as on a device. Clearing FileProvider's static sCache map makes the provider
        // work out its roots again from this directory.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    public static String today(String pattern) {
        // Formats the current time with the JVM default locale; for example "yyyy" gives the
        // four-digit year.
        return new SimpleDateFormat(pattern).format(Calendar.getInstance().getTime());
    }



    /** The entries the daily list shows. */
    public static String dailyList(Host host, ActivityHome home) {
        // The drawer switches to Transactions, then all text under the content view is returned.
        Seed.drawer(host, "Transactions");
        return Host.text(home.findViewById(R.id.rltv_contentView));
    }

    /** What an app given the uri reads. (Left open: Robolectric closes a provider's file
     * descriptor only when the JVM opens java.io to it.) */
    public static InputStream open(Uri uri) throws Exception {
        return RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri);
    }

    private static Intent sent(String chooserTitle) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // export in the order the exports were started.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(chooserTitle, chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the real send intent in EXTRA_INTENT. Its attachment uri must carry
        // the app's own provider authority.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", send.getType());
        assertEquals("dranolix.com.singleexpense.provider",
                ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        return send;
    }

    @Test
    public void deviceBackupListsRestoresAndDeletes() {
        Seed.entry(0, "expenses", "Cash", "Food", "12.50", "Lunch", "memo Lunch");
        Host host = Host.launch();
        ActivityHome home = host.top(ActivityHome.class);
        Seed.drawer(host, "Backup");

        home.findViewById(R.id.llBackupDevice).performClick();
        host.settle();
        // With no backup yet, the toast shows and the dialog still opens, offering the button that
        // makes a backup; making one closes the dialog.
        assertEquals("No Backup Found!", ShadowToast.getTextOfLatestToast());
        Dialog backups = ShadowDialog.getLatestDialog();
        backups.findViewById(R.id.btn_Backups).performClick();
        host.settle();
        assertEquals("Backup Successful!", ShadowToast.getTextOfLatestToast());
        assertFalse(backups.isShowing());

        // This entry is added after the backup, so the restore below must drop it.
        Seed.entry(0, "expenses", "Cash", "Food", "7", "Taxi", "memo Taxi");
        home.findViewById(R.id.llBackupDevice).performClick();
        host.settle();
        backups = ShadowDialog.getLatestDialog();
        ListView list = backups.findViewById(R.id.lv_Backups);
        assertEquals(1, list.getAdapter().getCount());
        String name = (String) list.getAdapter().getItem(0);
        // A backup name starts with "SingleExpeses_", then today's date as ddMMMyyyy, then a
        // further part after "_".
        assertTrue(name, name.startsWith("SingleExpeses_" + today("ddMMMyyyy") + "_"));

        // Clicking the row asks for confirmation, and txt_Add in the newest dialog confirms the
        // restore.
        list.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_Add).performClick();
        host.settle();
        assertEquals("Database Restored successfully", ShadowToast.getTextOfLatestToast());

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                "SingleExpeses/Backup/" + name);
        assertTrue(file.exists());
        // A long press on the row asks to delete the backup; confirming removes this file and
        // closes the list dialog.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_Add).performClick();
        host.settle();
        assertEquals("Back up file removed.", ShadowToast.getTextOfLatestToast());
        assertFalse(file.exists());
        assertFalse(backups.isShowing());

        String shown = dailyList(host, home);
        // The restored database is the one backed up before Taxi was added, so Lunch shows and
        // Taxi does not.
        assertTrue(shown, shown.contains("Lunch"));
        assertFalse(shown, shown.contains("Taxi"));
    }

    @Test
    public void emailsTheDatabaseAndTheYearAsExcel() throws Exception {
        // Called before the exports, so the provider builds the attachment uris under the
        // device-like root set there.
        deviceStorage();
        Seed.entry(0, "expenses", "Cash", "Food", "12.50", "Lunch", "memo Lunch");
        // Going back as many months as the current month index lands in January of this year, and
        // one month more lands in December of last year. If now is March (index 2), Salary falls
        // in January and Old in the December before.
        Seed.entry(Calendar.getInstance().get(Calendar.MONTH), "income", "Cash", "Food", "1000", "Salary", "memo Salary");
        Seed.entry(Calendar.getInstance().get(Calendar.MONTH) + 1, "expenses", "Cash", "Food", "3", "Old", "memo Old");
        Host host = Host.launch();
        ActivityHome home = host.top(ActivityHome.class);
        Seed.drawer(host, "Backup");

        home.findViewById(R.id.llExportEmail).performClick();
        host.settle();
        Intent mail = sent("Send Backup File");
        // The database attachment must match the app's SingleExpense.db byte for byte.
        assertArrayEquals(Files.readAllBytes(home.getDatabasePath("SingleExpense.db").toPath()),
                open(mail.getParcelableExtra(Intent.EXTRA_STREAM)).readAllBytes());

        home.findViewById(R.id.llExportExcelEmail).performClick();
        host.settle();
        mail = sent("Send Excel File");
        Sheet sheet = Workbook.getWorkbook(open(mail.getParcelableExtra(Intent.EXTRA_STREAM))).getSheet(0);
        String y = today("yyyy");
        // Only this year's entries are exported, so Old is missing. Salary keeps today's day of
        // the month but falls in January, and amounts read back as decimals such as "12.5" and
        // "1000.0".
        String[][] rows = {
                {"Date", "Accounts", "Category", "Contents", "$", "Income/Expense", "Memo", "Amount", "Currency"},
                {today("dd") + "-" + today("MMM") + "-" + y, "Cash", "Food", "Lunch", "$", "expenses", "memo Lunch", "12.5", "$"},
                {today("dd") + "-Jan-" + y, "Cash", "Food", "Salary", "$", "income", "memo Salary", "1000.0", "$"}};
        // The row count is compared first, so an extra row fails the test even when the expected
        // rows all match.
        assertEquals(rows.length, sheet.getRows());
        for (int r = 0; r < rows.length; r++) {
            for (int c = 0; c < rows[r].length; c++) {
                // getCell takes the column first, then the row.
                assertEquals(rows[r][c], sheet.getCell(c, r).getContents());
            }
        }
    }
}
