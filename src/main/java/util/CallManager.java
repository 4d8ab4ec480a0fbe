/*
 * A single listener on the QuickBlox RTC client for the whole process. getInstance registers the
 * instance on first use and refreshes its context on every call. The current session is static and
 * shared with DgaClAct, which reads it in onCreate. It is set when a session arrives and cleared
 * when that same session closes.
 */
package util;

import android.content.Context;

import com.quickblox.videochat.webrtc.QBRTCClient;
import com.quickblox.videochat.webrtc.QBRTCSession;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientSessionCallbacks;

import java.util.HashMap;

import seldevio.friendvideochat.strangersvideocall.aKt.SrchAkt;

/**
 * Holds the one current call session. An incoming session while none is current becomes the
 * current one and brings the search screen up for it, one while another is current is rejected;
 * a closed current session is cleared.
 */
public class CallManager implements QBRTCClientSessionCallbacks {

    public static QBRTCSession currentSession;
    private static CallManager instance;

    public Context context;

    public static synchronized CallManager getInstance(Context context) {
        // Creation is synchronized, so the listener is added to the client only once.
        if (instance == null) {
            instance = new CallManager();
            QBRTCClient.getInstance(context).addSessionCallbacksListener(instance);
        }
        // Keeps only the application context, so no activity is held; the last caller's context
        // replaces the earlier one.
        instance.context = context.getApplicationContext();
        return instance;
    }

    public QBRTCSession getSession() {
        return currentSession;
    }

    public void setSession(QBRTCSession session) {
        currentSession = session;
    }

    @Override
    public void onReceiveNewSession(QBRTCSession session) {
        // For example, session A arriving with none current is stored, and search opens with true.
        // Session B arriving while A is current is rejected at once, and A stays current.
        if (currentSession == null) {
            currentSession = session;
            SrchAkt.start(context, true);
        } else {
            session.rejectCall(new HashMap<String, String>());
        }
    }

    @Override
    public void onSessionClosed(QBRTCSession session) {
        // The identity check means closing a rejected extra session leaves the current one in
        // place.
        if (session == currentSession) {
            currentSession = null;
        }
    }
}
