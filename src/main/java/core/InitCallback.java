/*
 * OneSignal handler for opened notifications, held by the application object. It starts SplshAkt
 * from the application context and ignores the notification payload.
 */
package core;

import android.content.Intent;

import com.onesignal.OneSignal;

import seldevio.friendvideochat.strangersvideocall.KernleAp;
import seldevio.friendvideochat.strangersvideocall.aKt.SplshAkt;

/**
 * Opens the app at the splash screen, in a new task, when a notification is opened.
 */
public final class InitCallback implements OneSignal.NotificationOpenedHandler {
    public final KernleAp application;

    public InitCallback(KernleAp application) {
        this.application = application;
    }

    @Override
    public void notificationOpened(String notificationJson) {
        Intent intent = new Intent(application, SplshAkt.class);
        // This flag is required when an activity is started from a context that is not an
        // activity, such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }
}
