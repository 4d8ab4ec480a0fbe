// Stand-in for AppLovin MAX's MaxAd: the loaded-ad type in listener calls; no ad is ever loaded here.
package com.applovin.mediation;

public interface MaxAd {
}
