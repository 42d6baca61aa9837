/*
 * Drives the app's Raspberry Pi screens end to end under Robolectric. Each test logs in through
 * the PIN screen with enter, builds the screen that login started with open, and then polls views
 * and device files through Hotspot.waitFor until the expected text appears. The device's state is
 * a set of files under Hotspot.PI, reached through conf. A test steers what a screen reads by
 * writing or appending those files, and checks what an editor wrote by reading them back. Helpers
 * bundle the taps, confirm dialogs and waits that the Tag, Non Tag and Combo screens and their
 * editors share.
 */
package soltevik.factory.pwas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ntt.customgaugeview.library.GaugeView;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The Raspberry Pi screens over SSH against the Pi stand-in, entered through the PIN screen
 * and from the screen before each. Live screens always end with Back (or Exit), which stops their
 * timers' reads.
 */
@RunWith(RobolectricTestRunner.class)
public class RaspberryPiScreensTest {
    /**
     * Address of the device that has the files. editorIntent waits for a loaded live screen only
     * when given this address, because a screen pointed at NO_SSH never loads.
     */
    private static final String PI = "192.168.43.3";
    /** The plain host: it runs no SSH server, so every connection to it is refused. */
    private static final String NO_SSH = "192.168.43.4";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Before
    public void layState() throws Exception {
        // Runs before every test. The editors test calls it again between editors because restart
        // and deleteReports change min_rssi.txt, Tag-Reading.txt and Tagsheets, and later checks
        // expect the first values again, such as the min RSSI of 170.
        Hotspot.reset();
    }

    @Test
    public void tagScreenFollowsTheTagInBothFormatsAndOpensItsEditor() throws Exception {
        // The returned Intent is kept so the same Tag screen can be opened twice more below, each
        // time with different device files, without logging in again.
        Intent screen = enter(PI, "PV2R0001");
        TagActivity tag = open(TagActivity.class, screen);
        // The new-format detection text is a header, the MAC and the RSSI, each separated by a
        // blank line. The wait returns only once the first timer read has filled it.
        Hotspot.waitFor("the detected tag", () -> Hotspot.text(tag, R.id.current_tag_detection_tv)
                .equals("Tag Detection with RSSI\n\nac:23:3f:a1:b2:c3\n\n-62"));
        assertEquals("Serial Number \n\nPV2R0001", Hotspot.text(tag, R.id.serial_number_tv));
        // The actual text is passed as the assertion message, so a failure shows what the screen
        // held instead of only false.
        assertTrue(Hotspot.text(tag, R.id.range_low_tv), Hotspot.text(tag, R.id.range_low_tv).endsWith(" \n\n170"));
        // The latest dialog is the screen's wait dialog, so its not showing means the first load
        // finished.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // While open it reads on: a tag of another maker is never shown, the next ac:23:3f: tag is
        Hotspot.write(conf("Tag-Reading.txt"), "11:22:33:44:55:66 -40\n");
        Hotspot.write(conf("min_rssi.txt"), "190\n");
        // A one-element array lets the lambda below set the flag from inside, since a captured
        // local must be effectively final.
        boolean[] foreign = {false};
        // The |= latches: once any poll sees the foreign MAC, foreign stays true and this supplier
        // returns false on every later poll. The waits that use it then time out, so even a brief
        // appearance of the foreign tag between polls fails the test.
        BooleanSupplier noForeign = () -> !(foreign[0] |= Hotspot.text(tag, R.id.current_tag_detection_tv).contains("11:22:33"));
        // min_rssi.txt is read on every tick as well, so its change from 170 to 190 proves the
        // timer kept reading while the foreign tag was present.
        Hotspot.waitFor("the new min RSSI", () -> noForeign.getAsBoolean() && Hotspot.text(tag, R.id.range_low_tv).equals("RSSI Value \n\n190"));
        Hotspot.write(conf("Tag-Reading.txt"), "ac:23:3f:d4:e5:f6 -48\n");
        Hotspot.waitFor("the next tag", () -> noForeign.getAsBoolean() && Hotspot.text(tag, R.id.current_tag_detection_tv)
                .equals("Tag Detection with RSSI\n\nac:23:3f:d4:e5:f6\n\n-48"));

        // The editor must be started with the same device address, which is its only way to reach
        // the device.
        Hotspot.tap(tag, "Edit configuration");
        assertEquals(PI, next(tag, Tag_EditConfig.class).getStringExtra("ip_address"));
        // Back must finish the screen; that is how the timer's reads stop before the next screen
        // on the same device opens.
        Hotspot.tap(tag, "Back");
        assertTrue(tag.isFinishing());

        // New format with no ac:23:3f: tag when it opens: it reads on until one comes
        Hotspot.write(conf("Tag-Reading.txt"), "11:22:33:44:55:66 -40\n");
        // This time the file holds only a foreign tag before the screen opens, so the first load
        // has no tag to show.
        TagActivity waiting = open(TagActivity.class, screen);
        // The load dialog must close even though no tag was found. Only then is the matching tag
        // written, so it can only arrive through a later timer read.
        Hotspot.waitFor("the load", () -> !ShadowDialog.getLatestDialog().isShowing());
        Hotspot.write(conf("Tag-Reading.txt"), "ac:23:3f:d4:e5:f7 -51\n");
        Hotspot.waitFor("the first tag", () -> Hotspot.text(waiting, R.id.current_tag_detection_tv)
                .equals("Tag Detection with RSSI\n\nac:23:3f:d4:e5:f7\n\n-51"));
        Hotspot.tap(waiting, "Back");

        // Old format: no Tag-Reading.txt, so the last line of the newest report is shown
        Files.delete(conf("Tag-Reading.txt"));
        TagActivity old = open(TagActivity.class, screen);
        Hotspot.waitFor("the tag of the newest report", () -> Hotspot.text(old, R.id.current_tag_detection_tv)
                .equals("Current Tag Detection\n\nac:23:3f:a1:b2:c6"));
        // A header line is appended and the timer gets at least one read with it as the last line.
        // The next waitFor then shows the screen picking up the real line that follows.
        append(conf("Tagsheets/2024-05-02/Tag-Data-2024-05-02.txt"), "Date Time\n");
        readFor(1);
        append(conf("Tagsheets/2024-05-02/Tag-Data-2024-05-02.txt"), "2024-05-02 11:02:00 ac:23:3f:a1:b2:c9 -58\n");
        Hotspot.waitFor("the report's next line", () -> Hotspot.text(old, R.id.current_tag_detection_tv)
                .equals("Current Tag Detection\n\nac:23:3f:a1:b2:c9"));
        // Exit is tapped inside Hotspot.exitStatus, and the status it reports must be 0.
        assertEquals(0, Hotspot.exitStatus(() -> Hotspot.tap(old, "Exit")));
        assertTrue(old.isFinishing());
    }

