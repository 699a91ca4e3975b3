/*
 * The contract every ad provider meets for N7Ad: a callback setter, three show calls, a two-flag
 * readiness query and activity lifecycle hooks.
 */
package ad.intf;

public interface n7ad_interface {

    void setCallBack(n7ad_callback n7cb);

    void showIntersitialAd();
    void showRewardAd();
    void showBanners();

    /**
     * N7Ad sends elements 0 and 1 to JavaScript joined by a comma.
     */
    int[] canAdVideo();

    void onResume();
    void onPause();
}
