/*
 * Runs the app's first screens under Robolectric and checks where each one leads by reading the
 * Intent it passes to startActivity, which Robolectric records instead of launching. One test
 * empties the neighbour table so the scan finds no device, then makes the saved addresses
 * reachable again. The other test drives the PIN numpad for three devices.
 */
package soltevik.factory.pwas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void emptyHotspotShowsNotFoundAndRetryRescans() throws Exception {
        List<String> clients = neighbours();
        // ip neigh flush all drops every entry, so the scan result passed on as
        // ipAddressListHotspot is expected to be the empty string.
        Hotspot.run("ip", "neigh", "flush", "all");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Intent home = shadowOf(main).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
            assertEquals("", home.getStringExtra("ipAddressListHotspot"));
            assertTrue(main.isFinishing());

            HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
            Hotspot.later(5);
            AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(alert.isShowing());
            TextView message = alert.findViewById(android.R.id.message);
            assertEquals("Sorry PWAS device not found, check hotspot connection.", message.getText().toString());

            // Pressing the positive button is expected to start MainActivity again and finish
            // HomeActivity, so the scan runs again from the start.
            alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Hotspot.later(0);
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        } finally {
            // Each ping sends one packet and waits at most 2 s. Reaching an address puts it back
            // in the neighbour table that was flushed above.
            for (String address : clients) {
                Hotspot.run("ping", "-c", "1", "-W", "2", address);
            }
        }
    }

    @Test
    public void pinOpensTheDeviceScreenOnlyWhenRight() {
        LoginPinActivity pi = login("Raspberry_Pi", "PV2R0001");
        assertEquals("PV2R0001", ((TextView) pi.findViewById(R.id.name_textview)).getText().toString());
        assertEquals(R.drawable.tag, drawableOf(pi.findViewById(R.id.circular_image_view)));

        // A wrong PIN is rejected once its fourth digit is typed: the message shows, every dot
        // goes back to empty and no activity is started.
        Hotspot.type(pi, "1234");
        assertEquals("Wrong PIN, please try again.", ((TextView) pi.findViewById(R.id.message_textview)).getText().toString());
        assertEquals(R.drawable.dot_empty, drawableOf(pi.findViewById(R.id.dot_one)));
        assertEquals(R.drawable.dot_empty, drawableOf(pi.findViewById(R.id.dot_four)));
        assertEquals(null, shadowOf(pi).getNextStartedActivity());

        // Typing 2 and 5, then Back, leaves 2. Adding 5, 8 and 0 makes the PIN 2580, which is
        // expected to open TagActivity with the same ip_address and finish the PIN screen.
        Hotspot.type(pi, "25");
        assertEquals(R.drawable.dot_filled, drawableOf(pi.findViewById(R.id.dot_two)));
        pi.findViewById(R.id.btnNumpadBack).performClick();
        assertEquals(R.drawable.dot_empty, drawableOf(pi.findViewById(R.id.dot_two)));
        Hotspot.type(pi, "580");
        Intent tag = shadowOf(pi).getNextStartedActivity();
        assertEquals(TagActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("192.168.43.3", tag.getStringExtra("ip_address"));
        assertTrue(pi.isFinishing());

        // The device name picks the next screen: Combo leads to ComboActivity_ESP, where
        // Raspberry_Pi led to TagActivity.
        LoginPinActivity esp = login("Combo", "PV4E0001");
        Hotspot.type(esp, pi.getString(R.string.login_pin));
        assertEquals(ComboActivity_ESP.class.getName(), shadowOf(esp).getNextStartedActivity().getComponent().getClassName());

        // With the serial No_Serial, a Raspberry_Pi device goes to SerialNumberActivity with an
        // empty barcode_scan_txt instead.
        LoginPinActivity blank = login("Raspberry_Pi", "No_Serial");
        Hotspot.type(blank, pi.getString(R.string.login_pin));
        Intent serial = shadowOf(blank).getNextStartedActivity();
        assertEquals(SerialNumberActivity.class.getName(), serial.getComponent().getClassName());
        assertEquals("", serial.getStringExtra("barcode_scan_txt"));
    }

    private static LoginPinActivity login(String deviceName, String serialNumber) {
        Intent intent = new Intent()
                .putExtra("ip_address", "192.168.43.3")
                .putExtra("deviceName", deviceName)
                .putExtra("serialNumber", serialNumber);
        return Robolectric.buildActivity(LoginPinActivity.class, intent).setup().get();
    }

    /**
     * Robolectric's shadow records the resource id a drawable was created from, so the tests
     * compare ids rather than images.
     */
    private static int drawableOf(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private static List<String> neighbours() throws Exception {
        List<String> addresses = new ArrayList<>();
        // Each line of ip neigh show begins with the address. An empty table gives one empty
        // string, which the blank check drops, so the list comes back empty.
        for (String line : Hotspot.run("ip", "neigh", "show").split("\n")) {
            if (!line.isBlank()) {
                addresses.add(line.split(" ")[0]);
            }
        }
        return addresses;
    }
}
