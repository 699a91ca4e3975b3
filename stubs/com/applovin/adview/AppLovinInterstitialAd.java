// Stand-in for the AppLovin SDK's interstitial: the dialog plays the ad it is given.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            private AppLovinAdVideoPlaybackListener listener;

            @Override
            public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener playbackListener) {
                listener = playbackListener;
            }

            @Override
            public void showAndRender(AppLovinAd ad) {
                if (ad == null) return;
                listener.videoPlaybackBegan(ad);
                listener.videoPlaybackEnded(ad, 100, true);
            }
        };
    }
}
