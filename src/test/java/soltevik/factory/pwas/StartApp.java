/*
 * Follows the app's launch path under Robolectric and prints where it lands. MainActivity is built
 * and resumed, and the Intent it passes to startActivity is taken from its shadow to build
 * HomeActivity. After the waits, the visible text of HomeActivity's window, then of any dialog
 * still showing, is printed as an indented tree.
 */
package soltevik.factory.pwas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as the phone does (README: "Start the app"): MainActivity under Robolectric in the
 * phone's namespace, then prints what the screen it reaches shows. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records a started activity instead of launching it, so HomeActivity is built
        // by hand from this Intent, which keeps its extras.
        Intent next = shadowOf(main).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // HomeActivity's own 5 s check, while the devices answer in real time
        Thread.sleep(5000);
        Hotspot.later(5);
        System.out.println("== " + home.getClass().getSimpleName() + " (" + next.getStringExtra("ipAddressListHotspot") + ")");
        print(home.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
    }

    /**
     * Walks the tree depth first. A view that is not VISIBLE is skipped along with its whole
     * subtree. Each non-empty TextView, buttons included, prints two spaces further in for every
     * parent above it.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
