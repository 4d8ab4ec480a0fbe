/*
 * Launches the splash screen under Robolectric, follows the chain of screens the app opens by
 * itself, and prints each screen's visible text as an indented tree. start builds each activity
 * from the intent the previous one started, so the next screen gets that intent's extras. The walk
 * stops at the first screen that starts nothing once the main looper is idle. The two print
 * methods share no state: one prints an activity's window plus the latest dialog if it is showing,
 * the other recurses over views.
 */
package seldevio.friendvideochat.strangersvideocall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import seldevio.friendvideochat.strangersvideocall.aKt.SplshAkt;

/**
 * The start, not a test: the host's part of launching the app. Robolectric has created KernleAp;
 * this launches SplshAkt, runs the main looper through the splash time, follows the screen the app
 * opens, and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        TestHost.androidId("device-" + System.currentTimeMillis());
        Activity screen = Robolectric.buildActivity(SplshAkt.class).setup().get();
        print(screen);
        // Both real time and looper time pass, so the splash wait has run out on either clock
        // before the started intent is read.
        Thread.sleep(1700);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // getNextStartedActivity consumes the intent it returns, and null means the current screen
        // opened nothing, which ends the loop.
        Intent next = shadowOf(screen).getNextStartedActivity();
        while (next != null) {
            // The class comes from the intent's component name. asSubclass throws
            // ClassCastException if that class is not an Activity.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            // Work the new screen posted during setup runs before printing, so text filled in
            // later still appears.
            shadowOf(Looper.getMainLooper()).idle();
            print(screen);
            next = shadowOf(screen).getNextStartedActivity();
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (finishing)" : ""));
        print(screen.getWindow().getDecorView(), "  ");
        // Robolectric keeps the most recent dialog for the whole process. A dialog left over from
        // an earlier screen is printed too if it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog:");
            print(dialog.getWindow().getDecorView(), "    ");
        }
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is tested before TextView because EditText is a TextView subclass. A field
        // prints its hint, then its current text.
        if (view instanceof EditText) {
            System.out.println(indent + "[field] " + ((EditText) view).getHint() + ": " + ((EditText) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + (view.isClickable() ? "[button] " : "") + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children of a clickable group get a "[button] " prefix, so a clickable layout
                // around a label prints as a button. Nested clickable groups repeat the prefix.
                print(((ViewGroup) view).getChildAt(i), view.isClickable() ? indent + "[button] " : indent);
            }
        }
    }
}
