package dranolix.com.singleexpense.Fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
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
import dranolix.com.singleexpense.Model.SlidingMenu.ItemSlidingMenu;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.activity.ActivityHome;
import dranolix.com.singleexpense.database.Database;
import jxl.Sheet;
import jxl.Workbook;

@RunWith(RobolectricTestRunner.class)
public class FragmentBackupsTest {

    /** Storage laid out as on a device: Documents lies under the external storage root that the
     * FileProvider's external-path names (FileProvider keeps the roots of an earlier test). */
    public static void deviceStorage() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    public static String today(String pattern) {
        return new SimpleDateFormat(pattern).format(Calendar.getInstance().getTime());
    }

    /** Stores an entry the way the app does. */
    public static void seed(String type, String month, String year, String contents, String amount) {
        ContentValues v = new ContentValues();
        v.put("mType", type);
        v.put("mDate", today("dd"));
        v.put("mMonth", month);
        v.put("mYear", year);
        v.put("mTime", "10:00 AM");
        v.put("mAccount", "Cash");
        v.put("mCategory", "Food");
        v.put("mAmount", amount);
        v.put("mContents", contents);
        v.put("mMemo", "memo " + contents);
        v.put("UserId", "1");
        v.putNull("mMemoImage");
        v.put("BookMarks", "False");
        Database db = new Database(RuntimeEnvironment.getApplication());
        db.getWritableDatabase().insert("dailydata", null, v);
        db.close();
    }

    public static void tapDrawerRow(Host host, ActivityHome home, String label) {
        home.findViewById(R.id.iv_header_left).performClick();
        host.idleFor(500);
        ListView list = home.findViewById(R.id.drawer_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            if (row instanceof ItemSlidingMenu && label.equals(((ItemSlidingMenu) row).getStr_Menu())) {
                list.performItemClick(list, i, i);
                host.idleFor(500);
                return;
            }
        }
        throw new AssertionError("No drawer row " + label);
    }

    /** The entries the daily list shows. */
    public static String dailyList(Host host, ActivityHome home) {
        tapDrawerRow(host, home, "Transactions");
        return Host.text(home.findViewById(R.id.rltv_contentView));
    }

    /** What an app given the uri reads. (Left open: Robolectric closes a provider's file
     * descriptor only when the JVM opens java.io to it.) */
    public static InputStream open(Uri uri) throws Exception {
        return RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri);
    }

    private static Intent sent(String chooserTitle) {
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(chooserTitle, chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", send.getType());
        assertEquals("dranolix.com.singleexpense.provider",
                ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        return send;
    }

    @Test
    public void deviceBackupListsRestoresAndDeletes() {
        seed("expenses", today("MMM"), today("yyyy"), "Lunch", "12.50");
        Host host = Host.launch();
        ActivityHome home = host.top(ActivityHome.class);
        tapDrawerRow(host, home, "Backup");

        home.findViewById(R.id.llBackupDevice).performClick();
        host.settle();
        assertEquals("No Backup Found!", ShadowToast.getTextOfLatestToast());
        Dialog backups = ShadowDialog.getLatestDialog();
        backups.findViewById(R.id.btn_Backups).performClick();
        host.settle();
        assertEquals("Backup Successful!", ShadowToast.getTextOfLatestToast());
        assertFalse(backups.isShowing());

        seed("expenses", today("MMM"), today("yyyy"), "Taxi", "7");
        home.findViewById(R.id.llBackupDevice).performClick();
        host.settle();
        backups = ShadowDialog.getLatestDialog();
        ListView list = backups.findViewById(R.id.lv_Backups);
        assertEquals(1, list.getAdapter().getCount());
        String name = (String) list.getAdapter().getItem(0);
        assertTrue(name, name.startsWith("SingleExpeses_" + today("ddMMMyyyy") + "_"));

        list.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_Add).performClick();
        host.settle();
        assertEquals("Database Restored successfully", ShadowToast.getTextOfLatestToast());

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                "SingleExpeses/Backup/" + name);
        assertTrue(file.exists());
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_Add).performClick();
        host.settle();
        assertEquals("Back up file removed.", ShadowToast.getTextOfLatestToast());
        assertFalse(file.exists());
        assertFalse(backups.isShowing());

        String shown = dailyList(host, home);
        assertTrue(shown, shown.contains("Lunch"));
        assertFalse(shown, shown.contains("Taxi"));
    }

    @Test
    public void emailsTheDatabaseAndTheYearAsExcel() throws Exception {
        deviceStorage();
        seed("expenses", today("MMM"), today("yyyy"), "Lunch", "12.50");
        seed("income", "Jan", today("yyyy"), "Salary", "1000");
        seed("expenses", "Dec", String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1), "Old", "3");
        Host host = Host.launch();
        ActivityHome home = host.top(ActivityHome.class);
        tapDrawerRow(host, home, "Backup");

        home.findViewById(R.id.llExportEmail).performClick();
        host.settle();
        Intent mail = sent("Send Backup File");
        assertArrayEquals(Files.readAllBytes(home.getDatabasePath("SingleExpense.db").toPath()),
                open(mail.getParcelableExtra(Intent.EXTRA_STREAM)).readAllBytes());

        home.findViewById(R.id.llExportExcelEmail).performClick();
        host.settle();
        mail = sent("Send Excel File");
        Sheet sheet = Workbook.getWorkbook(open(mail.getParcelableExtra(Intent.EXTRA_STREAM))).getSheet(0);
        String y = today("yyyy");
        String[][] rows = {
                {"Date", "Accounts", "Category", "Contents", "$", "Income/Expense", "Memo", "Amount", "Currency"},
                {today("dd") + "-" + today("MMM") + "-" + y, "Cash", "Food", "Lunch", "$", "expenses", "memo Lunch", "12.5", "$"},
                {today("dd") + "-Jan-" + y, "Cash", "Food", "Salary", "$", "income", "memo Salary", "1000.0", "$"}};
        assertEquals(rows.length, sheet.getRows());
        for (int r = 0; r < rows.length; r++) {
            for (int c = 0; c < rows[r].length; c++) {
                assertEquals(rows[r][c], sheet.getCell(c, r).getContents());
            }
        }
    }
}
