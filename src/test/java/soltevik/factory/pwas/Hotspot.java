/*
 * Helpers shared by the app tests. They lay the device state files under target/hotspot anew
 * through a shell script, wait on the main looper in real time for background work, find and tap
 * views by label, pick spinner items, read list rows, draw barcode images and catch System.exit.
 * All waits go through waitFor, which runs the main looper and sleeps in turn, so results posted
 * from other threads are delivered while the condition is polled.
 */
package soltevik.factory.pwas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import org.robolectric.shadows.ShadowListPopupWindow;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** The device stand-ins' state (laid by stubs/hotspot.sh) and waiting for the app's work. */
final class Hotspot {
    /**
     * Relative paths resolve against the JVM's working directory, so the tests must run from the
     * directory that holds stubs.
     */
    static final Path ESP32 = Paths.get("target/hotspot/esp32");
    static final Path PI = Paths.get("target/hotspot/pi");

    private Hotspot() {
    }

    /** Lays both devices' state anew from stubs/data. */
    static void reset() throws Exception {
        run("sh", "stubs/hotspot.sh", "state");
    }

    /** Runs a command on the phone and gives its output. */
    static String run(String... command) throws Exception {
        // stderr is merged into stdout. Reading all of stdout before waitFor drains the only pipe,
        // so the process cannot block on a full buffer.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The output is the failure message, so a failing command shows what it printed.
        assertEquals(out, 0, process.waitFor());
        return out;
    }

    static String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    static void write(Path file, String text) throws IOException {
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper, in real time, until the condition holds (20 s at most). */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // This uses wall-clock time, not the looper's clock, because the work being waited on runs
        // on real threads.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // idle runs everything due on the main looper. The 20 ms sleep then gives the other
            // threads time to post.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle runs any UI work posted during the final sleep, before the condition is
        // checked for the result or the timeout.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Moves the main looper's clock on, as for the app's delayed checks. */
    static void later(int seconds) {
        // idleFor advances the looper's clock and runs the delayed tasks that fall due, with no
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Taps the one shown view whose text or content description is the label, as a user does. */
    static void tap(Activity activity, String label) {
        labelled(activity, label).performClick();
    }

    /** The one shown, clickable view whose text or content description is the label. */
    static View labelled(Activity activity, String label) {
        List<View> found = new ArrayList<>();
        find(activity.getWindow().getDecorView(), label, found);
        // Exactly one match is required, so a label shared by two shown views fails instead of
        // tapping the wrong one.
        assertEquals("views labelled " + label, 1, found.size());
        return found.get(0);
    }

    private static void find(View view, String label, List<View> found) {
        // String.valueOf turns a null description into the text null. contentEquals compares
        // against any CharSequence, including styled text.
        boolean labelled = label.contentEquals(String.valueOf(view.getContentDescription()))
                || view instanceof TextView && label.contentEquals(((TextView) view).getText());
        // A view that is hidden or not clickable is not added, but its children are still
        // searched.
        if (labelled && view.isShown() && view.isClickable()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), label, found);
            }
        }
    }

    /** Taps a spinner and picks an item from its drop-down list, as a user does. */
    static void choose(MaterialBetterSpinner spinner, String item) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point make a tap, which opens the spinner's drop-down list.
        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        ListAdapter adapter = spinner.getAdapter();
        // The adapter may be filled after the tap, so the looper runs until the item is present.
        Hotspot.waitFor("the list holding " + item, () -> position(adapter, item) >= 0);
        ListPopupWindow list = ShadowListPopupWindow.getLatestListPopupWindow();
        assertTrue(list.isShowing());
        // Clicks the item at its position in the latest popup. Afterwards the spinner must show
        // the item and the popup must be closed.
        assertTrue(list.performItemClick(position(adapter, item)));
        assertEquals(item, spinner.getText().toString());
        assertFalse(list.isShowing());
    }

    /**
     * A linear search by equals over the adapter items. It returns -1 when the item is absent, and
     * waitFor keeps retrying.
     */
    private static int position(ListAdapter adapter, String item) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (item.equals(adapter.getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A Code 128 barcode of the text, as a PNG frame for the camera stand-in. */
    static Path barcode(String text) throws Exception {
        BitMatrix matrix = new Code128Writer().encode(text, BarcodeFormat.CODE_128, 400, 120);
        // The image takes its size from the matrix rather than from the requested 400 by 120.
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                // Set bits become black bars and the rest white.
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = Files.createTempFile("barcode", ".png").toFile();
        // The file is removed when the JVM exits.
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file.toPath();
    }

    /** Runs an action that ends the app with System.exit and gives the status it asked for. */
    @SuppressWarnings("removal")
    static int exitStatus(Runnable action) {
        // A SecurityException subclass, so it can be thrown from checkExit and carry the requested
        // status out.
        final class Exit extends SecurityException {
            final int status;

            Exit(int status) {
                this.status = status;
            }
        }
        SecurityManager previous = System.getSecurityManager();
        // Both checkPermission overrides allow everything, so installing this manager blocks only
        // exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkPermission(Permission permission, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit(status);
            }
        });
        try {
            action.run();
        } catch (RuntimeException e) {
            // The Exit may arrive wrapped in another exception, so the cause chain is searched.
            // Any other exception is rethrown.
            for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                if (cause instanceof Exit) {
                    return ((Exit) cause).status;
                }
            }
            throw e;
        } finally {
            // The previous manager is restored whether the action exited, threw or returned.
            System.setSecurityManager(previous);
        }
        // Reached only when the action returned without calling System.exit.
        fail("the app did not exit");
        return -1;
    }

    /** The rows of the screen's devicesList, laid out as on a phone, by the text they show, in list order. */
    static Map<String, View> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.devicesList);
        // Measuring and laying out at a 1080 by 1920 phone size makes the RecyclerView create its
        // row views. Without this, getChildCount would find none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        Map<String, View> rows = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row whose text repeats replaces the earlier view but keeps the first one's place
            // in the order.
            rows.put(((TextView) row.findViewById(R.id.ipAddress)).getText().toString(), row);
        }
        return rows;
    }

    /** Taps the digits on the PIN screen's keypad. */
    static void type(LoginPinActivity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            // Keypad buttons are looked up by the name btnNumpad plus the digit, so each character
            // must have a matching view id.
            int id = activity.getResources().getIdentifier("btnNumpad" + digit, "id", activity.getPackageName());
            activity.findViewById(id).performClick();
        }
    }
}