    @Test
    public void nonTagScreenShowsTheLiveDistanceOnTheGaugeAndAsText() throws Exception {
        // The serial shown comes from the device's Serial.txt, as the timer test proves by
        // rewriting it. It is set here to match the Non Tag serial given to the PIN screen.
        Hotspot.write(conf("Serial.txt"), "PV3R0001\n");
        NonTagActivity screen = open(NonTagActivity.class, enter(PI, "PV3R0001"));
        // distanceShown requires both the text and the gauge's target. Here the first value, 3.86,
        // must come from the last line of the initial Non-Tag report.
        Hotspot.waitFor("the distance", () -> distanceShown(screen, "3.86"));
        assertEquals("Serial Number \n\nPV3R0001", Hotspot.text(screen, R.id.serial_number_tv));
        assertEquals("Range Low \n\n1.0", Hotspot.text(screen, R.id.range_low_tv));
        assertEquals("Range High \n\n7", Hotspot.text(screen, R.id.range_high_tv));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Appending to the report, instead of rewriting it, matches how readings arrive: each new
        // line becomes the last one the timer reads.
        Path readings = conf("Tagsheets/2024-05-02/Non-Tag-2024-05-02.txt");
        append(readings, "2024-05-02 11:03:00 2.5\n");
        Hotspot.write(conf("range_high.txt"), "9\n");
        Hotspot.waitFor("the next distance", () -> distanceShown(screen, "2.5")
                && Hotspot.text(screen, R.id.range_high_tv).equals("Range High \n\n9"));
        // A trailing header line must not replace the shown distance. After a second of reads, 2.5
        // must still be on both the text and the gauge.
        append(readings, "Date Time\n");
        readFor(1);
        assertTrue(distanceShown(screen, "2.5"));
        // A negative reading of -0.3 must be shown as 0 on both the text and the gauge, not as the
        // raw value.
        append(readings, "2024-05-02 11:04:00 -0.3\n");
        Hotspot.waitFor("a reading below zero shown as 0", () -> distanceShown(screen, "0"));

        Hotspot.tap(screen, "Edit configuration");
        assertEquals(PI, next(screen, NonTag_EditConfig.class).getStringExtra("ip_address"));
        Hotspot.tap(screen, "Back");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void comboScreenShowsSettingsDistanceAndTagInBothFormats() throws Exception {
        Hotspot.write(conf("Serial.txt"), "PV4R0001\n");
        Intent intent = enter(PI, "PV4R0001");
        ComboActivity combo = open(ComboActivity.class, intent);
        Hotspot.waitFor("distance and tag", () -> distanceShown(combo, "3.86") && Hotspot.text(combo, R.id.current_tag_detection_tv)
                .equals("Tag Detection with RSSI\n\nac:23:3f:a1:b2:c3\n\n-62"));
        // The Combo screen formats the serial on one line with a colon, unlike the Tag and Non Tag
        // screens.
        assertEquals("Serial Number : PV4R0001", Hotspot.text(combo, R.id.serial_number_tv));
        assertEquals("Range Low \n\n1.0", Hotspot.text(combo, R.id.range_low_tv));
        assertEquals("Range High \n\n7", Hotspot.text(combo, R.id.range_high_tv));
        assertEquals("RSSI Value \n\n170", Hotspot.text(combo, R.id.rssi_low_tv));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Distance, tag and min RSSI all change together, and the single wait below passes only
        // when one screen shows all three.
        append(conf("Tagsheets/2024-05-02/Non-Tag-2024-05-02.txt"), "2024-05-02 11:03:00 2.75\n");
        Hotspot.write(conf("Tag-Reading.txt"), "ac:23:3f:d4:e5:f6 -48\n");
        Hotspot.write(conf("min_rssi.txt"), "180\n");
        Hotspot.waitFor("the next distance, tag and RSSI", () -> distanceShown(combo, "2.75")
                && Hotspot.text(combo, R.id.current_tag_detection_tv).equals("Tag Detection with RSSI\n\nac:23:3f:d4:e5:f6\n\n-48")
                && Hotspot.text(combo, R.id.rssi_low_tv).equals("RSSI Value \n\n180"));

        Hotspot.tap(combo, "Edit configuration");
        assertEquals(PI, next(combo, Combo_EditConfig.class).getStringExtra("ip_address"));
        Hotspot.tap(combo, "Back");
        assertTrue(combo.isFinishing());

        // Old format: the tag comes from the newest Tag-Data report
        Files.delete(conf("Tag-Reading.txt"));
        ComboActivity old = open(ComboActivity.class, intent);
        Hotspot.waitFor("the old-format tag", () -> distanceShown(old, "2.75")
                && Hotspot.text(old, R.id.current_tag_detection_tv).equals("Current Tag Detection\n\nac:23:3f:a1:b2:c6"));
        Hotspot.tap(old, "Back");
        assertTrue(old.isFinishing());
    }

    @Test
    public void editorsLoadUpdateRestartAndDeleteReports() throws Exception {
        // Tag: min RSSI; its restart clears Tag-Reading.txt
        Intent tagEdit = editorIntent(TagActivity.class, "PV2R0001", Tag_EditConfig.class);
        Tag_EditConfig tag = open(Tag_EditConfig.class, tagEdit);
        MaterialBetterSpinner rssi = tag.findViewById(R.id.rssi_low_spinner);
        // The spinner shows the device's min_rssi.txt value once the editor's load has finished;
        // 170 is the initial value.
        Hotspot.waitFor("the min RSSI", () -> rssi.getText().toString().equals("170"));
        Hotspot.choose(rssi, "185");
        update(tag);
        // Update writes the chosen value followed by a single newline.
        assertEquals("185\n", Hotspot.read(conf("min_rssi.txt")));
        // The Tag editor's restart leaves Tag-Reading.txt holding only a newline.
        restart(tag, "\n");
        // restart finished the first editor, so a second one is opened with the same Intent for
        // the delete.
        deleteReports(open(Tag_EditConfig.class, tagEdit));

        // Non-Tag: range high and low; its restart is a reboot only
        Hotspot.reset();
        Hotspot.write(conf("Serial.txt"), "PV3R0001\n");
        Intent nonTagEdit = editorIntent(NonTagActivity.class, "PV3R0001", NonTag_EditConfig.class);
        NonTag_EditConfig nonTag = open(NonTag_EditConfig.class, nonTagEdit);
        MaterialBetterSpinner high = nonTag.findViewById(R.id.range_high_spinner);
        MaterialBetterSpinner low = nonTag.findViewById(R.id.range_low_spinner);
        // This editor's loaded spinners put two spaces before Meters, while the entries chosen
        // below use one. The Combo editor loads with one space.
        Hotspot.waitFor("the ranges", () -> high.getText().toString().equals("7  Meters"));
        assertEquals("1.0  Meters", low.getText().toString());
        Hotspot.choose(high, "9 Meters");
        Hotspot.choose(low, "0.8 Meters");
        update(nonTag);
        assertEquals("9\n", Hotspot.read(conf("range_high.txt")));
        assertEquals("0.8\n", Hotspot.read(conf("range_low.txt")));
        // The Non Tag editor's restart only reboots, so Tag-Reading.txt keeps its initial line.
        restart(nonTag, "ac:23:3f:a1:b2:c3 -62\n");
        deleteReports(open(NonTag_EditConfig.class, nonTagEdit));

        // Combo: all three; its restart clears Tag-Reading.txt
        Hotspot.reset();
        Hotspot.write(conf("Serial.txt"), "PV4R0001\n");
        Intent comboEdit = editorIntent(ComboActivity.class, "PV4R0001", Combo_EditConfig.class);
        Combo_EditConfig combo = open(Combo_EditConfig.class, comboEdit);
        MaterialBetterSpinner comboHigh = combo.findViewById(R.id.range_high_spinner);
        MaterialBetterSpinner comboLow = combo.findViewById(R.id.range_low_spinner);
        MaterialBetterSpinner comboRssi = combo.findViewById(R.id.rssi_low_spinner);
        Hotspot.waitFor("the settings", () -> comboRssi.getText().toString().equals("170"));
        assertEquals("7 Meters", comboHigh.getText().toString());
        assertEquals("1.0 Meters", comboLow.getText().toString());
        Hotspot.choose(comboHigh, "10 Meters");
        Hotspot.choose(comboLow, "2.5 Meters");
        Hotspot.choose(comboRssi, "200");
        update(combo);
        assertEquals("10\n", Hotspot.read(conf("range_high.txt")));
        assertEquals("2.5\n", Hotspot.read(conf("range_low.txt")));
        assertEquals("200\n", Hotspot.read(conf("min_rssi.txt")));
        // As with the Tag editor, the Combo restart leaves Tag-Reading.txt holding only a newline.
        restart(combo, "\n");
        deleteReports(open(Combo_EditConfig.class, comboEdit));
    }

    @Test
    public void reportsAreListedDownloadedSavedAndSharedOnceStorageAccessIsGranted() throws Exception {
        Intent intent = enter(PI, "PV2R0001");
        TagActivity tag = open(TagActivity.class, intent);
        Hotspot.waitFor("the serial", () -> Hotspot.text(tag, R.id.serial_number_tv).equals("Serial Number \n\nPV2R0001"));

        // A phone's shared storage, and all-files access as a new install has it: not allowed
        // (Robolectric lists no storage and allows every app op by itself)
        ShadowEnvironment.addExternalDir("emulated/0");
        AppOpsManager appOps = tag.getSystemService(AppOpsManager.class);
        int uid = tag.getApplicationInfo().uid;
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, tag.getPackageName(), AppOpsManager.MODE_DEFAULT);
        // Without all-files access, Report opens the system page for granting it to this package,
        // and no report screen starts.
        Hotspot.tap(tag, "Report");
        Intent settings = shadowOf(tag).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        assertEquals(Uri.parse("package:" + tag.getPackageName()), settings.getData());

        // granted on that settings page
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, tag.getPackageName(), AppOpsManager.MODE_ALLOWED);
        Hotspot.tap(tag, "Report");
        // The folder list gets the device type as a name and the serial shown on the Tag screen.
        Intent folders = next(tag, Report_01.class);
        assertEquals("Tag", folders.getStringExtra("deviceName"));
        assertEquals("PV2R0001", folders.getStringExtra("deviceSerialNumber"));
        // The Tag screen is closed here so its timer stops; the report screens are then built
        // directly from the recorded Intents.
        Hotspot.tap(tag, "Back");

