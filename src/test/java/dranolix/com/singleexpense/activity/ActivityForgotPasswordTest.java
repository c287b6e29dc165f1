/*
 * Walks the password reset from the login screen. An email is checked first, then a dialog checks
 * the new password, its confirmation and the token. Each step types values, taps the button and
 * reads the resulting toast. After a successful reset the dialog closes and the login screen is on
 * top again.
 */
package dranolix.com.singleexpense.activity;

import static dranolix.com.singleexpense.activity.ActivityLoginTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dranolix.com.singleexpense.Host;
import dranolix.com.singleexpense.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityForgotPasswordTest {

    @Test
    public void resetChecksTheEmailThenTheNewPasswordAndToken() {
        // The reset screen is reached through the login screen, which the test starts over home.
        Host host = ActivityLoginTest.startLogin();
        host.top(ActivityLogin.class).findViewById(R.id.txtForgotPassword).performClick();
        host.settle();
        ActivityForgotPassword screen = host.top(ActivityForgotPassword.class);
        int[] email = {R.id.edtEmail};

        assertEquals("Please Enter Email address.", submit(screen.getWindow(), R.id.btnReset, email, ""));
        assertEquals("Please Enter valid Email address.", submit(screen.getWindow(), R.id.btnReset, email, "me.mail.com"));
        // A valid address gives the toast and the same text on the screen, and opens the token
        // dialog.
        assertEquals("Please Check your Email for token.", submit(screen.getWindow(), R.id.btnReset, email, "me@mail.com"));
        assertEquals("Please Check your Email for token.", ((TextView) screen.findViewById(R.id.txtMessage)).getText().toString());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Verify token sent to your registered email. Please Check your Email for token.",
                ((TextView) dialog.findViewById(R.id.txtMessage)).getText().toString());
        int[] fields = {R.id.edtNewPassword, R.id.edtConfPassword, R.id.edtEmailToken};
        int submit = R.id.btnSubmit;
        // Checks run in this order: empty passwords, mismatched confirmation, missing token. Each
        // case leaves only one of them failing.
        assertEquals("Password fields should not be empty", submit(dialog.getWindow(), submit, fields, "", "", "T1"));
        assertEquals("Please enter valid confirm password", submit(dialog.getWindow(), submit, fields, "newpass", "newpas", "T1"));
        assertEquals("Please enter token value", submit(dialog.getWindow(), submit, fields, "newpass", "newpass", ""));
        assertEquals("Success", submit(dialog.getWindow(), submit, fields, "newpass", "newpass", "T1"));
        // After success the dialog is dismissed and the reset screen closes back to login.
        host.settle();
        assertFalse(dialog.isShowing());
        host.top(ActivityLogin.class);
    }
}
