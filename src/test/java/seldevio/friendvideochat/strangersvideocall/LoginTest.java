/*
 * Covers the path from launch to the search screen: splash timing and permission retries, a
 * notification opening the app, the app-open ad reloading, GDPR consent, the policy dialog,
 * sign-up and sign-in against the server, error alerts, links and back dialogs, and ad retry
 * back-off. The helpers share one pattern: after each click or dialog button the main looper is
 * idled so posted work runs, and next reads, and consumes, the next activity a screen started.
 * Each test object gets its own device id from nanoTime. login() passes it to TestHost.androidId,
 * and the sign-up test shows it becomes part of the QuickBlox login.
 */
package seldevio.friendvideochat.strangersvideocall;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.onesignal.OneSignal;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import api.ApiClient;
import app.listener.UserIdSaveCallback;
import retrofit2.Response;
import seldevio.friendvideochat.strangersvideocall.aKt.SplshAkt;
import seldevio.friendvideochat.strangersvideocall.aKt.SrchAkt;
import seldevio.friendvideochat.strangersvideocall.aKt.StingAkt;
import seldevio.friendvideochat.strangersvideocall.aKt.TrmsCondtnAkt;
import seldevio.friendvideochat.strangersvideocall.aKt.lognact;

/** App start, splash, login and sign-up, from the launch on. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Result arrays are positional against this order. With granted as 0 and denied as -1, {0, 0,
     * -1, 0} denies only RECORD_AUDIO.
     */
    private static final String[] PERMS = {CAMERA, READ_PHONE_STATE, RECORD_AUDIO, BLUETOOTH_CONNECT};
    private final String id = "dev" + System.nanoTime();

    @Test
    public void splashShowsTitleThenOpensLogin() {
        SplshAkt splash = Robolectric.buildActivity(SplshAkt.class).setup().get();
        assertEquals("Friend Video Chat", ((TextView) splash.findViewById(R.id.textvideochat)).getText().toString());
        opensLogin(splash);
    }

    private static void opensLogin(SplshAkt splash) {
        TestHost.waitFor(() -> {
            // Each poll advances one second of looper time, so the splash timer fires whatever its
            // length, as long as waitFor polls enough times.
            main().idleFor(Duration.ofSeconds(1));
            return splash.isFinishing();
        });
        assertEquals(lognact.class.getName(), next(splash));
    }

    @Test
    public void openedNotificationOpensSplashInANewTaskThenLogin() {
        // The app's notification handler starts the splash screen from a non-activity context,
        // which needs FLAG_ACTIVITY_NEW_TASK.
        OneSignal.notificationOpened("{}");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplshAkt.class.getName(), opened.getComponent().getClassName());
        assertNotEquals(0, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        opensLogin(Robolectric.buildActivity(SplshAkt.class, opened).setup().get());
    }

    @Test
    public void appOpenAdIsLoadedAgainBackInFront() {
        // Pausing, stopping and starting brings the app back to the front, which must load the
        // app-open ad a second time.
        Robolectric.buildActivity(TrmsCondtnAkt.class).setup().pause().stop().start();
        main().idle();
        // One "No fill" line per load, so 2 means both the first load and the reload happened.
        assertEquals(2, ShadowLog.getLogsForTag("AppLovin").stream().filter(log -> log.msg.equals("No fill: YOUR_APP_OPEN_AD_UNIT_ID")).count());
    }

    @Test
    public void permissionResultOneOpensLoginOnlyWhenAllGranted() {
        ActivityController<SplshAkt> controller = Robolectric.buildActivity(SplshAkt.class);
        // The delay is set before setup, so the timer that onCreate schedules uses it.
        controller.get().delay = Integer.MAX_VALUE; // the splash timer stays out of the way
        SplshAkt splash = controller.setup().get();
        // While a rationale is due, a denial asks again with request code 1.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(RECORD_AUDIO, true);
        splash.onRequestPermissionsResult(1, PERMS, new int[]{0, 0, -1, 0});
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(RECORD_AUDIO, false);
        splash.onRequestPermissionsResult(1, PERMS, new int[]{0, 0, -1, 0}); // denied for good: not asked again
        assertSame(asked, shadowOf(splash).getLastRequestedPermission());
        // new int[4] is all zeros, which means every permission was granted.
        splash.onRequestPermissionsResult(1, PERMS, new int[4]);
        // Login opens exactly 4000 ms after the all-granted result: not at 3999 ms, but one
        // millisecond later.
        main().idleFor(Duration.ofMillis(3999));
        assertFalse(splash.isFinishing());
        main().idleFor(Duration.ofMillis(1));
        assertEquals(lognact.class.getName(), next(splash));
        splash.running = false;
    }

    @Test
    public void consentIsAskedUntilAgreedAndDisagreeOpensTerms() {
        lognact first = login();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("GDPR Consent", shadowOf(consent).getTitle());
        // Disagreeing opens the terms screen.
        press(consent, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(TrmsCondtnAkt.class.getName(), next(first));
        login();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // Consent is not remembered after disagreeing, so the next login shows a new dialog.
        assertNotSame(consent, again);
        press(again, DialogInterface.BUTTON_POSITIVE);
        login();
        // After agreeing, a third login shows no new consent dialog.
        assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void startWarnsOnEmptyNameAndWithoutConnection() {
        grant();
        lognact a = login();
        agree(a);
        // With the policy accepted and permissions granted, Start with an empty name stops at this
        // alert.
        assertEquals("Username Required", alertTitle());
        a.usernameInput.setText("Ann");
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(a, R.id.linearStart);
        assertEquals("Internet Requires!", alertTitle());
        // Each failure leaves Start clickable again.
        assertTrue(a.startButton.isClickable());
    }

    @Test
    public void policyAgreeIsOnOnlyWhileTickedAndAsksForPermissions() {
        lognact a = login();
        click(a, R.id.linearStart);
        Dialog policy = ShadowDialog.getLatestDialog();
        View box = policy.findViewById(R.id.cv_check), agree = policy.findViewById(R.id.tv_agree);
        // Agree follows the box: on while ticked and off again when unticked.
        assertFalse(agree.isEnabled());
        box.performClick();
        assertTrue(agree.isEnabled());
        box.performClick();
        assertFalse(agree.isEnabled());
        box.performClick();
        agree.performClick();
        // Agreeing asks for permissions with request code 30, the code the later results use.
        assertEquals(30, shadowOf(a).getLastRequestedPermission().requestCode);
        a.onRequestPermissionsResult(30, PERMS, new int[]{-1, -1, -1, -1});
        assertEquals(a.getString(R.string.permission_title), alertTitle());
        assertTrue(a.startButton.isClickable());
        // With SDK_INT at 30, the three older permissions are enough. The value is written back to
        // 35 even if the assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30); // no BLUETOOTH_CONNECT below Android 12
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, READ_PHONE_STATE, RECORD_AUDIO);
        try {
            assertTrue(lognact.hasPermissions(a));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void signUpOpensSearchAndKeepsTheForm() throws Exception {
        TestHost.server();
        lognact a = login();
        a.usernameInput.setText("Ann");
        a.ageInput.setText("31");
        click(a, R.id.femaleradio);
        agree(a);
        grant();
        a.onRequestPermissionsResult(30, PERMS, new int[4]);
        TestHost.waitFor(a::isFinishing);
        assertEquals(SrchAkt.class.getName(), next(a));
        // Sign-up stores the QuickBlox id under USER_QUICK_ID.
        int qbId = a.getSharedPreferences("VideoChatApp", 0).getInt("USER_QUICK_ID", 0);
        // The QuickBlox login is "UserName" followed by the device id.
        assertEquals("UserName" + id, QBUsers.getUsersByIDs(List.of(qbId), null).perform().get(0).getLogin());
        // The updateStatus reply body holds the user's server record, and this call also sets the
        // device to "0".
        Map<?, ?> onServer = (Map<?, ?>) ApiClient.getInstance().getService().updateStatus(id, "0").execute().body();
        // For example, a QuickBlox id of 57 gives "57/Ann".
        assertEquals(qbId + "/Ann", onServer.get("qb_user_id") + "/" + onServer.get("name"));
        ActivityController<SplshAkt> launch = Robolectric.buildActivity(SplshAkt.class);
        launch.get().delay = Integer.MAX_VALUE; // the next launch empties the stores; its timer stays out of the way
        launch.setup().get().running = false;
        lognact again = login();
        // The second login restores name, age and gender from the first sign-up.
        assertEquals("Ann", again.usernameInput.getText().toString());
        assertEquals("31", again.ageInput.getText().toString());
        assertTrue(again.femaleRadio.isChecked());
        assertFalse(again.maleRadio.isChecked());
        QBUser guessed = new QBUser();
        guessed.setLogin("UserName" + id);
        guessed.setPassword("UserPass" + id);
        // The account does not accept the password "UserPass" plus the device id.
        assertThrows(Exception.class, () -> QBUsers.signIn(guessed).perform());
        again.onRequestPermissionsResult(30, PERMS, new int[4]); // signed up already: signs in
        TestHost.waitFor(again::isFinishing);
        assertEquals(SrchAkt.class.getName(), next(again));
        // Signing in keeps the same QuickBlox id, so no second account is made.
        assertEquals(qbId, again.getSharedPreferences("VideoChatApp", 0).getInt("USER_QUICK_ID", 0));
    }

    @Test
    public void savedIdReplyWithoutBodyBringsBackTheForm() {
        lognact a = login();
        a.startButton.setClickable(false);
        // A successful reply with a null body counts as failure, shows the alert and makes Start
        // clickable again.
        new UserIdSaveCallback(a, 1).onResponse(null, Response.success(null));
        assertEquals("Something went wrong!", alertTitle());
        assertTrue(a.startButton.isClickable());
    }

    @Test
    public void failedSignInBringsBackTheFormAndStartWorksAgain() throws Exception {
        TestHost.server();
        // The login that sign-up will use is already taken with a different password, so the app's
        // sign-up and sign-in both fail.
        QBUser taken = new QBUser();
        taken.setLogin("UserName" + id);
        taken.setPassword("another");
        QBUsers.signUp(taken).perform();
        grant();
        lognact a = login();
        a.usernameInput.setText("Ann");
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        agree(a);
        // The failure alert is the first alert after the consent dialog.
        TestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != consent);
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Something went wrong!", alertTitle());
        // The failure brings back the form and hides the progress view.
        assertEquals(View.VISIBLE, a.userContainer.getVisibility());
        assertEquals(View.GONE, a.progressLayout.getVisibility());
        click(a, R.id.linearStart);
        // Start works again and fails the same way.
        TestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != failed);
        assertEquals("Something went wrong!", alertTitle());
    }

    @Test
    public void linksOpenAndBackAsksToRateOrExit() {
        lognact a = login();
        click(a, R.id.imgMore);
        assertEquals(StingAkt.class.getName(), next(a));
        click(a, R.id.tv_terms);
        assertEquals(TrmsCondtnAkt.class.getName(), next(a));
        click(a, R.id.tv_policy);
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().startsWith("https://docs.google.com/"));
        a.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        // The negative button closes the rate dialog and opens the app's store page, whose address
        // ends in the package name.
        rate.findViewById(R.id.btnNegative).performClick();
        assertFalse(rate.isShowing());
        assertEquals("https://play.google.com/store/apps/details?id=" + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
        a.onBackPressed();
        // The positive button exits the app.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void bannerHidesAndInterstitialRetriesAfterDoublingDelays() {
        TestHost.androidId(id);
        lognact a = Robolectric.buildActivity(lognact.class).create().get();
        // Only create runs, so no ad loads get past the first failure. The next scheduled task
        // marks the time of the first retry.
        long failedAt = main().getNextScheduledTaskTime().toMillis();
        // The retry delays double from 2 s and stop growing at 64 s, so the seventh retry waits 64
        // s again.
        for (int seconds : new int[]{2, 4, 8, 16, 32, 64, 64}) {
            // The looper advances exactly to the next scheduled retry, which fails again and
            // schedules the one after it.
            main().idleFor(Duration.ofMillis(failedAt - SystemClock.uptimeMillis()));
            long reloadAt = main().getNextScheduledTaskTime().toMillis();
            assertEquals(seconds * 1000L, reloadAt - failedAt);
            failedAt = reloadAt;
        }
        // Seven retries leave the count at 7 and the banner container hidden.
        assertEquals(7, a.retryCount);
        assertEquals(View.GONE, a.adsContainer.getVisibility());
    }

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
    }

    private lognact login() {
        // The device id must be set before setup, because onCreate reads it.
        TestHost.androidId(id);
        lognact a = Robolectric.buildActivity(lognact.class).setup().get();
        // Idling lets the consent dialog and any other work posted during setup appear.
        main().idle();
        return a;
    }

    /** Start with the policy not yet accepted: tick its box and agree. */
    private static void agree(lognact a) {
        click(a, R.id.linearStart);
        Dialog policy = ShadowDialog.getLatestDialog();
        policy.findViewById(R.id.cv_check).performClick();
        policy.findViewById(R.id.tv_agree).performClick();
        // Idling runs work posted by agree, such as the permission request or the start itself.
        main().idle();
    }

    private static void click(Activity a, int viewId) {
        a.findViewById(viewId).performClick();
        main().idle();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        main().idle();
    }

    private static ShadowLooper main() {
        return shadowOf(Looper.getMainLooper());
    }

    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static String alertTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }
}
