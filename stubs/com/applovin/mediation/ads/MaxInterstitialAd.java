// Stand-in for AppLovin MAX's MaxInterstitialAd: like the app-open ad stand-in, it never fills, so it is never ready and shows nothing.
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd extends MaxAppOpenAd {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId, activity);
    }
}
