/*
 * Connects ironSource mediation to the shared callback. The constructor starts the SDK for the
 * interstitial, rewarded video and banner units and registers a rewarded-video listener. Only
 * rewarded video is ever shown, because the interstitial and banner methods only write a log line.
 * Availability is asked of the SDK on each call, so no state is kept beyond the context and the
 * callback.
 */
package ad.intf;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import org.cocos2dx.javascript.SDKWrapper;

public class AdIronsrc implements n7ad_interface {


    private static String appKey = "YOUR_IRONSOURCE_APP_KEY";

    private Context context;
    private n7ad_callback callback;

    public AdIronsrc(Context context,n7ad_callback cb) {
        init(context,cb);
    }

    private void init(Context context,n7ad_callback cb) {
        this.context = context;
        this.callback = cb;

        SDKWrapper.n7jlog("AdIronsrc:init");

        // The context is cast to Activity here, in onResume and in onPause, so a context that is
        // not an Activity throws ClassCastException.
        IronSource.init((Activity) this.context, appKey
                , IronSource.AD_UNIT.INTERSTITIAL
                , IronSource.AD_UNIT.REWARDED_VIDEO
                , IronSource.AD_UNIT.BANNER);

        // Start, close, show failures and clicks reach the callback. Rewards and availability
        // changes are only logged.
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                SDKWrapper.n7jlog("onRewardedVideoAdClosed");
                callback.adsFinish("");
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean b) {
                SDKWrapper.n7jlog("onRewardedVideoAvailabilityChanged:"+b);
            }

            @Override
            public void onRewardedVideoAdStarted() {
                SDKWrapper.n7jlog("onRewardedVideoAdStarted");
                callback.adsStart("");
            }

            @Override
            public void onRewardedVideoAdEnded() {
                SDKWrapper.n7jlog("onRewardedVideoAdEnded");
            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                if(placement!=null)
                    SDKWrapper.n7jlog("onRewardedVideoAdRewarded:"+placement.getRewardName());
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                // The SDK's error message is passed on as the event name.
                SDKWrapper.n7jlog("onRewardedVideoAdShowFailed:" + ironSourceError.getErrorMessage());
                callback.adsError(ironSourceError.getErrorMessage());
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
                // A click with a null placement is dropped, and no callback fires for it.
                if(placement!=null) {
                    SDKWrapper.n7jlog("onRewardedVideoAdClicked:" + placement.getRewardName());
                    callback.adsClick(placement.getRewardName());
                }
            }
        });

    }

    /**
     * The argument is ignored, so the callback given to the constructor stays in use.
     */
    @Override
    public void setCallBack(n7ad_callback n7cb) {

    }

    @Override
    public void showIntersitialAd() {
        SDKWrapper.n7jlog("showIntersitialAd");
    }

    @Override
    public void showBanners() {
        SDKWrapper.n7jlog("showBanners");
    }

    @Override
    public void showRewardAd() {
        SDKWrapper.n7jlog("showRewardAd");
        // When no video is ready, the error goes out at once with "-99" as its name instead of a
        // show being attempted.
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo();
        } else {
            callback.adsError("-99");
        }
    }

    @Override
    public int[] canAdVideo() {
        // The first flag is always 1. The second comes from the SDK, so {1,0} means no rewarded
        // video is ready.
        return new int[]{1,IronSource.isRewardedVideoAvailable()?1:0};
    }

    @Override
    public void onResume() {
        // The activity lifecycle is passed to the SDK, using the same Activity cast as in init.
        IronSource.onResume((Activity) context);
    }

    @Override
    public void onPause() {
        IronSource.onPause((Activity) context);
    }

}
