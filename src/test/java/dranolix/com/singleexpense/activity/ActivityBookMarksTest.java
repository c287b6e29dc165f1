/*
 * Seeds two expenses, bookmarks one of them from the home list, then checks that the bookmarks
 * screen lists only that entry, opens it for editing with its Id, and shows its empty view once
 * the bookmark is removed. Seed.views finds the home row by its text, and Seed.menu picks an item
 * from a list row's menu.
 */
package dranolix.com.singleexpense.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import dranolix.com.singleexpense.Host;
import dranolix.com.singleexpense.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityBookMarksTest {

    @Test
    public void bookmarkedEntriesEditOneRemoveItsBookmark() {
        // The value returned by Seed.entry is compared below with the Id extra that the edit
        // screen receives.
        String lunch = Seed.entry(0, "expenses", "Cash", "Food", "12.5", "Lunch", "");
        Seed.entry(0, "expenses", "Card", "Transportation", "20", "Taxi", "");
        Host host = Host.launch();
        ActivityHome home = host.top(ActivityHome.class);
        View row = Seed.views(home.findViewById(R.id.rltv_contentView), R.id.ll_Main, "Lunch").get(0);
        // Only the Lunch row's bookmark control is tapped, so the Taxi entry must stay off the
        // bookmarks list.
        row.findViewById(R.id.txt_BookMars).performClick();
        host.settle();

        home.findViewById(R.id.llBookMark).performClick();
        host.settle();
        ActivityBookMarks screen = host.top(ActivityBookMarks.class);
        ListView list = screen.findViewById(R.id.lv_BookMarks);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(Host.text(list).contains("Lunch"));

        Seed.menu(host, list, "Lunch", R.id.edit);
        // Edit passes the entry to ActivityEditEntryNew as a string extra named Id.
        assertEquals(lunch, host.top(ActivityEditEntryNew.class).getIntent().getExtras().getString("Id"));
        host.top().finish();
        host.settle();

        // After the edit screen is finished, the list is looked up again from whichever bookmarks
        // screen is on top.
        Seed.menu(host, host.top(ActivityBookMarks.class).findViewById(R.id.lv_BookMarks), "Lunch", R.id.bookmarks);
        assertEquals("Remove From BookMarks Successfully", ShadowToast.getTextOfLatestToast());
        // With its last bookmark removed, the screen shows ll_NoData in place of the list.
        assertTrue(screen.findViewById(R.id.ll_NoData).isShown());
        assertFalse(list.isShown());
    }
}
