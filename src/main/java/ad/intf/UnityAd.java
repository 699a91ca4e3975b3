/*
 * Plays Unity Ads interstitial and rewarded placements. The constructor registers the listener,
 * turns on debug mode and initializes the SDK with the game id, then stores the callback. The
 * placement ids are learned only from ready events, where known names are sorted into the
 * interstitial or the rewarded field. Each show happens only when the SDK reports the stored
 * placement as ready. Start, finish and error events reach the callback with the placement id or
 * joined strings.
 */
package ad.intf;

import android.content.Context;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.misc.Utilities;

import org.cocos2dx.javascript.SDKWrapper;

public class UnityAd implements n7ad_interface{

    /**
     * Set only when a ready event reports a recognized interstitial name; a later matching name
     * replaces an earlier one.
     */
    private String interstitialPlacementId;

    private String incentivizedPlacementId;

    /**
     * Created with the object, so init can register it before the constructor sets the callback.
     */
    private UnityAdsListener unityAdsListener = new UnityAdsListener();

    private final String defaultGameId = "YOUR_UNITY_GAME_ID";

    private n7ad_callback callback = null;

    public UnityAd(Context context,n7ad_callback cb){
        SDKWrapper.n7jlog("UnityAd:init");
        init(context);
        setCallBack(cb);
    }

    public void init(Context context){
        UnityAds.setListener(unityAdsListener);
        UnityAds.setDebugMode(true);
        UnityAds.initialize(context, defaultGameId);
    }

    @Override
    public void setCallBack(n7ad_callback n7cb) {
        callback = n7cb;
    }

    @Override
    public void showIntersitialAd() {
        if(UnityAds.isReady(interstitialPlacementId))
            UnityAds.show(SDKWrapper.getAppActivity(), interstitialPlacementId);
    }

    @Override
    public void showRewardAd() {
        if(UnityAds.isReady(incentivizedPlacementId))
            UnityAds.show(SDKWrapper.getAppActivity(), incentivizedPlacementId);
    }

    @Override
    public void showBanners() {

    }

    @Override
    public int[] canAdVideo() {
        // If only the interstitial is ready this returns {1,0}, which N7Ad sends to JavaScript as
        // "1,0".
        return new int[]{UnityAds.isReady(interstitialPlacementId) ? 1 : 0, UnityAds.isReady(incentivizedPlacementId) ? 1 : 0};
    }



    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {
    }


    private class UnityAdsListener implements IUnityAdsListener{
        @Override
        public void onUnityAdsReady(final String placementId) {
            // The ids are assigned on the UI thread.
            Utilities.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Placement names not listed here are ignored, so they can never be shown.
                    switch (placementId) {
                        case "video":
                        case "defaultZone":
                        case "defaultVideoAndPictureZone":
                            interstitialPlacementId = placementId;
                            break;
                        case "rewardedVideo":
                        case "rewardedVideoZone":
                        case "incentivizedZone":
                            incentivizedPlacementId = placementId;
                            break;
                    }
                }
            });


        }

        @Override
        public void onUnityAdsStart(String placementId) {
            SDKWrapper.n7jlog("onUnityAdsStart: " + placementId);
            callback.adsStart(placementId);

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            SDKWrapper.n7jlog("onUnityAdsFinish: " + placementId + " - " + finishState);
            // The name and the finish state are joined with "-", giving "rewardedVideo-" followed
            // by the state name.
            callback.adsFinish(placementId + "-" + finishState);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            SDKWrapper.n7jlog("onUnityAdsError: " + unityAdsError + " - " + s);
            // The error enum and the message are joined with "-" to form the event name.
            callback.adsError(unityAdsError + "-" + s);
        }
    }
}