        Report_01 report01 = open(Report_01.class, folders);
        // The two report folders on the device are listed in this order.
        assertEquals(Arrays.asList("2024-05-01", "2024-05-02"), rows(report01));
        Hotspot.rows(report01).get("2024-05-02").performClick();
        Intent files = next(report01, Report_02.class);
        assertEquals("2024-05-02", files.getStringExtra("report_value1"));

        Report_02 report02 = open(Report_02.class, files);
        // The file list keeps this order, which is not alphabetical: Tag-Data, then Non-Tag, then
        // Events.
        assertEquals(Arrays.asList("Tag-Data-2024-05-02.txt", "Non-Tag-2024-05-02.txt", "Events-2024-05-02.txt"), rows(report02));
        Hotspot.rows(report02).get("Non-Tag-2024-05-02.txt").performClick();
        ReportDownload download = open(ReportDownload.class, next(report02, ReportDownload.class));
        // Downloading runs in the background; only this message shows that the copy has finished.
        Hotspot.waitFor("the report", () -> Hotspot.text(download, R.id.reportDownloadMsg)
                .equals("Report successfully download to your phone download folder."));
        String report = Hotspot.read(conf("Tagsheets/2024-05-02/Non-Tag-2024-05-02.txt"));
        // The screen shows the report's full text.
        assertEquals(report, Hotspot.text(download, R.id.message));
        File saved = new File(Environment.getExternalStorageDirectory(), "PWAS Reports/PV2R0001/Non-Tag-2024-05-02.txt");
        // The copy saved in shared storage is compared with the report trimmed of its leading and
        // trailing whitespace.
        assertEquals(report.trim(), Hotspot.read(saved.toPath()));

