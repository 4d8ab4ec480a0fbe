/*
 * Screens that extend it share the PrefsFactory session and call setUp to prepare the QuickBlox
 * call client for calls.
 */
package app.listener;

import androidx.appcompat.app.AppCompatActivity;

import com.quickblox.videochat.webrtc.QBRTCClient;

import prefs.PrefsFactory;

/**
 * Base of the screens that sign in and search: the stored user session, and the call client set up
 * for incoming calls.
 */
public abstract class BaseSearchActivity extends AppCompatActivity {
    public PrefsFactory userSession = PrefsFactory.getInstance();

    public void setUp() {
        QBRTCClient.getInstance(this).prepareToProcessCalls();
    }
}
