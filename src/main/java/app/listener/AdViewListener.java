/*
 * Places a loaded MAX ad view into the search activity's mrecLayout and shows the container, or
 * hides the container when loading fails; all other ad events are ignored.
 */
package app.listener;

import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import seldevio.friendvideochat.strangersvideocall.aKt.SrchAkt;

public final class AdViewListener implements MaxAdViewAdListener {
    public final SrchAkt activity;
    public final MaxAdView adView;

    public AdViewListener(SrchAkt activity, MaxAdView adView) {
        this.activity = activity;
        this.adView = adView;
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

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Removing all children detaches adView from this layout, so the addView below does not
        // fail on a view that already has a parent when the ad loads again.
        activity.mrecLayout.removeAllViews();
        activity.mrecLayout.invalidate();
        activity.mrecLayout.addView(adView);
        activity.mrecLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // GONE rather than INVISIBLE frees the layout's space when no ad is available.
        activity.mrecLayout.setVisibility(View.GONE);
    }
}
