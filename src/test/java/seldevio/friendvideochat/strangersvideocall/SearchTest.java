/*
 * Tests SrchAkt opened the way sign-up opens it. Before each test, "Ann" signs up through the
 * login screen with the policy already accepted and permissions granted. The search screen is then
 * built from the intent login started, and the test waits until the server reports status "1";
 * after each test, back is pressed and the test waits for "0". status and post call the app server
 * directly with form posts to base_url, so server state can be set and read without the app. The
 * tests cover presence on pause and resume, removing the task, calling a free stranger, no free
 * user, incoming calls, and terms and ad retries.
 */
package seldevio.friendvideochat.strangersvideocall;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.quickblox.messages.QBPushNotifications;
import com.quickblox.messages.services.SubscribeService;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.*;

import java.net.*;
import java.time.Duration;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import seldevio.friendvideochat.strangersvideocall.aKt.*;
import seldevio.friendvideochat.strangersvideocall.srvc.*;
import util.CallManager;

/** The search screen as sign-up opens it, against the app server and QuickBlox stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String me;
    private ActivityController<SrchAkt> screen;
    private SrchAkt a;

    @Before
    public void signUpAndOpen() {
        TestHost.server();
        TestHost.androidId(me = "s" + System.nanoTime());
        // With the policy flag already set, Start skips the policy dialog and signs up at once.
        app.getSharedPreferences("My_Pref", 0).edit().putBoolean("acceptpolicy", true).commit();
        shadowOf(app).grantPermissions(CAMERA, READ_PHONE_STATE, RECORD_AUDIO, BLUETOOTH_CONNECT);
        lognact login = Robolectric.buildActivity(lognact.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("Ann");
        login.findViewById(R.id.linearStart).performClick();
        TestHost.waitFor(login::isFinishing);
        // opened consumes the intent login started and checks that it targets the search screen.
        a = (screen = Robolectric.buildActivity(SrchAkt.class, opened(SrchAkt.class)).setup()).get();
        TestHost.waitFor(() -> status("1"));
    }

    @After
    public void leave() {
        a.onBackPressed();
        TestHost.waitFor(() -> status("0"));
    }

    @Test
    public void freeOnReturnBusyOnBack() {
        // Setting the status to busy behind the screen's back checks that pause and resume set it
        // to "1" again.
        post("update_status", "status=0&device_id=" + me);
        screen.pause().resume();
        TestHost.waitFor(() -> status("1"));
        a.onBackPressed();
        // Back unsubscribes from push, stops CallService and sets the status to "0".
        assertFalse(SubscribeService.isSubscribed());
        assertEquals(CallService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        TestHost.waitFor(() -> status("0"));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing() && !a.isFinishing());
        // The loading dialog stays up for 700 ms, and only then does the screen finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(!loading.isShowing() && a.isFinishing());
    }

    @Test
    public void removingTheTaskSendsBusy() {
        Intent i;
        // Other services started along the way are skipped until the first WatchService intent.
        do i = shadowOf(app).getNextStartedService(); while (!i.getComponent().getClassName().endsWith("WatchService"));
        WatchService s = Robolectric.buildService(WatchService.class, i).create().get();
        s.onTaskRemoved(i);
        TestHost.waitFor(() -> status("0"));
        // Task removal reports busy and then stops the service itself.
        assertTrue(shadowOf(s).isStoppedBySelf());
    }

    @Test
    public void startCallsAFreeStranger() throws Exception {
        String d = "b" + me;
        QBUser bob = new QBUser();
        bob.setLogin(d);
        int bobId = QBUsers.signUp(bob).perform().getId();
        // Bob is registered on the server, linked to his QuickBlox id and marked free, so the
        // search finds him.
        post("register", "name=Bob&device_id=" + d);
        post("save_user_id", "qb_user_id=" + bobId + "&device_id=" + d);
        post("update_status", "status=1&device_id=" + d);
        a.startLayout.performClick();
        assertEquals(View.VISIBLE, a.progressView.getVisibility());
        assertEquals(a.getString(R.string.searching), a.searchText.getText().toString());
        // The call sends Bob a push that carries the caller's QuickBlox login.
        TestHost.waitFor(() -> QBPushNotifications.getSentEvents().stream().anyMatch(e ->
                e.getUserIds().contains(bobId) && e.getMessage().contains("UserName" + me)));
        assertEquals(List.of(bobId), CallManager.currentSession.getOpponents());
        opened(DgaClAct.class);
        // Bob is set back to busy so other tests do not find him.
        post("update_status", "status=0&device_id=" + d);
    }

    @Test
    public void nobodyFreeBringsStartBack() {
        a.startLayout.performClick();
        // With nobody free, Start comes back and shows the no_free_user text.
        TestHost.waitFor(() -> a.startLayout.getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.no_free_user), a.searchText.getText().toString());
    }

    @Test
    public void incomingCallOpensCallScreen() {
        // Any session from an earlier test is cleared so the new call becomes current.
        CallManager.currentSession = null;
        QBRTCSession call = QBRTCClient.getInstance(app).receiveSession(7, QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_VIDEO);
        TestHost.waitFor(() -> CallManager.currentSession == call);
        // An incoming call first reopens the search screen.
        Intent search = opened(SrchAkt.class);
        screen.newIntent(search);
        opened(DgaClAct.class);
        // A fresh search screen created with that intent also opens the call screen, just as the
        // running one did through newIntent.
        Robolectric.buildActivity(SrchAkt.class, search).create();
        opened(DgaClAct.class);
    }

    @Test
    public void termsAndAds() {
        a.findViewById(R.id.tvTermsCondition).performClick();
        opened(TrmsCondtnAkt.class);
        // The MREC ad fails and stays hidden. Two seconds of looper time allow two retries.
        assertEquals(View.GONE, a.mrecLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, a.retryCount);
    }

    private Intent opened(Class<?> screen) {
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    private boolean status(String s) {
        // The reply is matched as raw text. The check tests only the start of the status value, so
        // "1" also matches "10".
        return post("user_info", "qb_user_id=" + a.user.getId()).contains("\"status\":\"" + s);
    }

    private String post(String path, String form) {
        try {
            URLConnection c = new URL(app.getString(R.string.base_url) + path).openConnection();
            // setDoOutput makes this a POST with the form as its body. Any failure becomes an
            // AssertionError that keeps its cause.
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes());
            return new String(c.getInputStream().readAllBytes());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
