/*
 * Checks that a wrong passcode is rejected and a correct one opens home. A stored code with the
 * option ON makes launch open the passcode screen. `enter` types the code and fires the done
 * action on whichever field holds focus. After a wrong code all four fields must be empty and
 * focus back on the first.
 */
package dranolix.com.singleexpense.activity;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dranolix.com.singleexpense.Host;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class ActivityPasscodeTest {

    private static void enter(Host host, String code) {
        // The code is typed at the focused field, and done is then sent to whichever field holds
        // focus at that point.
        Seed.type(host, code);
        ((TextView) Seed.focus(host)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        host.settle();
    }

    @Test
    public void wrongCodeSaysSoAndClearsRightCodeOpensHome() {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        // With a code stored and the option ON, launch opens the passcode screen instead of home.
        session.setKEY_UserPassword("2580");
        session.setKEY_UserPasswordOption("ON");
        Host host = Host.launch();
        ActivityPasscode screen = host.top(ActivityPasscode.class);

        enter(host, "2581");
        assertEquals("Wrong Password", ((TextView) screen.findViewById(R.id.txt_Instructions)).getText().toString());
        int[] fields = {R.id.edt_Password_One, R.id.edt_Password_Two, R.id.edt_Password_Three, R.id.edt_Password_Four};
        // A wrong code clears all four digit fields.
        for (int field : fields) {
            assertEquals("", ((TextView) screen.findViewById(field)).getText().toString());
        }
        assertEquals(R.id.edt_Password_One, Seed.focus(host).getId());

        enter(host, "2580");
        host.top(ActivityHome.class);
    }
}
