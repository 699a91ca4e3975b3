/*
 * Shows AppLovin interstitials, rewarded (incentivized) videos and banners. init starts the SDK
 * and requests an interstitial. LoadListener keeps each interstitial that arrives in loadedAd, and
 * on the first arrival it creates the incentivized instance and preloads it, so a rewarded ad can
 * become ready only after one interstitial has loaded. Video start and end, and rewarded display
 * and hide, reach the callback with empty names.
 */
package ad.intf;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.SDKWrapper;

public class AdAppLovin implements n7ad_interface{

    private Context context;
    /**
     * Holds at most one ready interstitial. LoadListener sets it and showIntersitialAd clears it.
     */
    private AppLovinAd loadedAd;
    /**
     * True only between a successful rewarded preload and the next call to loadRewardAd.
     */
    private boolean isRewardAdLoadOk = false;
    /**
     * Stays null until the first interstitial arrives. showRewardAd never reaches it before then,
     * because the flag is still false.
     */
    private AppLovinIncentivizedInterstitial myIncent;

    private n7ad_callback callback;

    public AdAppLovin(Context context, n7ad_callback n7cb) {
        init(context, n7cb);
    }

    public void init(Context context, n7ad_callback n7cb) {
        this.context = context;
        this.callback = n7cb;
        SDKWrapper.n7jlog("AdAppLovin:init");
        AppLovinSdk.initializeSdk(context);
        // Load the first ad
        AppLovinSdk.getInstance( context ).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, new LoadListener());
    }

    /**
     * Listeners read this field when their event fires, so a new callback also applies to dialogs
     * that are already showing.
     */
    @Override
    public void setCallBack(n7ad_callback n7cb) {
        this.callback = n7cb;
    }

    @Override
    public void showIntersitialAd() {
        // Each call uses up the stored ad and loads the next one, which also tries again after a
        // failed load. With no ad stored yet, nothing is shown.
        AppLovinAd ad = loadedAd;
        // Cleared before the new request, so the same ad can't be shown twice.
        loadedAd = null;
        AppLovinSdk.getInstance( context ).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, new LoadListener());
        if (ad == null) return;
        // A new dialog is made on each call, and its listener maps video playback begin and end to
        // adsStart and adsFinish.
        AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.create( AppLovinSdk.getInstance( context ), context);
        interstitialAdDialog.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd appLovinAd) {
                callback.adsStart("");
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {
                callback.adsFinish("");
            }
        });
        interstitialAdDialog.showAndRender(ad);
    }
    /**
     * Clearing the flag first makes showRewardAd refuse while the preload is pending. A failed
     * preload leaves the flag false.
     */
    private void loadRewardAd(){
        isRewardAdLoadOk = false;

        myIncent.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                isRewardAdLoadOk = true;
            }

            @Override
            public void failedToReceiveAd(int i) {
                // Look at AppLovinErrorCodes.
            }
        });
    }

    @Override
    public void showRewardAd() {
        if( !isRewardAdLoadOk) return;

        myIncent.show(context, null, null,new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                callback.adsStart("");
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                // The reload runs before finish is reported, so a canad query made in response to
                // onfinish gets 0 for rewarded until the next preload arrives.
                loadRewardAd();
                callback.adsFinish("");
            }
        });
    }


    @Override
    public void showBanners() {
        // Each call adds one more full-width banner to the activity's content view, at the banner
        // height converted from dp to pixels. The context must be an AppActivity for the cast to
        // succeed.
        AppLovinAdView adView = new AppLovinAdView( AppLovinAdSize.BANNER, context);

        ViewGroup rootView = ((AppActivity)context).findViewById(android.R.id.content);
        rootView.addView(adView);

        adView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                AppLovinSdkUtils.dpToPx(context, AppLovinAdSize.BANNER.getHeight())));
        adView.loadNextAd();
    }

    @Override
    public int[] canAdVideo() {
        // The first flag is fixed at 1 whether or not loadedAd is set. Before the first rewarded
        // preload completes, this returns {1,0}.
        return new int[]{1,isRewardAdLoadOk?1:0};
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }



    /**
     * One instance serves the request in init and each request made by showIntersitialAd.
     */
    private class LoadListener implements AppLovinAdLoadListener
    {
        @Override
        public void adReceived(final AppLovinAd ad)
        {
            loadedAd = ad;

             // The first interstitial to arrive creates the incentivized instance and starts its preload.
             if (myIncent == null) {
                 myIncent = AppLovinIncentivizedInterstitial.create(context);
                 loadRewardAd();
             }
        }

        @Override
        public void failedToReceiveAd(final int errorCode)
        {
            // Look at AppLovinErrorCodes.
        }
    }
}
