// Stand-in for the AppLovin SDK's interstitial: the dialog plays the ad it is given, once.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashSet;
import java.util.Set;

public class AppLovinInterstitialAd {
    private static final Set<AppLovinAd> shown = new HashSet<>();

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            private AppLovinAdVideoPlaybackListener listener;

            @Override
            public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener playbackListener) {
                listener = playbackListener;
            }

            @Override
            public void showAndRender(AppLovinAd ad) {
                // The stub reports playback begun and ended at 100 percent at once, with nothing
                // shown, unlike the SDK, which displays the ad.
                if (ad == null || !shown.add(ad)) return;
                listener.videoPlaybackBegan(ad);
                listener.videoPlaybackEnded(ad, 100, true);
            }
        };
    }
}
