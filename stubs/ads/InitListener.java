// Stand-in for Google Mobile Ads' initialisation listener: told when MobileAds.a has run.
package ads;

public interface InitListener {
    void onInitializationComplete();
}
