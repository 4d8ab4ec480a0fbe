/*
 * Drives the call screen DgaClAct through outgoing and incoming calls, rejection while busy, its
 * control buttons, the report sheet and a ringing phone. Before each test, a fresh pair of users,
 * "Me" and the stranger "Zoe", is signed up on QuickBlox and the app server, and the search screen
 * is opened. outgoing and incoming start a call from either side, and both end in open, which
 * builds the call activity from the intent the app started. assertBackOnSearch is the shared end
 * check: the screen finishes, the busy flag is clear, and the search screen was started. After
 * each test, both devices are set back to status "0".
 */
package seldevio.friendvideochat.strangersvideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.quickblox.chat.QBChatService;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.QBMediaStreamManager;
import com.quickblox.videochat.webrtc.QBRTCClient;
import com.quickblox.videochat.webrtc.QBRTCMediaConfig;
import com.quickblox.videochat.webrtc.QBRTCSession;
import com.quickblox.videochat.webrtc.QBRTCTypes;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientSessionCallbacks;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import api.ApiService;
import app.report.ConversationFragment;
import seldevio.friendvideochat.strangersvideocall.aKt.DgaClAct;
import seldevio.friendvideochat.strangersvideocall.aKt.SrchAkt;
import storage.PresenceHelper;
import util.CallManager;

