/*
 * Tests how the currency screen gets its list: first fetched from the server at
 * Constant.str_BaseUrl and stored, then read back from storage with nothing fetched, and not at
 * all while offline, when feedback is not sent either. openCurrency reaches the screen through the
 * drawer's Configurations page and returns its RecyclerView, and code reads the currency code
 * shown on home. The last test serves the list from its own HttpServer on the same port, answering
 * with an empty list and counting the requests.
 */
package dranolix.com.singleexpense.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import dranolix.com.singleexpense.Backend;
import dranolix.com.singleexpense.Contstant.Constant;
import dranolix.com.singleexpense.Host;
import dranolix.com.singleexpense.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityCurrencyTest {


    private static RecyclerView openCurrency(Host host, ActivityHome home) {
        Seed.drawer(host, "Configurations");
        home.findViewById(R.id.llCurrency).performClick();
        // A short idle, not settle, because the list arrives later; callers wait for the adapter
        // themselves when they need it.
        host.idleFor(100);
        return host.top(ActivityCurrency.class).findViewById(R.id.rvCurrency);
    }

    private static String code(ActivityHome home) {
        return ((TextView) home.findViewById(R.id.txt_Currency)).getText().toString();
    }

    @Test
    public void listIsFetchedStoredFilteredAndChosen() throws Exception {
        Backend.get();
        Host host = Host.launch();
        ActivityHome home = host.top(ActivityHome.class);

        RecyclerView list = openCurrency(host, home);
        // No adapter is set until the fetched list arrives, so waitFor polls for it.
        host.waitFor(() -> list.getAdapter() != null);
        assertTrue(list.getAdapter().getItemCount() > 200);
        // The loading dialog has closed once the list is shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ((EditText) host.top().findViewById(R.id.edtSearch)).setText("fRaN");
        host.idleFor(100);
        assertEquals(1, list.getAdapter().getItemCount());
        // Each row shows country, code and symbol on separate lines.
        assertEquals("France\nEUR\n€\n", Host.text(list.getChildAt(0)));
        // Choosing a row closes the currency screen and brings home back on top.
        list.getChildAt(0).performClick();
        host.settle();
        host.top(ActivityHome.class);
        assertEquals("EUR", code(home));

        Seed.drawer(host, "Transactions");
        // The home totals now show the € symbol with two decimals.
        assertEquals("€0.00", ((TextView) home.findViewById(R.id.txt_Income)).getText().toString());

        // With the table filled, the list comes from it: nothing is fetched, even with the server down.
        Backend.down(() -> {
            // The list is filled from the stored rows, and no error toast appears even though the
            // server is not answering.
            RecyclerView stored = openCurrency(host, home);
            assertTrue(stored.getAdapter().getItemCount() > 200);
            assertNull(ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void offlineNothingIsFetchedOrSent() throws Exception {
        // Taking the feedback count first lets the end of the test check that no feedback was sent
        // offline.
        int kept = Backend.get().feedback().size();
        Host host = Host.launch();
        ActivityHome home = host.top(ActivityHome.class);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app treats the device as offline.
        shadowOf(network).setActiveNetworkInfo(null);

        RecyclerView list = openCurrency(host, home);
        // Offline, the screen sets no adapter at all and shows a toast instead.
        assertNull(list.getAdapter());
        assertEquals("No Internet! Please Turn on Your Internet", ShadowToast.getTextOfLatestToast());
        host.back();

        Seed.drawer(host, "Feedback");
        ((EditText) home.findViewById(R.id.edtName)).setText("Ann");
        ((EditText) home.findViewById(R.id.edtEmail)).setText("ann@example.com");
        // Sending feedback is refused by the same connectivity check, with different toast text.
        home.findViewById(R.id.btn_Save).performClick();
        host.settle();
        assertEquals("No Internet! Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(kept, Backend.get().feedback().size());
    }

    @Test
    public void anEmptyListIsAskedForOnce() throws Exception {
        Backend.get();
        Host host = Host.launch();
        ActivityHome home = host.top(ActivityHome.class);
        // The handler runs on the server's own thread, so the count is kept in an AtomicInteger.
        AtomicInteger asked = new AtomicInteger();
        Backend.down(() -> {
            HttpServer server;
            try {
                // The server binds to the port of the app's base URL, so the app's requests reach
                // this handler.
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(Constant.str_BaseUrl).getPort()), 0);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            server.createContext("/", exchange -> {
                asked.incrementAndGet();
                // A success reply whose response array is empty.
                byte[] body = "{\"isSuccess\":true,\"response\":[]}".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
            try {
                openCurrency(host, home);
                // Waits for the first request and for the loading dialog to close; the extra 500
                // ms gives any second request time to arrive.
                host.waitFor(() -> asked.get() > 0 && !ShadowDialog.getLatestDialog().isShowing());
                host.idleFor(500);
            } finally {
                server.stop(0);
            }
        });
        // Exactly one request: an empty list is not asked for again.
        assertEquals(1, asked.get());
    }
}
