/*
 * Checks the home screen's navigation. The bottom tabs and most drawer rows swap the fragment in
 * the content area. Category opens its own activity, and Recommend starts a share chooser. Search
 * and bookmarks open screens, and a first back press only warns. Missing permissions are requested
 * at launch. `content` reads which fragment currently fills the content area.
 */
package dranolix.com.singleexpense.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import dranolix.com.singleexpense.Fragment.FragmentAccount;
import dranolix.com.singleexpense.Fragment.FragmentBackups;
import dranolix.com.singleexpense.Fragment.FragmentCalendar;
import dranolix.com.singleexpense.Fragment.FragmentConfigreations;
import dranolix.com.singleexpense.Fragment.FragmentFeedback;
import dranolix.com.singleexpense.Fragment.FragmentHelp;
import dranolix.com.singleexpense.Fragment.FragmentMonthlyView;
import dranolix.com.singleexpense.Fragment.FragmentPasscode;
import dranolix.com.singleexpense.Fragment.FragmentStats;
import dranolix.com.singleexpense.Fragment.FragmentTransactions;
import dranolix.com.singleexpense.Fragment.FragmentWeeklyView;
import dranolix.com.singleexpense.Host;
import dranolix.com.singleexpense.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityHomeTest {

    private static Class<?> content(ActivityHome home) {
        // If no fragment is attached, `fragment` is null and `getClass` throws.
        Fragment fragment = home.getSupportFragmentManager().findFragmentById(R.id.rltv_contentView);
        return fragment.getClass();
    }


    @Test
    public void tabsSwapTheContent() {
        Host host = Host.launch();
        ActivityHome home = host.top(ActivityHome.class);
        assertEquals(FragmentTransactions.class, content(home));

        // Tabs and expected fragments pair by index. Daily comes last so the loop ends on the
        // starting transactions fragment.
        int[] tabs = {R.id.llCalender, R.id.llWeekly, R.id.llMonthly, R.id.llDaily};
        Class<?>[] screens = {FragmentCalendar.class, FragmentWeeklyView.class, FragmentMonthlyView.class,
                FragmentTransactions.class};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            host.settle();
            assertEquals(screens[i], content(home));
        }
    }

    @Test
    public void drawerRowsOpenTheirScreens() {
        Host host = Host.launch();
        ActivityHome home = host.top(ActivityHome.class);
        // Labels and fragments pair by index. Transactions comes last to return to the start.
        String[] labels = {"Stats", "Accounts", "Configurations", "Passcode", "Backup", "Feedback", "Help",
                "Transactions"};
        Class<?>[] screens = {FragmentStats.class, FragmentAccount.class, FragmentConfigreations.class,
                FragmentPasscode.class, FragmentBackups.class, FragmentFeedback.class, FragmentHelp.class,
                FragmentTransactions.class};
        for (int i = 0; i < labels.length; i++) {
            Seed.drawer(host, labels[i]);
            assertEquals(screens[i], content(home));
        }

        // Category opens an activity rather than a fragment. It is finished and settled so the
        // home screen is on top before the next row.
        Seed.drawer(host, "Category");
        host.top(ActivityCategory.class).finish();
        host.settle();

        Seed.drawer(host, "Recommend");
        // Recommend starts a chooser that wraps a send intent carrying the share text.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("expense tracker"));
    }

    @Test
    public void searchAndBookmarksOpenTheirScreens() {
        Host host = Host.launch();
        ActivityHome home = host.top(ActivityHome.class);

        home.findViewById(R.id.llSearch).performClick();
        host.settle();
        host.top(ActivitySearch.class).findViewById(R.id.llBack).performClick();
        host.settle();

        host.top(ActivityHome.class).findViewById(R.id.llBookMark).performClick();
        host.settle();
        host.top(ActivityBookMarks.class);
    }

    @Test
    public void backTwiceExits() {
        Host host = Host.launch();
        ActivityHome home = host.top(ActivityHome.class);

        // The first back only shows the warning toast. The second, with nothing else in between,
        // finishes the home screen.
        host.back();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        host.back();
        assertTrue(home.isFinishing());
    }

    @Test
    public void permissionsLeftAreAskedFor() {
        // Camera is granted beforehand, so the first permission asked for is write storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityHome home = Host.launch().top(ActivityHome.class);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
    }
}
