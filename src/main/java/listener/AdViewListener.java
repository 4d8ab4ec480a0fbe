/*
 * AppLovin MAX banner callback for lognact. A successful load moves bannerAd into adsLayout, a
 * failed load hides the whole adsContainer, and every other event is ignored.
 */
package listener;

import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import seldevio.friendvideochat.strangersvideocall.aKt.lognact;

/**
 * The login screen's banner: shown in adsLayout once loaded; the ad container is hidden when loading fails.
 */
public final class AdViewListener implements MaxAdViewAdListener {
    public final lognact activity;

    public AdViewListener(lognact activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Cleared first so that a repeat load never adds the same banner view twice; adding a view
        // that already has a parent would throw.
        activity.adsLayout.removeAllViews();
        activity.adsLayout.addView(activity.bannerAd);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // This listener never shows the container again; a later successful load only refills
        // adsLayout.
        activity.adsContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }
}
