// Stand-in for the Unity Ads SDK: once initialized with a game id, any placement id is ready, and
// showing it plays it to the end.
// Readiness reports come from the ad network: here, a caller of getListener().onUnityAdsReady.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

public class UnityAds {
    public enum FinishState { COMPLETED }

    public enum UnityAdsError { SHOW_ERROR }

    private static IUnityAdsListener listener;
    private static String gameId;

    public static void initialize(Context context, String unityGameId) {
        gameId = unityGameId;
    }

    public static void setListener(IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
    }

    public static IUnityAdsListener getListener() {
        return listener;
    }

    public static void setDebugMode(boolean debug) {
    }

    public static boolean isReady(String placementId) {
        return gameId != null && placementId != null;
    }

    public static void show(Activity activity, String placementId) {
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