/** The call screen, opened from the search screen, against the QuickBlox and app-server stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class CallScreenTest {
    /**
     * Activities started from any context in the app show up in shadowOf(app), which open and
     * assertBackOnSearch read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private QBUser stranger;
    private ActivityController<SrchAkt> search;
    private ActivityController<DgaClAct> call;
    private String device;

    @Before
    public void signedInOnSearch() throws Exception {
        TestHost.server();
        // nanoTime keeps device ids distinct between tests. The stranger's id is this one plus
        // "-s".
        device = "call-" + System.nanoTime();
        // The app's device id goes into its "VideoChatApp" preferences before the search screen is
        // created.
        app.getSharedPreferences("VideoChatApp", 0).edit().putString("ANDROID_ID", device).commit();
        QBUser me = user(device, "Me");
        stranger = user(device + "-s", "Zoe");
        QBChatService.getInstance().login(me, null);
        // login is given a null callback, so the test polls until the chat service reports it is
        // logged in.
        TestHost.waitFor(QBChatService.getInstance()::isLoggedIn);
        CallManager.currentSession = null; // one left open by an earlier test of this process
        search = Robolectric.buildActivity(SrchAkt.class).setup();
    }

    @After
    public void bothBusyForOtherTests() throws Exception {
        // Status "1" is what makes a user findable in a search, as SearchTest shows. Resetting
        // both devices to "0" keeps them out of later tests' searches.
        ApiClient.getInstance().getService().updateStatus(device, "0").execute();
        ApiClient.getInstance().getService().updateStatus(device + "-s", "0").execute();
    }

    private static QBUser user(String device, String name) throws Exception {
        QBUser user = new QBUser();
        user.setLogin(device);
        user.setPassword("pass-" + device);
        user.setFullName(name + " Q");
        // The id that signUp returns is the QuickBlox id that calls and the server record use.
        user.setId(QBUsers.signUp(user).perform().getId());
        ApiService api = ApiClient.getInstance().getService();
        // The server record is created first, then linked to the QuickBlox id, then marked free
        // with status "1".
        api.registerUser(device, name, 0).execute();
        api.saveUserId(device, user.getId(), name).execute();
        api.updateStatus(device, "1").execute();
        return user;
    }

    private DgaClAct outgoing() {
        // startCall takes the opponent's QuickBlox id as a string.
        SrchAkt.startCall(search.get(), String.valueOf(stranger.getId()));
        return open();
    }

    private DgaClAct incoming() {
        // The stranger rings in. The app reacts off the test thread, so the test polls until it
        // has started an activity.
        QBRTCClient.getInstance(app).receiveSession(stranger.getId(), QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_VIDEO);
        TestHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The first started intent goes to the search screen as a new intent, and the search
        // screen in turn starts the call screen that open reads.
        search.newIntent(shadowOf(app).getNextStartedActivity());
        return open();
    }

    private DgaClAct open() {
        call = Robolectric.buildActivity(DgaClAct.class, shadowOf(app).getNextStartedActivity()).setup();
        DgaClAct screen = call.get();
        // The call is ready once the app has a conversationFragment. A call rejected while busy
        // finishes the screen instead, so either condition ends the wait.
        TestHost.waitFor(() -> KernleAp.instance.conversationFragment != null || screen.isFinishing());
        return screen;
    }

    private static void click(DgaClAct screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** The screen has closed itself, as a device then destroys it. */
    private void assertBackOnSearch(DgaClAct screen) {
        // Robolectric does not destroy a finished activity by itself. This plays the device's part
        // before the busy flag is checked.
        TestHost.waitFor(screen::isFinishing);
        call.pause().stop().destroy();
        assertFalse(PresenceHelper.isBusy(app));
        boolean searchStarted = false;
        // Every started intent is drained, because the search screen need not be the first one
        // started.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            searchStarted |= started.getComponent().getClassName().equals(SrchAkt.class.getName());
        }
        assertTrue(searchStarted);
    }

    private static boolean logged(String message) {
        // A log line counts only if its message matches exactly.
        return ShadowLog.getLogsForTag("ConversationFragment").stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void outgoingCallShowsTheStrangerAndStartsAtTheSetBitrate() {
        // The start bitrate is read from default preferences under the app's key. The value 1234
        // must reach QBRTCMediaConfig once the call opens.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(app.getString(R.string.pref_startbitratevalue_key), 1234).commit();
        outgoing();
        ConversationFragment talk = KernleAp.instance.conversationFragment;
        assertEquals(1234, QBRTCMediaConfig.getVideoStartBitrate());
        // Names arrive asynchronously. The header shows the server name "Zoe", and the opponent
        // holder shows the QuickBlox full name "Zoe Q" set at sign-up.
        TestHost.waitFor(() -> "Zoe".contentEquals(talk.userNameView.getText())
                && "Zoe Q".contentEquals(talk.findUserHolder(stranger.getId()).nameView.getText()));
        // The avatar shows the first letter of "Zoe".
        assertEquals("Z", talk.avatarView.getText().toString());
    }

    @Test
    public void incomingCallIsAcceptedWhenFreeAndRejectedWhenBusy() {
        DgaClAct screen = incoming();
        assertTrue(PresenceHelper.isBusy(app));
        assertFalse(screen.isFinishing());
        // The stranger hangs up, which must return to search, clear the busy flag and drop the
        // current session.
        screen.session.opponentHungUp(stranger.getId());
        assertBackOnSearch(screen);
        assertNull(CallManager.currentSession);

        // This time the busy flag is set directly, so the next incoming call must be rejected
        // without a conversation screen.
        PresenceHelper.putBoolean("BUSY", true, app);
        DgaClAct busy = incoming();
        assertTrue(busy.isFinishing());
        // The session is cleared asynchronously after the rejection.
        TestHost.waitFor(() -> CallManager.currentSession == null);
        assertNull(KernleAp.instance.conversationFragment);
    }

    @Test
    public void backHangsUpAndTheNextCallIsAccepted() {
        DgaClAct screen = incoming();
        screen.onBackPressed();
        assertBackOnSearch(screen);
        assertNull(CallManager.currentSession);
        // A call accepted right after backing out shows that back reset both the session and the
        // busy flag.
        assertFalse(incoming().isFinishing());
        assertTrue(PresenceHelper.isBusy(app));
    }

    @Test
    public void secondCallerDuringACallIsRejected() {
        DgaClAct screen = incoming();
        List<QBRTCSession> closed = new ArrayList<>();
        QBRTCClientSessionCallbacks listener = new QBRTCClientSessionCallbacks() {
            public void onReceiveNewSession(QBRTCSession session) {
            }

            public void onSessionClosed(QBRTCSession session) {
                closed.add(session);
            }
        };
        QBRTCClient client = QBRTCClient.getInstance(app);
        client.addSessionCallbacksListener(listener);
        // A second caller whose id differs from the stranger's arrives during the ongoing call.
        QBRTCSession second = client.receiveSession(stranger.getId() + 1, QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_VIDEO);
        TestHost.waitFor(() -> closed.contains(second));
        client.removeSessionsCallbacksListener(listener);
        // Only the second session closes; the first one stays current and its screen stays open.
        assertEquals(List.of(second), closed);
        assertSame(screen.session, CallManager.currentSession);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void buttonsTurnAudioAndVideoOffAndOnSwitchCameraAndHangUp() {
        DgaClAct screen = outgoing();
        QBMediaStreamManager media = screen.session.getMediaStreamManager();
        click(screen, R.id.micButton);
        click(screen, R.id.cameraButton);
        // The first clicks on the mic and camera buttons turn audio and video off, and the second
        // clicks turn them back on.
        assertFalse(media.isAudioEnabled() || media.isVideoEnabled());
        click(screen, R.id.micButton);
        click(screen, R.id.cameraButton);
        assertTrue(media.isAudioEnabled() && media.isVideoEnabled());
        click(screen, R.id.switchCameraButton);
        // After a single switch, the fragment logs front = false.
        TestHost.waitFor(() -> logged("camera switched, front = false"));
        click(screen, R.id.hangUpButton);
        assertBackOnSearch(screen);
    }

    @Test
    public void nextEndsTheCallAndSearchesAgain() {
        DgaClAct screen = outgoing();
        QBRTCSession first = screen.session;
        click(screen, R.id.nextButton);
        assertBackOnSearch(screen);
        // Next starts a fresh outgoing session, so the wait needs a session object different from
        // the first.
        TestHost.waitFor(() -> CallManager.currentSession != null && CallManager.currentSession != first);
    }

    @Test
    public void reportSheetReportsTheStrangerOrJustCloses() {
        DgaClAct screen = outgoing();
        click(screen, R.id.reportButton);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Closing the sheet without a reason leaves the call running.
        sheet.findViewById(R.id.closeButton).performClick();
        assertFalse(sheet.isShowing() || screen.isFinishing());

        click(screen, R.id.reportButton);
        sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.reasonSpam).performClick();
        assertFalse(sheet.isShowing());
        // The toast joins the success text and the chosen reason.
        assertEquals("Reported successfully!: Spam or fake profile", ShadowToast.getTextOfLatestToast());
        TestHost.waitFor(() -> logged("report sent: true"));
        // A reported stranger's call ends and the app returns to search.
        assertBackOnSearch(screen);
    }

    @Test
    public void phoneRingingEndsTheCall() {
        DgaClAct screen = outgoing();
        Intent phone = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        // The idle state must not end the call. The broadcast goes through one waitFor before the
        // check, as the ringing one does through assertBackOnSearch.
        app.sendBroadcast(phone.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        TestHost.waitFor(() -> true);
        assertFalse(screen.isFinishing());
        // putExtra replaces the state on the same intent, so the second broadcast carries only the
        // ringing state.
        app.sendBroadcast(phone.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        assertBackOnSearch(screen);
    }
}
