/*
 * Handles phone-state broadcasts registered through ReceiverRegistrar by hanging up the
 * conversation fragment the application object holds. Only the ringing and off-hook states act.
 * The idle state is ignored, and nothing happens when no fragment is held.
 */
package seldevio.friendvideochat.strangersvideocall.brdrcvr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import app.report.ConversationFragment;

import seldevio.friendvideochat.strangersvideocall.KernleAp;

/**
 * Ends the video call when the phone rings or a phone call is taken.
 */
public class AppReceiver extends BroadcastReceiver {

    /**
     * ReceiverRegistrar builds its filter from this constant, so registration and handling stay in
     * step.
     */
    public static final String ACTION = TelephonyManager.ACTION_PHONE_STATE_CHANGED;

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        ConversationFragment conversationFragment = KernleAp.instance.conversationFragment;
        if (conversationFragment != null && (TelephonyManager.EXTRA_STATE_RINGING.equals(state) || TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state))) {
            conversationFragment.hangUp();
        }
    }
}
