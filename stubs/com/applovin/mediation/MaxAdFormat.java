// Stand-in for AppLovin MAX's MaxAdFormat: the ad view sizes the app asks for.
package com.applovin.mediation;

public enum MaxAdFormat {
    BANNER, MREC
}
