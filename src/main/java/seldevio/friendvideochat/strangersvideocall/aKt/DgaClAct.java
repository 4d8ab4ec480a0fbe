/*
 * Drives one QuickBlox video session from start to close. onCreate reads the session CallManager
 * already holds, so CallManager needs a current session before start is called. An incoming
 * session waits in IncomeCallFragment for acceptCall or rejectCall, while an outgoing one starts
 * at once. Fragments steer the call through the CallControls methods, which all forward to the
 * same session. When that session closes, the registered CallListeners are told, the busy flag is
 * cleared and search opens.
 */
package seldevio.friendvideochat.strangersvideocall.aKt;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import app.report.CallControls;
import app.report.CallEventsListener;
import app.report.ConversationFragment;
import app.report.IncomeCallFragment;

import com.quickblox.videochat.webrtc.QBRTCClient;
import com.quickblox.videochat.webrtc.QBRTCMediaConfig;
import com.quickblox.videochat.webrtc.QBRTCSession;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientSessionCallbacks;
import com.quickblox.videochat.webrtc.callbacks.QBRTCSessionEventsCallback;
import com.quickblox.videochat.webrtc.callbacks.QBRTCSessionStateCallback;

import org.webrtc.CameraVideoCapturer;

import java.util.ArrayList;
import java.util.HashMap;

import seldevio.friendvideochat.strangersvideocall.R;

import storage.PresenceHelper;

import util.CallManager;

/**
 * The call screen: answers an incoming session through IncomeCallFragment or starts an outgoing
 * one, shows the conversation, and goes back to search when the session closes.
 */
public class DgaClAct extends AppCompatActivity implements CallControls, CallEventsListener, QBRTCClientSessionCallbacks {

    /**
     * Told when the call has stopped, before the screen closes.
     */
    public interface CallListener {
        /**
         * Called once on each registered listener from onSessionClosed, before finish.
         */
        void onCallStopped();
    }

    /**
     * Taken from CallManager in onCreate and used by every control method below.
     */
    public QBRTCSession session;
    public boolean isIncoming;
    /**
     * The stranger: the caller of an incoming session, the first opponent of an outgoing one.
     */
    public int opponentId;
    /**
     * Fragments add and remove listeners here. onSessionClosed loops over a copy, so a listener
     * may remove itself while it is being told.
     */
    public final ArrayList<CallListener> callListeners = new ArrayList<>();

    /**
     * The flag picks the path in onCreate; the session is not passed along but is read from
     * CallManager.
     */
    public static void start(Context context, boolean isIncoming) {
        Intent intent = new Intent(context, DgaClAct.class);
        intent.putExtra("isIncoming", isIncoming);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        isIncoming = getIntent().getBooleanExtra("isIncoming", false);
        session = CallManager.getInstance(this).getSession();
        // For example, an outgoing session with opponents [42, 7] gives opponentId 42.
        opponentId = isIncoming ? session.getCallerID() : session.getOpponents().get(0);

        if (isIncoming) {
            showFragment(new IncomeCallFragment());
        } else {
            // Applies the start bitrate stored by the settings screen before startCall, so the
            // call begins at that rate; the default string resource is parsed only when nothing is
            // stored.
            QBRTCMediaConfig.setVideoStartBitrate(PreferenceManager.getDefaultSharedPreferences(this).getInt(
                    getString(R.string.pref_startbitratevalue_key),
                    Integer.parseInt(getString(R.string.pref_startbitratevalue_default))));
            session.startCall(new HashMap<String, String>());
            // Outgoing calls go straight to the conversation; incoming ones reach it through
            // acceptCall.
            showConversation();
        }
    }

    public final void showFragment(Fragment fragment) {
        // replace keeps a single fragment in the container, so the conversation takes the place of
        // IncomeCallFragment.
        getFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    public final void showConversation() {
        // The activity registers for session close only here. An incoming call rejected before it
        // is accepted never reaches onSessionClosed, which is why rejectCall finishes by itself.
        QBRTCClient.getInstance(this).addSessionCallbacksListener(this);
        showFragment(new ConversationFragment());
    }

    @Override
    public final void acceptCall() {
        session.acceptCall(new HashMap<String, String>());
        showConversation();
    }

    @Override
    public final void rejectCall() {
        session.rejectCall(new HashMap<String, String>());
        finish();
    }

    /**
     * CallManager handles new sessions and rejects them while one is current, so nothing is done
     * here.
     */
    @Override
    public final void onReceiveNewSession(QBRTCSession newSession) {
    }

    @Override
    public final void onSessionClosed(QBRTCSession closedSession) {
        // The client reports every session it closes. The identity check keeps other sessions,
        // such as ones CallManager rejected, from ending this screen.
        if (closedSession != session) {
            return;
        }
        // Clears the busy flag in the VideoChatApp store, so PresenceHelper.isBusy reads false
        // again.
        PresenceHelper.putBoolean("BUSY", false, this);
        for (CallListener listener : new ArrayList<>(callListeners)) {
            listener.onCallStopped();
        }
        SrchAkt.start(this, false);
        finish();
    }

    /** Back ends the call as the hang-up button does; the screen closes with the session. */
    @Override
    public final void onBackPressed() {
        hangUp();
    }

    @Override
    public final void onDestroy() {
        // Pairs with the add in showConversation, so the client stops calling back into a
        // destroyed activity.
        QBRTCClient.getInstance(this).removeSessionsCallbacksListener(this);
        super.onDestroy();
    }

    @Override
    public final void setAudioEnabled(boolean enabled) {
        session.getMediaStreamManager().setAudioEnabled(enabled);
    }

    @Override
    public final void setVideoEnabled(boolean enabled) {
        session.getMediaStreamManager().setVideoEnabled(enabled);
    }

    @Override
    public final void switchCamera(CameraVideoCapturer.CameraSwitchHandler cameraSwitchHandler) {
        session.getMediaStreamManager().getVideoCapturer().switchCamera(cameraSwitchHandler);
    }

    @Override
    public final void hangUp() {
        // Only asks the session to end. The screen closes later, in onSessionClosed, once the
        // client reports the close.
        session.hangUp(new HashMap<String, String>());
    }

    @Override
    public final void addSessionEventsCallback(QBRTCSessionEventsCallback callback) {
        session.addEventsCallback(callback);
    }

    @Override
    public final void removeSessionEventsCallback(QBRTCSessionEventsCallback callback) {
        session.removeEventsCallback(callback);
    }

    @Override
    public final void addSessionStateCallback(QBRTCSessionStateCallback callback) {
        session.addSessionCallbacksListener(callback);
    }

    @Override
    public final void removeSessionStateCallback(QBRTCSessionStateCallback callback) {
        session.removeSessionCallbacksListener(callback);
    }

    @Override
    public final void addCallListener(CallListener listener) {
        callListeners.add(listener);
    }

    @Override
    public final void removeCallListener(CallListener listener) {
        callListeners.remove(listener);
    }
}
