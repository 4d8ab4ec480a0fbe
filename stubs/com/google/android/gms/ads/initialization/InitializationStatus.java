// Stand-in for Google Mobile Ads' initialisation status: there are no adapters to report on.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
