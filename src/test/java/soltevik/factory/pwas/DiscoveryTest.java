/*
 * Runs host discovery the way the app does. MainActivity starts, its started Intent is passed to
 * HomeActivity, and the test waits until HomeActivity's userInfo holds the expected number of
 * devices before reading the list rows. Each row is keyed by the text of its ipAddress view: a
 * recognised device shows its serial there, and any other host shows its address. Device state is
 * laid anew before every test, so a test that edits it, such as the short-serial one, does not
 * affect the next.
 */
package soltevik.factory.pwas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {

    @Before
    public void layState() throws Exception {
        // Undoes any state-file edit made by an earlier test.
        Hotspot.reset();
    }

    @Test
    public void listsEachHotspotDeviceWithItsSerialAndIcon() throws Exception {
        HomeActivity home = discover(3);
        Map<String, String> rows = new TreeMap<>();
        for (View row : Hotspot.rows(home).values()) {
            UserInfo info = (UserInfo) row.getTag();
            // getCreatedFromResId gives the drawable's resource id. The entry name of that id is
            // compared, such as combo, because generated ids differ between builds.
            int icon = shadowOf(((ImageView) row.findViewById(R.id.device_image)).getDrawable()).getCreatedFromResId();
            rows.put(((TextView) row.findViewById(R.id.ipAddress)).getText().toString(),
                    info.hostname + " " + info.deviceName + " " + home.getResources().getResourceEntryName(icon));
        }
        Map<String, String> expected = new TreeMap<>();
        // The two recognised devices show their serial in ipAddress. The third shows its address,
        // while hostname holds the address for all three.
        expected.put("PV4E0001", "192.168.43.2 Combo combo");
        expected.put("PV2R0001", "192.168.43.3 Raspberry_Pi tag");
        expected.put("192.168.43.4", "192.168.43.4 NoESP_NoRpi no_device");
        assertEquals(expected, rows);
    }

    @Test
    public void aRaspberryPiWithAShortSerialIsListedWithNoDeviceIcon() throws Exception {
        // A serial of just PV becomes the row text. The icon then falls back to no_device.
        Hotspot.write(Hotspot.PI.resolve("Configuration/Serial.txt"), "PV\n");
        HomeActivity home = discover(3);
        View row = Hotspot.rows(home).get("PV");
        int icon = shadowOf(((ImageView) row.findViewById(R.id.device_image)).getDrawable()).getCreatedFromResId();
        assertEquals("no_device", home.getResources().getResourceEntryName(icon));
    }

    @Test
    public void hostsFailingBothProbesKeepTheirOwnAddress() throws Exception {
        // Each address in the extra is preceded by a slash. Both hosts are expected to fail the
        // probes, so the rows show the bare addresses.
        Intent intent = new Intent().putExtra("ipAddressListHotspot", "/192.168.43.4/127.0.0.2");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        Hotspot.waitFor("two rows", () -> home.userInfo.size() == 2);
        // TreeMap sorts the keys, so the check does not depend on which probe finished first.
        assertEquals("[127.0.0.2, 192.168.43.4]", new TreeMap<>(Hotspot.rows(home)).keySet().toString());
    }

    @Test
    public void rowsOpenThePinOrTheBrowserAndTheScreenRefreshesOrAsksToExit() throws Exception {
        HomeActivity home = discover(3);
        Map<String, View> rows = Hotspot.rows(home);

        // getNextStartedActivity consumes the Intent it returns, so each click's Intent is read
        // before the next click.
        rows.get("PV2R0001").performClick();
        Intent pi = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginPinActivity.class.getName(), pi.getComponent().getClassName());
        assertEquals("192.168.43.3", pi.getStringExtra("ip_address"));
        assertEquals("Raspberry_Pi", pi.getStringExtra("deviceName"));
        assertEquals("PV2R0001", pi.getStringExtra("serialNumber"));

        rows.get("PV4E0001").performClick();
        Intent esp = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginPinActivity.class.getName(), esp.getComponent().getClassName());
        assertEquals("Combo", esp.getStringExtra("deviceName"));

        // A host with no recognised device opens a VIEW Intent for its http address instead of the
        // PIN screen.
        rows.get("192.168.43.4").performClick();
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("http://192.168.43.4"), browser.getData());

        // Back asks before exiting. The negative button is then clicked to close the question
        // before Refresh is tapped.
        home.onBackPressed();
        TextView question = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Do you want to exit application?", question.getText().toString());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        Hotspot.tap(home, "Refresh");
        // Refresh starts MainActivity again, which restarts discovery.
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The start as the phone makes it: MainActivity reads the hotspot, HomeActivity probes it. */
    private static HomeActivity discover(int devices) throws Exception {
        // setup runs create, start and resume. The Intent MainActivity then starts is passed to
        // HomeActivity unchanged, so its extras arrive as the app sends them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Probes answer on other threads, so waitFor runs the main looper until all rows are in,
        // failing after 20 seconds.
        Hotspot.waitFor(devices + " rows", () -> home.userInfo.size() == devices);
        return home;
    }
}