        // Share must offer a chooser around an ACTION_SEND with a content URI and a read grant, so
        // the receiving app can open the file without storage access.
        Hotspot.tap(download, "Share");
        Intent chooser = shadowOf(download).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Querying the shared URI must describe the saved copy: the same file name and the same
        // length in bytes.
        try (Cursor shared = download.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(shared.moveToFirst());
            assertEquals("Non-Tag-2024-05-02.txt", shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(saved.length(), shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
        }
        Hotspot.tap(download, "Back");
        assertTrue(download.isFinishing());

        // A report gone from the device after it was listed
        Files.delete(conf("Tagsheets/2024-05-02/Events-2024-05-02.txt"));
        Hotspot.rows(report02).get("Events-2024-05-02.txt").performClick();
        ReportDownload missing = open(ReportDownload.class, next(report02, ReportDownload.class));
        Hotspot.waitFor("the answer", () -> Hotspot.text(missing, R.id.message).equals("Sorry PWAS report not found."));
        // When the report is not found, neither Share nor the progress bar stays visible, and
        // nothing is saved under the device's folder.
        assertEquals(View.GONE, missing.findViewById(R.id.shareReportBtn).getVisibility());
        assertEquals(View.GONE, missing.findViewById(R.id.progressBar1).getVisibility());
        assertFalse(new File(saved.getParentFile(), "Events-2024-05-02.txt").exists());

        // More than ten folders, and more than ten reports in one, are all listed
        for (int day = 3; day <= 12; day++) {
            Files.createDirectory(conf(String.format("Tagsheets/2024-05-%02d", day)));
            Hotspot.write(conf(String.format("Tagsheets/2024-05-02/Tag-Data-2024-05-02-%02d.txt", day)), "\n");
        }
        // userInfo is read directly because a RecyclerView under Robolectric may lay out only some
        // rows, while the loaded list must hold every entry.
        Report_01 allFolders = open(Report_01.class, folders);
        Hotspot.waitFor("12 folders", () -> allFolders.userInfo.size() == 12);
        Report_02 allFiles = open(Report_02.class, files);
        Hotspot.waitFor("12 reports", () -> allFiles.userInfo.size() == 12);
    }

    /** Each live screen ends its timer when stopped and starts a new one when started again. */
    @Test
    public void liveScreensStopTheirTimerWhenStoppedAndReadAgainWhenStarted() throws Exception {
        // The same check runs for each of the three live screen types, chosen by the device's
        // serial.
        for (String serial : List.of("PV2R0001", "PV3R0001", "PV4R0001")) {
            Hotspot.write(conf("Serial.txt"), serial + "\n");
            // Timer threads from earlier screens may still be alive, so the count is taken
            // relative to this baseline rather than from zero.
            int before = timers();
            Intent intent = enter(PI, serial);
            // A controller, unlike open, keeps the lifecycle in the test's hands, so the screen
            // can be stopped and started again.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(screenOf(intent), intent).setup();
            Hotspot.waitFor("the serial", () -> Hotspot.text(screen.get(), R.id.serial_number_tv).contains(serial));
            assertEquals(before + 1, timers());
            // Stopping must end the timer's thread; the wait allows for a read still in progress.
            screen.pause().stop();
            Hotspot.waitFor("the timer ended", () -> timers() == before);

            // The appended X makes a serial that only a read after the restart can show.
            Hotspot.write(conf("Serial.txt"), serial + "X\n");
            // start and resume must create the new timer at once, before the wait below sees its
            // first read.
            screen.start().resume();
            assertEquals(before + 1, timers());
            Hotspot.waitFor("the serial read again", () -> Hotspot.text(screen.get(), R.id.serial_number_tv).contains(serial + "X"));
            // Back and then stop leave no timer running, so the next screen type's baseline
            // matches.
            Hotspot.tap(screen.get(), "Back");
            screen.pause().stop();
        }
    }

    @Test
    public void serialNumberIsCheckedWrittenAndScanned() throws Exception {
        // A serial of no known type opens the serial screen after the PIN
        Hotspot.write(conf("Serial.txt"), "PV1R0001\n");
        Intent intent = enter(PI, "PV1R0001");
        assertEquals(SerialNumberActivity.class.getName(), intent.getComponent().getClassName());
        SerialNumberActivity serial = open(SerialNumberActivity.class, intent);
        Hotspot.waitFor("the device's serial", () -> Hotspot.text(serial, R.id.current_serialNo).equals("PV1R0001"));
        MaterialBetterSpinner type = serial.findViewById(R.id.device_values_spinner);
        TextView field = serial.findViewById(R.id.serial_no);
        // The type defaults to Tag and the field is prefilled with the Tag prefix.
        assertEquals("Tag", type.getText().toString());
        assertEquals("PV2", field.getText().toString());

        // A Non Tag serial while the type is Tag
        field.setText("PV3R0002");
        // A PV3 serial is refused while the type is Tag. The field is reset to the prefix and
        // Serial.txt keeps its old value.
        Hotspot.tap(serial, "Submit");
        assertEquals("Please enter a valid serial number.", String.valueOf(field.getError()));
        assertEquals("PV2", field.getText().toString());
        assertEquals("PV1R0001\n", Hotspot.read(conf("Serial.txt")));

        // Choosing the type submits it
        field.setText("PV3R0002");
        // Picking a type in the spinner submits the field at once, with no Submit tap.
        Hotspot.choose(type, "Non Tag");
        Hotspot.waitFor("the update", () -> Hotspot.text(serial, R.id.messageResult).equals("Successfully Update"));
        assertEquals("PV3R0002", Hotspot.text(serial, R.id.current_serialNo));
        assertEquals("PV3R0002\n", Hotspot.read(conf("Serial.txt")));

        // Scan passes the device's current serial on and finishes the serial screen.
        Hotspot.tap(serial, "Scan");
        Intent scanIntent = next(serial, SerialNumberScanActivity.class);
        assertEquals("PV3R0002", scanIntent.getStringExtra("current_serialNo"));
        assertTrue(serial.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The scanner takes its frame from this system property. The finally clears it so no other
        // screen built later in the JVM sees the frame.
        System.setProperty("codescanner.frame", Hotspot.barcode("PV4R0003").toString());
        Intent[] scanned = new Intent[1];
        SerialNumberScanActivity scan;
        try {
            scan = open(SerialNumberScanActivity.class, scanIntent);
            // getNextStartedActivity consumes the Intent, so the first non-null one is kept in the
            // array. Later polls then stop at the null check instead of fetching again.
            Hotspot.waitFor("the decoded barcode", () -> scanned[0] != null
                    || (scanned[0] = shadowOf(scan).getNextStartedActivity()) != null);
        } finally {
            System.clearProperty("codescanner.frame");
        }
        assertEquals("PV4R0003", ShadowToast.getTextOfLatestToast());
        assertTrue(scan.isFinishing());
        assertEquals(SerialNumberActivity.class.getName(), scanned[0].getComponent().getClassName());

        // The scanned serial fills the field and sets the type to Combo, while the current serial
        // still shows the device's value until Submit.
        SerialNumberActivity back = open(SerialNumberActivity.class, scanned[0]);
        TextView backField = back.findViewById(R.id.serial_no);
        assertEquals("PV4R0003", backField.getText().toString());
        assertEquals("Combo", ((TextView) back.findViewById(R.id.device_values_spinner)).getText().toString());
        assertEquals("PV3R0002", Hotspot.text(back, R.id.current_serialNo));
        Hotspot.tap(back, "Submit");
        Hotspot.waitFor("the scanned serial written", () -> Hotspot.text(back, R.id.messageResult).equals("Successfully Update"));
        assertEquals("PV4R0003\n", Hotspot.read(conf("Serial.txt")));

        Hotspot.tap(back, "Back");
        // Back from the serial screen goes to MainActivity.
        next(back, MainActivity.class);
        assertTrue(back.isFinishing());
    }

    /** A device that refuses the SSH connection: each editor says so on load, Update and Delete reports. */
    @Test
    public void refusedSshConnectionShowsUpdateFailedInTheEditors() throws Exception {
        // editorIntent taps Edit configuration at once for NO_SSH, because the live screen has
        // nothing to wait for.
        Tag_EditConfig tag = open(Tag_EditConfig.class, editorIntent(TagActivity.class, NO_SSH, "PV2R0001", Tag_EditConfig.class));
        refused(tag);
        update(tag, "Updated data failed.");
        // After a refused load, the RSSI spinner keeps no value.
        assertEquals("", ((TextView) tag.findViewById(R.id.rssi_low_spinner)).getText().toString());
        deleteRefused(tag);

        Combo_EditConfig combo = open(Combo_EditConfig.class, editorIntent(ComboActivity.class, NO_SSH, "PV4R0001", Combo_EditConfig.class));
        refused(combo);
        update(combo, "Updated data failed.");
        deleteRefused(combo);
        NonTag_EditConfig nonTag = open(NonTag_EditConfig.class, editorIntent(NonTagActivity.class, NO_SSH, "PV3R0001", NonTag_EditConfig.class));
        refused(nonTag);
        update(nonTag, "Updated data failed.");
        deleteRefused(nonTag);
    }

    /** A device that refuses the SSH connection: every other screen closes its wait and says so. */
    @Test
    public void refusedSshConnectionClosesEachScreensWaitAndSaysSo() throws Exception {
        // Tag, Non-Tag and Combo
        for (String serial : List.of("PV2R0001", "PV3R0001", "PV4R0001")) {
            // The PIN screen still picks the screen type from the serial, so screenOf gives the
            // class to build.
            Intent intent = enter(NO_SSH, serial);
            refused(open(screenOf(intent), intent));
        }

        SerialNumberActivity serial = open(SerialNumberActivity.class, enter(NO_SSH, "PV1R0001"));
        refused(serial);
        ((TextView) serial.findViewById(R.id.serial_no)).setText("PV2R0002");
        Hotspot.tap(serial, "Submit");
        Hotspot.waitFor("the update", () -> Hotspot.text(serial, R.id.messageResult).equals("Updated data failed."));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A single Intent carries every extra the three report screens read, so the same one opens
        // each.
        Intent reports = new Intent()
                .putExtra("ip_address", NO_SSH)
                .putExtra("deviceName", "Tag")
                .putExtra("deviceSerialNumber", "PV2R0001")
                .putExtra("report_value1", "2024-05-02")
                .putExtra("report_value2", "Tag-Data-2024-05-02.txt");
        refused(open(Report_01.class, reports));
        refused(open(Report_02.class, reports));
        ReportDownload download = open(ReportDownload.class, reports);
        // The download screen shows the Wi-Fi message in its own text view and hides the progress
        // bar, rather than relying only on a toast.
        Hotspot.waitFor("the answer", () -> Hotspot.text(download, R.id.message).equals("Please check your wifi connection."));
        assertEquals(View.GONE, download.findViewById(R.id.progressBar1).getVisibility());
    }

    // --- the ways in ---

    /** Logs in on the PIN screen as the device list opens it; gives the Intent of the screen it opens. */
    private static Intent enter(String address, String serial) {
        // The PIN screen's Intent as the device list builds it. The serial given here decides
        // which screen login opens.
        Intent pin = new Intent()
                .putExtra("ip_address", address)
                .putExtra("deviceName", "Raspberry_Pi")
                .putExtra("serialNumber", serial);
        LoginPinActivity login = open(LoginPinActivity.class, pin);
        // The PIN is read from the app's own string resource, so the test follows that resource
        // wherever it is set.
        Hotspot.type(login, login.getString(R.string.login_pin));
        // Returns null if login started nothing, which the callers' getComponent calls would then
        // fail on.
        return shadowOf(login).getNextStartedActivity();
    }

    private static Intent editorIntent(Class<? extends Activity> screen, String serial, Class<?> editor) throws Exception {
        // Uses the PI device, whose screens load normally.
        return editorIntent(screen, PI, serial, editor);
    }

    /**
     * Opens the live screen through the PIN screen and taps its edit button (which stops its reads)
     * once it has loaded, or at once where nothing can load.
     */
    private static Intent editorIntent(Class<? extends Activity> screen, String address, String serial, Class<?> editor)
            throws Exception {
        // Checking the started class guards against a serial that routes login to a different
        // screen than the caller expects.
        Intent intent = enter(address, serial);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity live = open(screen, intent);
        if (address.equals(PI)) {
            Hotspot.waitFor("the live screen", () -> Hotspot.text(live, R.id.serial_number_tv).contains(serial));
        }
        Hotspot.tap(live, "Edit configuration");
        return next(live, editor);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs create, start and resume, so live screens have already started their timers
        // when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the Intent starts. */
    private static Class<? extends Activity> screenOf(Intent intent) throws ClassNotFoundException {
        // The class is loaded by name from the Intent's component and cast to an Activity
        // subclass, failing if it is not one.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    private static Intent next(Activity from, Class<?> screen) {
        // The Intent is consumed, so each started screen can be taken only once. A screen that
        // started none makes the next line throw.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen's load was refused: its wait dialog closes and it asks to check the Wi-Fi. */
    private static void refused(Activity screen) throws InterruptedException {
        // The dialog's title in the failure message comes from the screen's class name.
        Hotspot.waitFor(screen.getClass().getSimpleName() + "'s wait closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Please check your wifi connection.", ShadowToast.getTextOfLatestToast());
    }

    // --- the editors' actions ---

    private static void update(Activity editor) throws InterruptedException {
        update(editor, "Data Successfully Updated.");
    }

    /** Update: the editor's message as given, and its wait dialog closed. */
    private static void update(Activity editor, String message) throws InterruptedException {
        // Update shows its result in the messageResult view, and the wait dialog must close
        // afterwards whether the update succeeded or failed.
        Hotspot.tap(editor, "Update");
        Hotspot.waitFor("the update", () -> Hotspot.text(editor, R.id.messageResult).equals(message));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Restart after Yes: Tag-Reading.txt as given, one reboot request, MainActivity 30 s later. */
    private static void restart(Activity editor, String tagReading) throws Exception {
        // After Yes, exactly one reboot line must reach the log, and Tag-Reading.txt is checked
        // once that line is there.
        Hotspot.tap(editor, "Restart");
        confirm("Do you want to restart?");
        Hotspot.waitFor("the reboot request", () -> rebootRequests() == 1);
        assertEquals(tagReading, Hotspot.read(conf("Tag-Reading.txt")));
        // The clock is advanced 29 s and then 1 s, so MainActivity must start at 30 s and not
        // before.
        Hotspot.later(29);
        assertNull(shadowOf(editor).getNextStartedActivity());
        Hotspot.later(1);
        next(editor, MainActivity.class);
        assertTrue(editor.isFinishing());
    }

    /** Delete reports after Yes: Tagsheets/* moved to deleteFiles, a reboot 10 s later, MainActivity 30 s after it. */
    private static void deleteReports(Activity editor) throws Exception {
        // The editor's load dialog must be closed first, otherwise the latest dialog could be it
        // rather than the confirm dialog.
        Hotspot.waitFor("the editor", () -> !ShadowDialog.getLatestDialog().isShowing());
        Hotspot.tap(editor, "Delete reports");
        confirm("Do you want to delete reports?");
        // Both report folders must be moved out, leaving Tagsheets empty.
        Hotspot.waitFor("the reports moved", () -> names(conf("deleteFiles")).size() == 2);
        assertEquals(Arrays.asList("2024-05-01", "2024-05-02"), names(conf("deleteFiles")));
        assertEquals(List.of(), names(conf("Tagsheets")));
        // the app's 10 s delay passes while the stand-in answers
        Hotspot.waitFor("the second reboot request", () -> {
            Hotspot.later(1);
            return rebootRequests() == 2;
        });
        // MainActivity must follow 30 s after the reboot request.
        Hotspot.later(30);
        next(editor, MainActivity.class);
        assertTrue(editor.isFinishing());
    }

    /** Delete reports after Yes on a device that refuses: the editor says so and stays. */
    private static void deleteRefused(Activity editor) throws InterruptedException {
        // With the connection refused, the editor must report failure and stay open instead of
        // moving on to MainActivity.
        Hotspot.tap(editor, "Delete reports");
        confirm("Do you want to delete reports?");
        Hotspot.waitFor("the delete", () -> Hotspot.text(editor, R.id.messageResult).equals("Delete reports failed."));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(editor.isFinishing());
    }

    private static void confirm(String message) {
        // The latest dialog must be the AlertDialog just shown; the cast fails if it is not.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static int rebootRequests() {
        try {
            // Each reboot request adds one line to reboot.log, so the line count is the number of
            // requests, and 0 while the file does not exist.
            Path log = Hotspot.PI.resolve("reboot.log");
            return Files.exists(log) ? Files.readAllLines(log).size() : 0;
        } catch (Exception e) {
            // Wrapped as an error because the BooleanSupplier lambdas that call this cannot throw
            // checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** Lets the screen's timer read on for the given seconds. */
    private static void readFor(int seconds) throws InterruptedException {
        // The target time is measured on the wall clock, so this waits real time rather than
        // Robolectric's clock.
        long end = System.currentTimeMillis() + seconds * 1000L;
        Hotspot.waitFor(seconds + " s of reads", () -> System.currentTimeMillis() >= end);
    }

    /** The live Timer threads of the app's screens. */
    private static int timers() {
        int count = 0;
        // java.util.Timer threads are named Timer- by default. Every thread in the JVM is counted,
        // which is why callers compare against a baseline.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-") && thread.isAlive()) {
                count++;
            }
        }
        return count;
    }

    // --- views ---

    private static boolean distanceShown(Activity screen, String distance) {
        GaugeView gauge = screen.findViewById(R.id.gauge_view);
        // The gauge's targetValue field is read by reflection. Comparing it with the parsed text
        // checks that the gauge was given the same reading as the text view.
        float target = ReflectionHelpers.getField(gauge, "targetValue");
        return Hotspot.text(screen, R.id.current_distance).equals(distance) && target == Float.parseFloat(distance);
    }

    /** The texts of a report list's rows, once it has loaded. */
    private static List<String> rows(Activity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.devicesList);
        // The wait for a non-zero count is what tells that the background load has finished, since
        // an empty list never passes it.
        Hotspot.waitFor("the list", () -> list.getAdapter().getItemCount() > 0);
        List<String> names = new ArrayList<>(Hotspot.rows(activity).keySet());
        // Checks that every row counted by the adapter was found by Hotspot.rows, so no row is
        // left out.
        assertEquals(list.getAdapter().getItemCount(), names.size());
        return names;
    }

    // --- the device's files, a barcode, exit ---

    private static Path conf(String name) {
        // All the device's settings and reports sit under its Configuration folder.
        return Hotspot.PI.resolve("Configuration").resolve(name);
    }

    private static void append(Path file, String text) throws Exception {
        // APPEND without CREATE throws if the file does not exist, so appending to a report that
        // is not there fails the test.
        Files.write(file, text.getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
    }

    private static List<String> names(Path folder) {
        List<String> names = new ArrayList<>();
        // File.list returns null when the folder does not exist, which gives an empty list here
        // instead of an exception.
        String[] list = folder.toFile().list();
        if (list != null) {
            names.addAll(Arrays.asList(list));
        }
        // A null comparator sorts by natural string order, so the result is the same whatever
        // order the file system lists names in.
        names.sort(null);
        return names;
    }
}
