package dranolix.com.singleexpense;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): runs the app the way Android does, in Robolectric, with the backend
 * stand-in running: the manifest's launcher activity starts, its timer opens the next screen, and
 * this prints what that screen shows, then the labels of its drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Backend.get();
        Host host = Host.launch();
        Activity screen = host.top();
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.print(Host.text(screen.getWindow().getDecorView()));
        View drawerButton = screen.findViewById(R.id.iv_header_left);
        if (drawerButton != null) {
            drawerButton.performClick();
            host.idleFor(1000);
            System.out.println("== Drawer");
            System.out.print(Host.text(screen.findViewById(R.id.drawer_list)));
        }
    }
}
