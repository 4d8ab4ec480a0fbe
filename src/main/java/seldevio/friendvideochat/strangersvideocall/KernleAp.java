/*
 * Application subclass that, when the process starts, initializes the ad, notification and
 * analytics libraries, stores itself in a static field and registers an AppReceiver. Other code
 * gets one shared Helper from a lazy, synchronized getter, and showAlert builds a titled dialog
 * wired to CancelClickListener on any given context.
 */
package seldevio.friendvideochat.strangersvideocall;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import registrar.ReceiverRegistrar;

import app.report.ConversationFragment;

import core.InitCallback;
import core.Helper;

import base.BaseApplication;

import seldevio.friendvideochat.strangersvideocall.aKt.SrchAkt;
import seldevio.friendvideochat.strangersvideocall.brdrcvr.AppReceiver;
import seldevio.friendvideochat.strangersvideocall.hlpr.AppOpenAdManager;

public class KernleAp extends BaseApplication {

    /**
     * Assigned in onCreate, so it stays null until the application object is created.
     */
    public static KernleAp instance;
    public ConversationFragment conversationFragment = null;
    public SrchAkt searchHolder = null;

    public Helper helper;

    @Override
    public final void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, new InitializationListener());
        new AppOpenAdManager(this);
        AppLovinSdk.initializeSdk(this);
        AdSettings.setDataProcessingOptions(new String[0]);
        instance = this;
        ReceiverRegistrar.of(new AppReceiver()).register(this);

        OneSignal.V();

        OneSignal.initWithContext(this);
        OneSignal.setNotificationOpenedHandler(new InitCallback(this));

        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        FirebaseAnalytics.getInstance(this);
    }

    /**
     * Synchronized so concurrent first calls still create only one Helper; later calls return that
     * instance.
     */
    public final synchronized Helper getHelper() {
        if (helper == null) {
            helper = new Helper();
        }
        return helper;
    }

    // Shows a dialog whose only button closes it.
    public final void showAlert(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.b();
        builder.d(new CancelClickListener());
        // The dialog is built from the title, message and listener set above, then shown at once.
        builder.create().show();
    }
}
