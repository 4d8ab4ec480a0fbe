/*
 * Runs only to receive onTaskRemoved and binds nothing. The status update is queued with enqueue,
 * so stopSelf runs without waiting for the reply. The id comes from PresenceHelper.getUserId.
 */
package seldevio.friendvideochat.strangersvideocall.srvc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import api.ApiClient;
import seldevio.friendvideochat.strangersvideocall.aKt.EmptyCallback;
import storage.PresenceHelper;

/**
 * Started by the search screen. When the user removes the app's task, it tells the app server that
 * this device is no longer free ("0") and stops.
 */
public class WatchService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        ApiClient.getInstance().getService().updateStatus(PresenceHelper.getUserId(this), "0").enqueue(new EmptyCallback());
        stopSelf();
    }
}
