/*
 * Tests the Feedback form against the local backend from Backend.get: field checks shown by toast,
 * a sent feedback that the server keeps, a failure while the server is down, and leaving the
 * screen while a request is still waiting. Server replies are awaited with host.waitFor rather
 * than checked right after settle.
 */
package dranolix.com.singleexpense.Fragment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.util.List;

import backend.BackendServer;
import dranolix.com.singleexpense.Backend;
import dranolix.com.singleexpense.Contstant.Constant;
import dranolix.com.singleexpense.Host;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.activity.ActivityHome;
import dranolix.com.singleexpense.activity.Seed;

@RunWith(RobolectricTestRunner.class)
public class FragmentFeedbackTest {

    private static void type(ActivityHome home, int field, String text) {
        ((EditText) home.findViewById(field)).setText(text);
    }

    private static void submit(Host host, ActivityHome home) {
        home.findViewById(R.id.btn_Save).performClick();
        host.settle();
    }

    private static void waitForToast(Host host, String text) {
        // Polls the latest toast until it equals text, since a network reply can come after settle
        // returns.
        host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void feedbackIsCheckedSentAndKept() throws Exception {
        // The server is started before launch, so the app's base URL already names it.
        BackendServer server = Backend.get();
        Host host = Host.launch();
        ActivityHome home = host.top(ActivityHome.class);
        Seed.drawer(host, "Feedback");

        // A tap on the second of the five smiles: "Bad".
        View rating = home.findViewById(R.id.smile_rating);
        long now = SystemClock.uptimeMillis();
        // 0.3 of the width falls in the second of five equal fifths, which run from 0.2 to 0.4.
        float x = rating.getWidth() * 0.3f;
        rating.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        rating.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));

        submit(host, home);
        assertEquals("Please Enter Your Name", ShadowToast.getTextOfLatestToast());
        type(home, R.id.edtName, "Ann");
        type(home, R.id.edtEmail, "ann@example");
        submit(host, home);
        assertEquals("Please Enter Your Valid Email Address", ShadowToast.getTextOfLatestToast());

        type(home, R.id.edtEmail, "ann@example.com");
        type(home, R.id.edt_Message, "Nice app");
        submit(host, home);
        waitForToast(host, "Your Feedback Submitted Successfully");
        // Only the last stored feedback is checked, because the shared server may still hold
        // entries from earlier tests.
        List<?> kept = server.feedback();
        assertEquals("{\"name\":\"Ann\",\"message\":\"Nice app\",\"experience\":\"Bad\",\"email\":\"ann@example.com\"}",
                kept.get(kept.size() - 1).toString());
        // After a successful send, only the button's label remains under the content view, so
        // every field has been emptied.
        assertEquals("Submit\n", Host.text(home.findViewById(R.id.rltv_contentView)));

        // The server is stopped for the lambda and started again on the same port afterwards, so
        // this send fails and the app's error string shows.
        Backend.down(() -> {
            type(home, R.id.edtName, "Bo");
            type(home, R.id.edtEmail, "bo@example.com");
            submit(host, home);
            waitForToast(host, home.getString(R.string.error_message));
        });
    }

    @Test
    public void leavingBeforeTheAnswerComes() throws Exception {
        Backend.get();
        Host host = Host.launch();
        ActivityHome home = host.top(ActivityHome.class);
        Seed.drawer(host, "Feedback");
        type(home, R.id.edtName, "Ann");
        type(home, R.id.edtEmail, "ann@example.com");
        Backend.down(() -> {
            // The server takes the request and drops it once the user has gone to another screen.
            try (ServerSocket server = new ServerSocket(URI.create(Constant.str_BaseUrl).getPort())) {
                submit(host, home);
                // accept blocks until the app's request connects, so the screen is changed only
                // while that request is in flight.
                Socket request = server.accept();
                Seed.drawer(host, "Transactions");
                server.close();
                request.close();
            } catch (IOException e) {
                // A Runnable cannot throw IOException, so the error is rethrown unchecked.
                throw new AssertionError(e);
            }
            // The latest dialog is the progress dialog of the submit; the test waits until closing
            // the sockets makes it go away.
            Dialog progress = ShadowDialog.getLatestDialog();
            host.waitFor(() -> !progress.isShowing());
        });
    }
}
