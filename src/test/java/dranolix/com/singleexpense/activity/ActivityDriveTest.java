/*
 * Drives a backup of the app's database to Google Drive through a share chooser, then restores
 * from the shared copy. The test goes through the home screen's drawer and then the Drive screen.
 * A `Taxi` entry is added after the backup and the restore is expected to drop it. This shows the
 * whole database file is replaced by the kept copy. The last-backup time written at backup must
 * still show after the restore.
 */
package dranolix.com.singleexpense.activity;

import static dranolix.com.singleexpense.Fragment.FragmentBackupsTest.dailyList;
import static dranolix.com.singleexpense.Fragment.FragmentBackupsTest.open;
import static dranolix.com.singleexpense.Fragment.FragmentBackupsTest.today;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import dranolix.com.singleexpense.Fragment.FragmentBackupsTest;
import dranolix.com.singleexpense.Host;
import dranolix.com.singleexpense.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityDriveTest {

    /**
     * Reaches the Drive screen from the backup drawer row. It is called a second time at the end
     * to read the last-backup label on a freshly opened screen.
     */
    private static ActivityDrive openDrive(Host host, ActivityHome home) {
        Seed.drawer(host, "Backup");
        home.findViewById(R.id.llGoogleDrive).performClick();
        host.settle();
        return host.top(ActivityDrive.class);
    }

    @Test
    public void backsUpToDriveAndRestoresFromIt() throws Exception {
        // Storage is prepared before any entry is seeded or the app is launched.
        FragmentBackupsTest.deviceStorage();
        Seed.entry(0, "expenses", "Cash", "Food", "12.50", "Lunch", "memo Lunch");
        Host host = Host.launch();
        ActivityHome home = host.top(ActivityHome.class);
        ActivityDrive drive = openDrive(host, home);
        TextView last = drive.findViewById(R.id.lastBackup);
        assertEquals("Last Backup  : Not Available", last.getText().toString());

        drive.findViewById(R.id.btnBackup).performClick();
        host.settle();
        // The chooser is started from the application context, so it is read from the
        // application's shadow rather than the Drive activity's.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The Drive app keeps the file it is handed.
        File kept = new File(drive.getCacheDir(), "drive-copy");
        // The shared stream is copied into a cache file. It must equal the live database byte for
        // byte, and it later serves as the file picked for the restore.
        Files.write(kept.toPath(), open(share.getParcelableExtra(Intent.EXTRA_STREAM)).readAllBytes());
        assertArrayEquals(Files.readAllBytes(drive.getDatabasePath("SingleExpense.db").toPath()),
                Files.readAllBytes(kept.toPath()));
        String time = last.getText().toString();
        assertTrue(time, time.startsWith("Last Backup  : " + today("MM/dd/yyyy") + " "));

        // This entry exists only after the backup, so its absence after the restore proves the
        // database was replaced by the backup copy.
        Seed.entry(0, "expenses", "Cash", "Food", "7", "Taxi", "memo Taxi");
        drive.findViewById(R.id.btnRestore).performClick();
        ShadowActivity.IntentForResult ask = shadowOf(drive).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, ask.intent.getAction());
        // The kept file is returned as the picked content, as if the user chose it in the file
        // picker.
        shadowOf(drive).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(kept)));
        host.settle();
        assertEquals("Database Restored successfully", ShadowToast.getTextOfLatestToast());
        drive.findViewById(R.id.llBack).performClick();
        host.settle();

        String shown = dailyList(host, home);
        assertTrue(shown, shown.contains("Lunch"));
        assertFalse(shown, shown.contains("Taxi"));
        // The restored database carries the same last-backup time, so the reopened screen shows
        // the text captured right after the backup.
        assertEquals(time, ((TextView) openDrive(host, home).findViewById(R.id.lastBackup)).getText().toString());
    }
}
