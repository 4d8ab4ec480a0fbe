/*
 * Counts started activities across the whole application to tell when it comes back from the
 * background, and uses that moment to show an AppLovin MAX app-open ad. The constructor starts the
 * first load and registers for lifecycle callbacks, so it is built once with the Application.
 * After an ad is hidden or fails to display, a new load starts so one can be ready next time.
 */
package seldevio.friendvideochat.strangersvideocall.hlpr;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;

/**
 * App-open ad: keeps one loading, and shows it when the app comes back to the front if it is ready,
 * else loads one again.
 */
public final class AppOpenAdManager implements Application.ActivityLifecycleCallbacks, MaxAdListener {
    public final MaxAppOpenAd appOpenAd;
    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped; zero means no
     * activity is started.
     */
    public int startedActivities;
    /**
     * Starts false, so the very first activity start shows no ad. It becomes true when the count
     * drops to zero.
     */
    public boolean inBackground;

    public AppOpenAdManager(Application application) {
        appOpenAd = new MaxAppOpenAd("YOUR_APP_OPEN_AD_UNIT_ID", application);
        appOpenAd.setListener(this);
        appOpenAd.loadAd();
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment tests the count from before this start. For example, moving from
        // screen A to screen B starts B (count 1 to 2) before A stops, so nothing shows; only 0 to
        // 1 after a full stop triggers.
        if (startedActivities++ == 0 && inBackground) {
            if (appOpenAd.isReady()) {
                appOpenAd.showAd();
            } else {
                appOpenAd.loadAd();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Recomputed on every stop, so it stays false while another activity is still started.
        inBackground = --startedActivities == 0;
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        appOpenAd.loadAd();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        appOpenAd.loadAd();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
