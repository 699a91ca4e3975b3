/*
 * Implements the provider interface with empty bodies: nothing is shown, the callback is ignored
 * and canAdVideo returns null.
 */
package ad.intf;

public class AdGoogle implements n7ad_interface{
    @Override
    public void showIntersitialAd() {

    }

    @Override
    public void showRewardAd() {

    }

    @Override
    public void showBanners() {

    }

    @Override
    public int[] canAdVideo() {
        return null;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void setCallBack(n7ad_callback n7cb) {

    }
}
