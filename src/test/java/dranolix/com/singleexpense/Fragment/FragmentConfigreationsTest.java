/*
 * Checks the Configurations screen. With EUR saved as the selected code and a matching currency
 * row inserted, the screen shows the passcode switch label and "EUR", each of three rows opens its
 * own activity, and the passcode row swaps the home content to FragmentPasscode.
 */
package dranolix.com.singleexpense.Fragment;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dranolix.com.singleexpense.Host;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.SessionManager;
import dranolix.com.singleexpense.activity.ActivityAccount;
import dranolix.com.singleexpense.activity.ActivityCategory;
import dranolix.com.singleexpense.activity.ActivityCurrency;
import dranolix.com.singleexpense.activity.ActivityHome;
import dranolix.com.singleexpense.activity.Seed;
import dranolix.com.singleexpense.database.Database;

@RunWith(RobolectricTestRunner.class)
public class FragmentConfigreationsTest {

    @Test
    public void showsPasscodeStateAndCurrencyCodeAndRowsOpenTheirScreens() {
        // The session and the database are written before launch, so the screen reads them when it
        // first loads.
        new SessionManager(RuntimeEnvironment.getApplication()).setKEY_SelectedCountryCode("EUR");
        ContentValues euro = new ContentValues();
        euro.put("countryName", "Germany");
        euro.put("currencyName", "Euro");
        euro.put("currencyCode", "EUR");
        euro.put("currencySymbol", "€");
        new Database(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("currency", null, euro);
        Host host = Host.launch();
        Seed.drawer(host, "Configurations");
        ActivityHome home = host.top(ActivityHome.class);
        assertEquals("Turn on", ((TextView) home.findViewById(R.id.txt_Switch)).getText().toString());
        assertEquals("EUR", ((TextView) home.findViewById(R.id.txt_Currency)).getText().toString());

        int[] rows = {R.id.llCurrency, R.id.llCategory, R.id.llAccounts};
        Class<?>[] screens = {ActivityCurrency.class, ActivityCategory.class, ActivityAccount.class};
        // rows[i] and screens[i] pair by index. host.back() returns to home each time, so home is
        // looked up again on every pass.
        for (int i = 0; i < rows.length; i++) {
            host.top(ActivityHome.class).findViewById(rows[i]).performClick();
            host.settle();
            assertEquals(screens[i], host.top().getClass());
            host.back();
        }
        // The passcode row opens no activity; it replaces the fragment in rltv_contentView
        // instead.
        home.findViewById(R.id.llPasscode).performClick();
        host.settle();
        assertEquals(FragmentPasscode.class,
                home.getSupportFragmentManager().findFragmentById(R.id.rltv_contentView).getClass());
    }
}
