/*
 * Checks the registration screen's field validation and its link to login. The screen is started
 * directly over home. Each submit fills all five fields validly except one, so the toast names the
 * first failing check. The order checked is name, email, email format, mobile, password, length
 * and confirmation.
 */
package dranolix.com.singleexpense.activity;

import static dranolix.com.singleexpense.activity.ActivityLoginTest.submit;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dranolix.com.singleexpense.Host;
import dranolix.com.singleexpense.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityRegistrationTest {

    @Test
    public void registrationChecksTheFieldsAndLinksToLogin() {
        Host host = Host.launch();
        ActivityRegistration screen = host.start(new Intent(RuntimeEnvironment.getApplication(), ActivityRegistration.class));
        int[] fields = {R.id.edtName, R.id.edtEmail, R.id.edtMobile, R.id.edtPassword, R.id.edtConfirmPassword};
        int sign = R.id.btnSignUp;

        assertEquals("Please Enter Name", submit(screen.getWindow(), sign, fields, "", "me@mail.com", "555", "secret", "secret"));
        assertEquals("Please Enter Your Email Address", submit(screen.getWindow(), sign, fields, "Ann", "", "555", "secret", "secret"));
        assertEquals("Please Enter Your Valid Email Address", submit(screen.getWindow(), sign, fields, "Ann", "me@", "555", "secret", "secret"));
        assertEquals("Please Enter Mobile No", submit(screen.getWindow(), sign, fields, "Ann", "me@mail.com", "", "secret", "secret"));
        assertEquals("Please Enter Your Password", submit(screen.getWindow(), sign, fields, "Ann", "me@mail.com", "555", "", ""));
        // Five characters are rejected here, while "secret", six characters, passes below.
        assertEquals("Password must be grater than 6 characters", submit(screen.getWindow(), sign, fields, "Ann", "me@mail.com", "555", "12345", "12345"));
        // A confirmation differing only in letter case is rejected.
        assertEquals("Confirm password is not matching with password", submit(screen.getWindow(), sign, fields, "Ann", "me@mail.com", "555", "secret", "secreT"));
        assertEquals("Registration Successful", submit(screen.getWindow(), sign, fields, "Ann", "me@mail.com", "555", "secret", "secret"));

        screen.findViewById(R.id.txtLogin).performClick();
        host.settle();
        host.top(ActivityLogin.class);
        // Back from login returns to the registration screen's host stack, with home still on top
        // underneath.
        host.back();
        host.top(ActivityHome.class);
    }
}
