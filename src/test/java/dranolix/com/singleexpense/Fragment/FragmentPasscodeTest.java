/*
 * Walks the passcode flow end to end: set a code from Configurations, see a mismatch rejected,
 * relaunch into the passcode screen, unlock, and turn the code off again. The helpers act on
 * whatever activity Host has on top. Each tap settles, so screens and fragments have changed
 * before the next assertion.
 */
package dranolix.com.singleexpense.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import dranolix.com.singleexpense.Host;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.activity.ActivityHome;
import dranolix.com.singleexpense.activity.ActivityPasscode;
import dranolix.com.singleexpense.activity.Seed;

@RunWith(RobolectricTestRunner.class)
public class FragmentPasscodeTest {

    private static String text(Host host, int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    /**
     * Throws unless the home activity is on top, then returns the class of the fragment in its
     * content container.
     */
    private static Class<?> content(Host host) {
        return host.top(ActivityHome.class).getSupportFragmentManager()
                .findFragmentById(R.id.rltv_contentView).getClass();
    }

    private static void tap(Host host, int id) {
        host.top().findViewById(id).performClick();
        host.settle();
    }

    @Test
    public void setAPasscodeThenTurnItOffWithIt() {
        Host host = Host.launch();
        Seed.drawer(host, "Configurations");
        assertEquals("Turn on", text(host, R.id.txt_Switch));
        tap(host, R.id.llPasscode);
        assertEquals("Unlocked", text(host, R.id.txt_Lock));

        Seed.type(host, "1234");
        tap(host, R.id.btn_Passord_Cont);
        assertTrue(host.top().findViewById(R.id.car_ReTypePasscode).isShown());
        Seed.type(host, "1243");
        tap(host, R.id.btn_ReTyp_Passord_Save);
        // A mismatched retype resets the form: the retype card hides and the entered digits clear.
        assertEquals("Your Passcode doesn't match! Please Reenter Your Passcode", text(host, R.id.txt_Instructions));
        assertFalse(host.top().findViewById(R.id.car_ReTypePasscode).isShown());
        assertEquals("", text(host, R.id.edt_Password_OneF) + text(host, R.id.edt_Password_FourF));

        Seed.type(host, "1234");
        tap(host, R.id.btn_Passord_Cont);
        Seed.type(host, "1234");
        tap(host, R.id.btn_ReTyp_Passord_Save);
        // A match shows a toast and puts the transactions list back in the content area.
        assertEquals("Your Passcode is Set Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(FragmentTransactions.class, content(host));
        Seed.drawer(host, "Configurations");
        assertEquals("Turn off", text(host, R.id.txt_Switch));

        // A second launch finds the stored code, so the launcher ends on the passcode screen
        // instead of home.
        host = Host.launch();
        host.top(ActivityPasscode.class);
        Seed.type(host, "1234");
        ((TextView) Seed.focus(host)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Done on the focused field submits the code; settle lets the unlock finish and the home
        // activity come up.
        host.settle();
        Seed.drawer(host, "Passcode");
        assertEquals("Locked", text(host, R.id.txt_Lock));
        Seed.type(host, "4321");
        tap(host, R.id.btn_Passord_Cont);
        // Turning the code off needs the current code, and a wrong one only changes the
        // instructions.
        assertEquals("Wrong Passcode! Please Try Again.", text(host, R.id.txt_Instructions));
        Seed.type(host, "1234");
        tap(host, R.id.btn_Passord_Cont);
        assertEquals("Passcode Off Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(FragmentTransactions.class, content(host));

        // A third launch must reach home directly, which shows the code is off.
        Host.launch().top(ActivityHome.class);
    }
}
