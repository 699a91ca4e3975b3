/*
 * Routes ad requests from the JavaScript side to one ad provider and sends the provider's ad
 * events back to JavaScript. vinit picks the provider from the "ad" key of a JSON object, creating
 * UnityAd for "unity" or AdIronsrc for "ironsrc", and hands it the shared callback. Until a
 * provider exists, every show, query and lifecycle method does nothing.
 */
package ad;

import ad.intf.AdIronsrc;
import ad.intf.UnityAd;
import ad.intf.n7ad_callback;
import ad.intf.n7ad_interface;

import android.content.Context;

import org.cocos2dx.javascript.SDKWrapper;
import org.json.JSONObject;

public class N7Ad {
    private static n7ad_interface provider;

    /**
     * Each event writes a log line and calls the matching "n7ads.on..." JavaScript function with
     * the same name string; for example, adsError("-99") reaches "n7ads.onerror" with "-99".
     */
    private static n7ad_callback callback = new n7ad_callback() {
        @Override
        public void adsStart(String sName) {
            SDKWrapper.n7jlog("ads_start:" + sName);
            SDKWrapper.n7calltojs("n7ads.onstart", sName);
        }

        @Override
        public void adsError(String sName) {
            SDKWrapper.n7jlog("ads_error:" + sName);
            SDKWrapper.n7calltojs("n7ads.onerror", sName);
        }

        @Override
        public void adsFinish(String sName) {
            SDKWrapper.n7jlog("ads_finish:" + sName);
            SDKWrapper.n7calltojs("n7ads.onfinish", sName);
        }

        @Override
        public void adsClick(String sName) {
            SDKWrapper.n7jlog("ads_click:" + sName);
            SDKWrapper.n7calltojs("n7ads.onclick", sName);
        }
    };

    public static void vinit(Context context, JSONObject jo) {
        String tag = "";
        // A missing "ad" key throws, and so does a null jo; either way the error is logged and the
        // current provider stays as it was.
        try {
            tag = jo.getString("ad");
        } catch (Exception ex) {
            SDKWrapper.n7jlog("N7Ad:read:JSON:Error" + ex.getMessage());
            return;
        }

        // Any other tag leaves the provider unchanged. A later call with a valid tag replaces the
        // earlier provider.
        switch (tag) {
            case "unity":
                provider = new UnityAd(context,callback);
                break;
            case "ironsrc":
                provider = new AdIronsrc(context, callback);
                break;
        }
    }

    public static void showIntersitialAd() {
        if (provider != null) provider.showIntersitialAd();
    }

    public static void showRewardAd() {
        if (provider != null) provider.showRewardAd();
    }

    public static void canAdVideo() {
        if (provider != null) {
            int[] ads = provider.canAdVideo();
            // The event carries the provider's two flags joined by a comma, for example "1,0". It
            // fires only when a provider exists.
            SDKWrapper.n7calltojs("n7ads.canad", ads[0] + "," + ads[1]);
        }
    }

    /**
     * The activity's resume and pause are passed to the provider, when there is one.
     */
    public static void onResume() {
        if (provider != null)
            provider.onResume();
    }

    public static void onPause() {
        if (provider != null)
            provider.onPause();
    }
}
