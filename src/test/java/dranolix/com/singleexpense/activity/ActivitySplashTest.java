/*
 * Checks the splash start. The first launch seeds 3 accounts and 17 categories, and a second
 * launch adds none. The passcode option decides between the passcode screen and home. Pressing
 * back during the splash delay leaves nothing open. `count` reads a table's row count straight
 * from the database.
 */
package dranolix.com.singleexpense.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dranolix.com.singleexpense.Host;
import dranolix.com.singleexpense.Uttils.SessionManager;
import dranolix.com.singleexpense.database.Database;

@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {

    private static int count(String table) {
        SQLiteDatabase db = new Database(RuntimeEnvironment.getApplication()).getReadableDatabase();
        // The table name is joined into the SQL because table names cannot be bound as parameters.
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void firstStartSeedsDefaultsOnceThenOpensHome() {
        Host.launch().top(ActivityHome.class);
        assertEquals(3, count("account"));
        assertEquals(17, count("category"));

        // A second launch must leave the counts as they are, so seeding runs only once.
        Host.launch().top(ActivityHome.class);
        assertEquals(3, count("account"));
        assertEquals(17, count("category"));
    }

    @Test
    public void startWithPasscodeOnOpensPasscodeScreen() {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setKEY_UserPassword("1234");
        session.setKEY_UserPasswordOption("ON");

        Host.launch().top(ActivityPasscode.class);

        // Only the option is turned OFF, while the code stays stored; that alone sends launch to
        // home.
        session.setKEY_UserPasswordOption("OFF");
        Host.launch().top(ActivityHome.class);
    }

    @Test
    public void backDuringTheDelayOpensNothing() throws Exception {
        Host host = new Host();
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent is started directly on a new host so back can be pressed while the
        // splash is still waiting.
        host.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        host.back();
        // Sleeping 3200 ms passes the splash delay, and the settle then runs any pending start. A
        // null top shows none happened.
        Thread.sleep(3200);
        host.settle();
        assertNull(host.top());
    }
}
