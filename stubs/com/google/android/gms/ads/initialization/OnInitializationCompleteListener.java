// Stand-in for Google Mobile Ads' initialisation listener: told when MobileAds.initialize has run.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
