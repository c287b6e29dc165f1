/*
 * Checks the login screen's field validation and its links to the reset and registration screens.
 * The two static helpers are shared with the reset and registration tests: one starts login over
 * home, and one fills a window's fields and returns the toast a button produces.
 */
package dranolix.com.singleexpense.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.Window;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import dranolix.com.singleexpense.Host;
import dranolix.com.singleexpense.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityLoginTest {

    /** Nothing in the app starts Login: it is started directly over the home screen. */
    public static Host startLogin() {
        Host host = Host.launch();
        // Home stays underneath, so going back from login lands on the home screen.
        host.start(new Intent(RuntimeEnvironment.getApplication(), ActivityLogin.class));
        return host;
    }

    /** Types the texts into the fields of a screen or dialog, taps the button and gives the message shown. */
    public static String submit(Window screen, int button, int[] fields, String... texts) {
        // Fields and texts pair by index. Fewer texts than fields throws
        // `ArrayIndexOutOfBoundsException`. If the button shows no toast, the returned text is the
        // previous one.
        for (int i = 0; i < fields.length; i++) {
            ((EditText) screen.findViewById(fields[i])).setText(texts[i]);
        }
        screen.findViewById(button).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginChecksTheFieldsAndLinksToTheOtherScreens() {
        Host host = startLogin();
        ActivityLogin login = host.top(ActivityLogin.class);
        int[] fields = {R.id.edtEmail, R.id.edtPassword};

        // Whitespace-only email counts as empty, and a five-digit password padded with spaces is
        // rejected where "123456" passes.
        assertEquals("Please Enter Your Email Address", submit(login.getWindow(), R.id.btnLogin, fields, "  ", "secret1"));
        assertEquals("Please Enter Your Valid Email Address", submit(login.getWindow(), R.id.btnLogin, fields, "me@mail", "secret1"));
        assertEquals("Please Enter Your Password", submit(login.getWindow(), R.id.btnLogin, fields, "me@mail.com", ""));
        assertEquals("Please Enter valid Password", submit(login.getWindow(), R.id.btnLogin, fields, "me@mail.com", " 12345 "));
        assertEquals("Login Successful", submit(login.getWindow(), R.id.btnLogin, fields, "me@mail.com", "123456"));

        login.findViewById(R.id.txtForgotPassword).performClick();
        host.settle();
        host.top(ActivityForgotPassword.class);
        // Back from the reset screen returns to login, which is then used for the registration
        // link.
        host.back();

        host.top(ActivityLogin.class).findViewById(R.id.txtRegistration).performClick();
        host.settle();
        host.top(ActivityRegistration.class);
        host.back();
        host.top(ActivityHome.class);
    }
}
