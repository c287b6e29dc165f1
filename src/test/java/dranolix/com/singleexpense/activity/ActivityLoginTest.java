package dranolix.com.singleexpense.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import dranolix.com.singleexpense.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityLoginTest {

    private static String loginWith(ActivityLogin activity, String email, String password) {
        ((EditText) activity.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) activity.findViewById(R.id.edtPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginChecksEachFieldInTurn() {
        ActivityLogin activity = Robolectric.buildActivity(ActivityLogin.class).setup().get();

        assertEquals("Please Enter Your Email Address", loginWith(activity, "  ", "secret1"));
        assertEquals("Please Enter Your Valid Email Address", loginWith(activity, "me@mail", "secret1"));
        assertEquals("Please Enter Your Password", loginWith(activity, "me@mail.com", ""));
        assertEquals("Please Enter valid Password", loginWith(activity, "me@mail.com", " 12345 "));
        assertEquals("Login Successful", loginWith(activity, "me@mail.com", "123456"));
    }

    @Test
    public void registrationLinkReplacesLogin() {
        ActivityLogin activity = Robolectric.buildActivity(ActivityLogin.class).setup().get();

        activity.findViewById(R.id.txtRegistration).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityRegistration.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
