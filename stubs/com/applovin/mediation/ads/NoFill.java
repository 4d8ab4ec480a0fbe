// Stand-in for AppLovin MAX's load reply: there is no ad network here, so every load fails with "No fill".
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

final class NoFill implements MaxError {
    private static final NoFill ERROR = new NoFill();

    @Override
    public int getCode() {
        return 204;
    }

    @Override
    public String getMessage() {
        return "No fill";
    }

    // The failure comes later on the main looper, as a network reply would.
    static void report(MaxAdListener listener, String adUnitId) {
        Log.d("AppLovin", "No fill: " + adUnitId);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoadFailed(adUnitId, ERROR));
        }
    }
}
