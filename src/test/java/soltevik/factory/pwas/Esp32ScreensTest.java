/*
 * Opens each device screen with the extras the PIN screen sends and waits for its loading dialog
 * to close. It then checks what the screen shows, what its buttons start, and what its editors
 * write to the state files under Hotspot.ESP32. The helpers follow a user's path: open loads a
 * screen, next clicks a view and takes the Intent it started, update clicks Update and waits for
 * messageResult, and restart waits for the return to MainActivity. The editor test depends on its
 * own order, because each editor reads back what the one before it wrote.
 */
package soltevik.factory.pwas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

/** The ESP32 screens over HTTP against the ESP32 stand-in, entered as a user does. */
@RunWith(RobolectricTestRunner.class)
public class Esp32ScreensTest {
    /**
     * The address sent as ip_address for the device whose state files these tests read and whose
     * reports are fetched over HTTP.
     */
    private static final String ESP32 = "192.168.43.2";
    /** A plain host on the hotspot that runs no server. */
    private static final String SILENT = "192.168.43.4";

    @Before
    public void layState() throws Exception {
        // Each test starts from fresh state. The silent-device test relies on this when it asserts
        // that restart.log does not exist.
        Hotspot.reset();
    }

    @Test
    public void deviceScreensShowTheirSettingsAndOpenEditorAndReports() throws Exception {
        TagActivity_ESP tag = open(TagActivity_ESP.class);
        // Label and value are joined by a space and two line breaks, so the text must match
        // exactly.
        assertEquals("Serial Number \n\nPV4E0001", Hotspot.text(tag, R.id.serial_number_tv));
        assertEquals("RSSI Value \n\n-76", Hotspot.text(tag, R.id.range_low_tv));
        // The shown values travel to the editor as string extras, exactly as they are displayed.
        Intent tagEditor = next(tag, tag.findViewById(R.id.editConfigTable), Tag_EditConfig_ESP.class);
        assertEquals(ESP32, tagEditor.getStringExtra("ip_address"));
        assertEquals("-76", tagEditor.getStringExtra("rssi_low"));

        NonTagActivity_ESP nonTag = open(NonTagActivity_ESP.class);
        assertEquals("Serial Number \n\nPV4E0001", Hotspot.text(nonTag, R.id.serial_number_tv));
        assertEquals("Range Low \n\n1.5", Hotspot.text(nonTag, R.id.range_low_tv));
        assertEquals("Range High \n\n6", Hotspot.text(nonTag, R.id.range_high_tv));
        Intent nonTagEditor = next(nonTag, nonTag.findViewById(R.id.editConfigTable), NonTag_EditConfig_ESP.class);
        assertEquals(ESP32, nonTagEditor.getStringExtra("ip_address"));
        assertEquals("1.5", nonTagEditor.getStringExtra("range_low"));
        assertEquals("6", nonTagEditor.getStringExtra("range_high"));

        ComboActivity_ESP combo = open(ComboActivity_ESP.class);
        // Only the combo screen formats its serial on one line with a colon.
        assertEquals("Serial Number : PV4E0001", Hotspot.text(combo, R.id.serial_number_tv));
        assertEquals("Range Low \n\n1.5", Hotspot.text(combo, R.id.range_low_tv));
        assertEquals("Range High \n\n6", Hotspot.text(combo, R.id.range_high_tv));
        assertEquals("RSSI Value \n\n-76", Hotspot.text(combo, R.id.rssi_low_tv));
        Intent comboEditor = next(combo, combo.findViewById(R.id.editConfigTable), Combo_EditConfig_ESP.class);
        assertEquals(ESP32, comboEditor.getStringExtra("ip_address"));
        assertEquals("-76", comboEditor.getStringExtra("rssi_low"));
        assertEquals("1.5", comboEditor.getStringExtra("range_low"));
        assertEquals("6", comboEditor.getStringExtra("range_high"));

        // All three screens share a Report button, found by its label, and a back button that
        // finishes the screen.
        for (Activity screen : List.of(tag, nonTag, combo)) {
            Intent reports = next(screen, Hotspot.labelled(screen, "Report"), Report_01_ESP.class);
            assertEquals(ESP32, reports.getStringExtra("ip_address"));
            assertEquals("read_folder=/", reports.getStringExtra("report_URL"));

            screen.findViewById(R.id.back_btn).performClick();
            assertTrue(screen.isFinishing());
        }
        // Fresh screens are opened because the ones above are already finishing. Exit calls
        // System.exit, which exitStatus catches, and the status asked for must be 0.
        for (Class<? extends Activity> type : List.of(TagActivity_ESP.class, NonTagActivity_ESP.class, ComboActivity_ESP.class)) {
            Activity screen = open(type);
            assertEquals(0, Hotspot.exitStatus(() -> Hotspot.tap(screen, "Exit")));
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void editorsUpdateTheDeviceAndRestartIt() throws Exception {
        // Order matters in this test. Each editor starts from the values the previous one wrote,
        // so the combo editor later shows -90, 0.8 and 7.5.
        Tag_EditConfig_ESP tag = editor(TagActivity_ESP.class, Tag_EditConfig_ESP.class);
        assertEquals("-76", spinner(tag, R.id.rssi_low_spinner).getText().toString());
        Hotspot.choose(spinner(tag, R.id.rssi_low_spinner), "-90");
        // update waits for the device's answer, so the state file is read only after the write.
        update(tag, "Data Successfully Updated.");
        assertEquals("-90", state("rssi.txt"));

        NonTag_EditConfig_ESP nonTag = editor(NonTagActivity_ESP.class, NonTag_EditConfig_ESP.class);
        assertEquals("1.5 Meters", spinner(nonTag, R.id.range_low_spinner).getText().toString());
        assertEquals("6 Meters", spinner(nonTag, R.id.range_high_spinner).getText().toString());
        // The spinner items carry a Meters suffix, but the state checks below show that only the
        // number is stored.
        Hotspot.choose(spinner(nonTag, R.id.range_low_spinner), "0.8 Meters");
        Hotspot.choose(spinner(nonTag, R.id.range_high_spinner), "7.5 Meters");
        update(nonTag, "Data Successfully Updated.");
        assertEquals("0.8", state("range_low.txt"));
        assertEquals("7.5", state("range_high.txt"));

        Combo_EditConfig_ESP combo = editor(ComboActivity_ESP.class, Combo_EditConfig_ESP.class);
        assertEquals("-90", spinner(combo, R.id.rssi_low_spinner).getText().toString());
        assertEquals("0.8 Meters", spinner(combo, R.id.range_low_spinner).getText().toString());
        assertEquals("7.5 Meters", spinner(combo, R.id.range_high_spinner).getText().toString());
        Hotspot.choose(spinner(combo, R.id.rssi_low_spinner), "-1");
        Hotspot.choose(spinner(combo, R.id.range_low_spinner), "2.5 Meters");
        // A range high of 0 below a range low of 2.5 is stored as given.
        Hotspot.choose(spinner(combo, R.id.range_high_spinner), "0 Meters");
        update(combo, "Data Successfully Updated.");
        assertEquals("-1", state("rssi.txt"));
        assertEquals("2.5", state("range_low.txt"));
        assertEquals("0", state("range_high.txt"));

        // Each restart adds one line to restart.log, so after the n-th screen the log has n lines.
        int restarts = 0;
        for (Activity screen : List.of(tag, nonTag, combo)) {
            restart(screen);
            assertEquals(++restarts, state("restart.log").split("\n").length);
        }
    }

    @Test
    public void reportsBrowserListsFoldersAndOpensReportsInTheBrowser() throws Exception {
        ComboActivity_ESP combo = open(ComboActivity_ESP.class);
        // The Report Intent from the combo screen starts the list at the root folder.
        Report_01_ESP root = Robolectric.buildActivity(Report_01_ESP.class,
                next(combo, Hotspot.labelled(combo, "Report"), Report_01_ESP.class)).setup().get();
        Map<String, View> folders = rows(root);
        assertEquals(List.of("/2024-05-01", "/2024-05-02"), List.copyOf(folders.keySet()));

        // Clicking a folder opens the same activity again, with read_folder set to that folder's
        // path.
        Intent folderIntent = next(root, folders.get("/2024-05-02"), Report_01_ESP.class);
        assertEquals("read_folder=/2024-05-02", folderIntent.getStringExtra("report_URL"));
        Report_01_ESP folder = Robolectric.buildActivity(Report_01_ESP.class, folderIntent).setup().get();
        Map<String, View> reports = rows(folder);
        assertEquals(List.of("/2024-05-02/Non-Tag-2024-05-02.txt", "/2024-05-02/Tag-Data-2024-05-02.txt"), List.copyOf(reports.keySet()));

        // A report file row opens the browser at the device's report_download address rather than
        // another list.
        reports.get("/2024-05-02/Tag-Data-2024-05-02.txt").performClick();
        Intent browser = shadowOf(folder).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        String address = "http://" + ESP32 + "/HTTP_GET?report_download=/2024-05-02/Tag-Data-2024-05-02.txt";
        assertEquals(address, browser.getDataString());
        // Fetching that address over real HTTP checks that the device serves the file's exact
        // content from the stubs data.
        try (InputStream in = new URL(address).openStream()) {
            assertEquals(Hotspot.read(Path.of("stubs/data/esp32/reports/2024-05-02/Tag-Data-2024-05-02.txt")),
                    new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void serialNumberScreenShowsWritesAndScansTheSerial() throws Exception {
        SerialNumberActivity_ESP serial = open(SerialNumberActivity_ESP.class);
        assertEquals("PV4E0001", Hotspot.text(serial, R.id.current_serialNo));
        assertEquals("PV4E0001", Hotspot.text(serial, R.id.serial_no));
        assertEquals("Combo", spinner(serial, R.id.device_values_spinner).getText().toString());

        ((TextView) serial.findViewById(R.id.serial_no)).setText("PV3E0042");
        Hotspot.choose(spinner(serial, R.id.device_values_spinner), "Non-Tag");
        update(serial, "Data Successfully Updated.");
        assertEquals("PV3E0042", state("serial.txt"));
        assertEquals("Non-Tag", state("device_type.txt"));

        // Scan first asks for the camera; once granted, it opens the scanner
        Hotspot.tap(serial, "Scan");
        // Without the permission, Scan requests CAMERA. That request is also recorded as an
        // ACTION_REQUEST_PERMISSIONS activity start, which is consumed here so the next check sees
        // the scanner.
        assertEquals(Manifest.permission.CAMERA, shadowOf(serial).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(serial).getNextStartedActivity().getAction());
        // Once the permission is granted, a second Scan tap opens the scanner and finishes the
        // serial screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent scanIntent = next(serial, Hotspot.labelled(serial, "Scan"), SerialNumberScanActivity_ESP.class);
        assertEquals(ESP32, scanIntent.getStringExtra("ip_address"));
        assertEquals("PV4E0001", scanIntent.getStringExtra("current_serialNo"));
        assertTrue(serial.isFinishing());

        // The barcode image path reaches the scanner through a system property. The property is
        // cleared in finally so that later tests do not scan the same frame.
        Path frame = Hotspot.barcode("PV2E0077");
        System.setProperty("codescanner.frame", frame.toString());
        Intent back;
        SerialNumberScanActivity_ESP scan;
        try {
            scan = Robolectric.buildActivity(SerialNumberScanActivity_ESP.class, scanIntent).setup().get();
            // peek leaves the Intent in place for the get on the next line.
            Hotspot.waitFor("the scanned serial", () -> shadowOf(scan).peekNextStartedActivity() != null);
            back = shadowOf(scan).getNextStartedActivity();
        } finally {
            System.clearProperty("codescanner.frame");
        }
        assertTrue(scan.isFinishing());
        // The scanned text is shown as a toast before the scanner returns.
        assertEquals("PV2E0077", ShadowToast.getTextOfLatestToast());
        assertEquals(SerialNumberActivity_ESP.class.getName(), back.getComponent().getClassName());
        assertEquals(ESP32, back.getStringExtra("ip_address"));

        // The returned Intent rebuilds the serial screen. The scanned value fills serial_no, while
        // current_serialNo is loaded from the device again.
        SerialNumberActivity_ESP scanned = Robolectric.buildActivity(SerialNumberActivity_ESP.class, back).setup().get();
        assertEquals("PV2E0077", Hotspot.text(scanned, R.id.serial_no));
        assertEquals("PV4E0001", Hotspot.text(scanned, R.id.current_serialNo));
    }

    @Test
    public void deviceThatCannotStoreAValueAnswersFalseAndTheScreensSayFailed() throws Exception {
        // All four screens are loaded before the files break, so they hold valid values and only
        // the write step fails.
        List<Activity> screens = List.of(
                editor(TagActivity_ESP.class, Tag_EditConfig_ESP.class),
                editor(NonTagActivity_ESP.class, NonTag_EditConfig_ESP.class),
                editor(ComboActivity_ESP.class, Combo_EditConfig_ESP.class),
                open(SerialNumberActivity_ESP.class));
        // The device's files for RSSI, range low and serial can no longer be written
        for (String name : List.of("rssi.txt", "range_low.txt", "serial.txt")) {
            // Replacing each file with a directory of the same name makes writing that path fail.
            Files.delete(Hotspot.ESP32.resolve(name));
            Files.createDirectory(Hotspot.ESP32.resolve(name));
        }
        for (Activity screen : screens) {
            // The toasts are reset for each screen, so the check sees only this screen's toast.
            ShadowToast.reset();
            update(screen, "Updated data failed.");
            assertEquals("Please check your wifi connection.", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void editorsOfADeviceThatDoesNotAnswerSayFailedAndRestartStillLeaves() throws Exception {
        List<Class<? extends Activity>> screens = List.of(TagActivity_ESP.class, NonTagActivity_ESP.class, ComboActivity_ESP.class);
        List<Class<? extends Activity>> editors = List.of(Tag_EditConfig_ESP.class, NonTag_EditConfig_ESP.class, Combo_EditConfig_ESP.class);
        for (int i = 0; i < screens.size(); i++) {
            // The device has gone from the hotspot; its address now answers nothing
            Activity editor = editorAt(screens.get(i), editors.get(i), SILENT);
            ShadowToast.reset();
            update(editor, "Updated data failed.");
            // Unlike a device that answers false, this case shows no toast, only the failed
            // message.
            assertEquals(0, ShadowToast.shownToastCount());
            // Restart still leaves for MainActivity when the device does not answer.
            restart(editor);
        }
        // No restart reached the ESP32 address, so the log was never created.
        assertFalse(Files.exists(Hotspot.ESP32.resolve("restart.log")));
    }

    /**
     * A device that does not answer, and one that answers an empty array at its root and objects
     * without the expected values elsewhere: each screen closes its wait and says so.
     */
    @Test
    public void screensOfADeviceThatFailsOrAnswersNothingCloseTheirWaitAndSaySo() throws Exception {
        // Port 0 takes a free port. The server answers [] at the root path and [{}] at every other
        // path, both with status 200.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            byte[] reply = (exchange.getRequestURI().getPath().equals("/") ? "[]" : "[{}]").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(reply);
            }
        });
        empty.start();
        try {
            // Each screen is tried against SILENT and then against the local server. The assert
            // message names the screen and the address, so a failure shows which pair broke.
            for (String address : List.of(SILENT, "127.0.0.1:" + empty.getAddress().getPort())) {
                for (Class<? extends Activity> screen : List.of(TagActivity_ESP.class, NonTagActivity_ESP.class,
                        ComboActivity_ESP.class, SerialNumberActivity_ESP.class)) {
                    ShadowToast.reset();
                    Activity activity = open(screen, address);
                    assertEquals(screen.getSimpleName() + " " + address, "Please check your wifi connection.", ShadowToast.getTextOfLatestToast());
                    // The serial screen also gets a typed serial and a submit, which must fail as
                    // well.
                    if (screen == SerialNumberActivity_ESP.class) {
                        ((TextView) activity.findViewById(R.id.serial_no)).setText("PV3E0042");
                        update(activity, "Updated data failed.");
                    }
                }
            }
            // Built by hand with the report extras, so the list loads from SILENT.
            Intent reports = new Intent().putExtra("ip_address", SILENT).putExtra("report_URL", "read_folder=/");
            ShadowToast.reset();
            // A failed listing leaves no rows and shows the connection toast.
            assertEquals(0, rows(Robolectric.buildActivity(Report_01_ESP.class, reports).setup().get()).size());
            assertEquals("Please check your wifi connection.", ShadowToast.getTextOfLatestToast());
            // The editors, opened from a loaded screen, then pointed at the empty device
            String emptyAddress = "127.0.0.1:" + empty.getAddress().getPort();
            // Each editor comes from a screen loaded at ESP32, so it has values, and is then sent
            // to the local server, whose [{}] answer lacks the expected values.
            update(editorAt(TagActivity_ESP.class, Tag_EditConfig_ESP.class, emptyAddress), "Updated data failed.");
            update(editorAt(NonTagActivity_ESP.class, NonTag_EditConfig_ESP.class, emptyAddress), "Updated data failed.");
            update(editorAt(ComboActivity_ESP.class, Combo_EditConfig_ESP.class, emptyAddress), "Updated data failed.");
        } finally {
            // stop(0) closes at once. It runs in finally so that a failed assert does not leave
            // the port bound.
            empty.stop(0);
        }
    }

    /** Starts a screen with the Intent LoginPinActivity sends for the ESP32, and waits for its load. */
    private static <T extends Activity> T open(Class<T> screen) throws InterruptedException {
        return open(screen, ESP32);
    }

    /** Starts a screen with the Intent LoginPinActivity sends for a device at the address, and waits for its load. */
    private static <T extends Activity> T open(Class<T> screen, String address) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("ip_address", address)
                .putExtra("barcode_scan_txt", "");
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The latest dialog right after setup is taken to be the screen's loading dialog. It is
        // captured before anything else can show a dialog.
        Dialog wait = ShadowDialog.getLatestDialog();
        // The dialog closes whether the load succeeded or failed, so this wait ends either way.
        Hotspot.waitFor(screen.getSimpleName() + "'s load", () -> !wait.isShowing());
        return activity;
    }

    /** The editor a loaded device screen's edit button opens. */
    private static <T extends Activity> T editor(Class<? extends Activity> screen, Class<T> editor) throws InterruptedException {
        Activity device = open(screen);
        return Robolectric.buildActivity(editor, next(device, device.findViewById(R.id.editConfigTable), editor)).setup().get();
    }

    /** The editor a loaded device screen's edit button opens, pointed at another address. */
    private static Activity editorAt(Class<? extends Activity> screen, Class<? extends Activity> editor, String address)
            throws InterruptedException {
        Activity device = open(screen);
        // The edit button's Intent carries the loaded values. Only ip_address is replaced, so the
        // editor has normal values but a different target.
        Intent intent = next(device, device.findViewById(R.id.editConfigTable), editor);
        intent.putExtra("ip_address", address);
        return Robolectric.buildActivity(editor, intent).setup().get();
    }

    /** Clicks the view and gives the activity it started (of the given class, if one is named). */
    private static Intent next(Activity activity, View view, Class<?> expected) {
        view.performClick();
        // The Intent is consumed, so the next call sees the next start. When expected is null, any
        // started activity is accepted.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started by " + activity.getClass().getSimpleName(), intent);
        if (expected != null) {
            assertEquals(expected.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    /** Clicks Update (Submit on the serial screen) and waits for the shown answer. */
    private static void update(Activity screen, String expected) throws InterruptedException {
        // Only the serial screen has serialNo_btn_submit. The other screens fall back to the view
        // labelled Update.
        View submit = screen.findViewById(R.id.serialNo_btn_submit);
        (submit != null ? submit : Hotspot.labelled(screen, "Update")).performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        // The wait dialog must be showing right after the click and closed once messageResult has
        // text.
        assertTrue(wait.isShowing());
        // messageResult stays empty until the answer arrives, so its first text is the result.
        Hotspot.waitFor("the update's answer", () -> Hotspot.text(screen, R.id.messageResult).length() > 0);
        assertEquals(expected, Hotspot.text(screen, R.id.messageResult));
        assertFalse(wait.isShowing());
    }

    /** Clicks Restart and checks it leaves for MainActivity. */
    private static void restart(Activity editor) throws InterruptedException {
        Hotspot.tap(editor, "Restart");
        // The restart may wait on the network, so the looper runs until a start is queued.
        Hotspot.waitFor("the restart", () -> shadowOf(editor).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The report list's rows once it has loaded. */
    private static Map<String, View> rows(Report_01_ESP report) throws InterruptedException {
        // Captured right after setup, as in open, so the list's own wait dialog is the one
        // watched.
        Dialog wait = ShadowDialog.getLatestDialog();
        Hotspot.waitFor("the report list", () -> !wait.isShowing());
        return Hotspot.rows(report);
    }

    private static MaterialBetterSpinner spinner(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static String state(String name) throws Exception {
        // strip removes surrounding whitespace, so a value written with a trailing newline still
        // equals the plain text.
        return Hotspot.read(Hotspot.ESP32.resolve(name)).strip();
    }
}
