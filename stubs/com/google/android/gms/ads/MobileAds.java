// Stand-in for Google Mobile Ads: initialising reaches no ad network and reports completion at once.
package com.google.android.gms.ads;

import android.content.Context;

import ads.InitListener;

public class MobileAds {

    public static void a(Context context, InitListener listener) {
        listener.onInitializationComplete();
    }
}
