/*
 * Pairs an Android service with the QuickBlox chat login. start launches the service and then logs
 * in asynchronously. On success the RTC client is prepared for calls before the caller hears back.
 * The outcome returns through the caller's PendingIntent as login_result and login_error_message
 * extras. The service binds nothing and keeps no state of its own.
 */
package seldevio.friendvideochat.strangersvideocall.srvc;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.quickblox.chat.QBChatService;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.QBRTCClient;

/**
 * Keeps the QuickBlox chat connection while running, so that incoming calls arrive. start logs the
 * user in and answers the PendingIntent with result code 1002; stop logs out and stops it.
 */
public class CallService extends Service {

    /**
     * Sent as the PendingIntent result code, so the receiver can tell a login result apart from
     * other results.
     */
    public static final int LOGIN_RESULT_CODE = 1002;

    public static void start(final Context context, QBUser user, final PendingIntent pendingIntent) {
        context.startService(new Intent(context, CallService.class));
        QBChatService.getInstance().login(user, new QBEntityCallback<Void>() {
            @Override
            public void onSuccess(Void result, Bundle params) {
                // Done before sendResult, so the caller never sees success before calls can be
                // processed.
                QBRTCClient.getInstance(context).prepareToProcessCalls();
                sendResult(context, pendingIntent, true, null);
            }

            @Override
            public void onError(QBResponseException e) {
                // A failure carries the exception message; on success the message extra is null.
                sendResult(context, pendingIntent, false, e.getMessage());
            }
        });
    }

    public static void stop(Context context) {
        QBChatService.getInstance().logout(null);
        context.stopService(new Intent(context, CallService.class));
    }

    private static void sendResult(Context context, PendingIntent pendingIntent, boolean isLoginSuccess, String errorMessage) {
        Intent intent = new Intent();
        intent.putExtra("login_result", isLoginSuccess);
        intent.putExtra("login_error_message", errorMessage);
        try {
            // The extras are filled into the PendingIntent. If that PendingIntent was cancelled,
            // the result is only logged and the caller hears nothing.
            pendingIntent.send(context, LOGIN_RESULT_CODE, intent);
        } catch (PendingIntent.CanceledException e) {
            Log.d("CallService", "login result not delivered: " + e.getMessage());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
