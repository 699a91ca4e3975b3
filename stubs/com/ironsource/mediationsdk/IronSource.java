// Stand-in for the ironSource SDK: init loads one rewarded video, showing it plays it to the
// listener and uses it up. No network.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;

public class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, BANNER }

    private static RewardedVideoListener listener;
    private static boolean videoLoaded = false;

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        videoLoaded = Arrays.asList(adUnits).contains(AD_UNIT.REWARDED_VIDEO);
    }

    public static void setRewardedVideoListener(RewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    /** The listener that the network reports to, as when the user clicks the ad. */
    public static RewardedVideoListener getRewardedVideoListener() {
        return listener;
    }

    public static boolean isRewardedVideoAvailable() {
        return videoLoaded;
    }

    public static void showRewardedVideo() {
        if (!videoLoaded) return;
        videoLoaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoAdStarted();
        listener.onRewardedVideoAdEnded();
        listener.onRewardedVideoAdRewarded(new Placement("DefaultRewardedVideo"));
        listener.onRewardedVideoAdClosed();
    }

    public static void onResume(Activity activity) {
        Log.d("IronSource", "onResume:" + activity);
    }

    public static void onPause(Activity activity) {
        Log.d("IronSource", "onPause:" + activity);
    }
}
