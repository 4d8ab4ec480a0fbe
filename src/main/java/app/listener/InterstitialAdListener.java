/*
 * AppLovin MAX callback for SrchAkt's interstitial. It shares retryCount with the activity and
 * reloads interstitialAd after a backoff delay when a load fails. Display, hide and click events
 * are ignored.
 */
package app.listener;

import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.concurrent.TimeUnit;

import seldevio.friendvideochat.strangersvideocall.aKt.SrchAkt;

/**
 * Reloads the search screen's interstitial after a failed load, and resets the retry counter once
 * a load succeeds.
 */
public final class InterstitialAdListener implements MaxAdListener {
    /**
     * Owns interstitialAd and retryCount, and this listener both reads and writes them.
     */
    public final SrchAkt activity;

    public InterstitialAdListener(SrchAkt activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Setting the count to zero makes the next failure start the backoff again at 2 seconds.
        activity.retryCount = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // retry with exponentially growing delays, capped at 64 seconds
        int retryCount = ++activity.retryCount;
        // With retryCount 1 the delay is 2000 ms, and with 3 it is 8000 ms. From 6 on it stays at
        // 64000 ms.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));

        // Handler() binds to the Looper of the thread running this callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reloads the same ad object; if the load fails again, the flow comes back here
                // with a longer wait.
                activity.interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }
}
