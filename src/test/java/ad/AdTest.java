/*
 * Tests the ad layer end to end: settings given to SDKWrapper.n7adinit pick a provider, and the
 * tests check the provider's log lines and the n7ads scripts that reach the engine. Other tests
 * build UnityAd and AdAppLovin directly with a recording callback. They fire the stub SDKs'
 * listeners and run the main looper so that ads load and play. N7Ad keeps its provider between
 * tests, so tests that need a fresh start clear it first.
 */
package ad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ad.intf.AdAppLovin;
import ad.intf.UnityAd;
import ad.intf.n7ad_callback;

import android.view.View;
import android.view.ViewGroup;

import com.applovin.adview.AppLovinAdView;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.unity3d.ads.UnityAds;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.javascript.AppTest;
import org.cocos2dx.javascript.SDKWrapper;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

public class AdTest extends AppTest {
    /** What a provider reported to the callback a Java caller gave it. */
    private final List<String> reported = new ArrayList<>();
    /**
     * Each event is stored as its kind plus the provider's string, such as "start:video", so one
     * list checks both the order and the content of what was reported.
     */
    private final n7ad_callback callback = new n7ad_callback() {
        public void adsStart(String s) { reported.add("start:" + s); }
        public void adsError(String s) { reported.add("error:" + s); }
        public void adsFinish(String s) { reported.add("finish:" + s); }
        public void adsClick(String s) { reported.add("click:" + s); }
    };

    /**
     * Setting the field with a null target works only because the field is static, so the provider
     * outlives each test's activity; nulling it and clearing the log lets a test begin with no
     * provider and no earlier output.
     */
    private void resetN7Ad() throws Exception {
        Field provider = N7Ad.class.getDeclaredField("provider");
        provider.setAccessible(true);
        provider.set(null, null);
        ShadowLog.clear();
    }

    @Test
    public void settingsChooseTheProvider() throws Exception {
        resetN7Ad();
        SDKWrapper.n7adinit("{\"ad\":\"ironsrc\"}");
        assertTrue(logged("n7", "AdIronsrc:init"));
        assertFalse(logged("n7", "UnityAd:init"));

        // Clearing the log between the halves keeps the first init line from answering the second
        // half's checks.
        ShadowLog.clear();
        SDKWrapper.n7adinit("{\"ad\":\"unity\"}");
        assertTrue(logged("n7", "UnityAd:init"));
        assertFalse(logged("n7", "AdIronsrc:init"));
    }

    @Test
    public void badOrUnknownSettingsCreateNothing() throws Exception {
        resetN7Ad();
        SDKWrapper.n7adinit("{}");
        // SDKWrapper catches the parse error, logs it and returns before N7Ad.vinit is reached.
        SDKWrapper.n7adinit("not json");
        SDKWrapper.n7adinit("{\"ad\":\"other\"}");
        assertFalse(logged("n7", "AdIronsrc:init"));
        // With no provider, canAdVideo is expected to send no script at all, rather than a zero
        // answer.
        N7Ad.canAdVideo();
        assertTrue(scripts().isEmpty());

        SDKWrapper.n7adinit("{\"ad\":\"ironsrc\"}");
        // Settings that name no known provider are expected to keep the ironsrc provider chosen
        // before, which still emits n7ads.onstart.
        SDKWrapper.n7adinit("{\"ad\":\"other\"}");
        N7Ad.showRewardAd();
        assertEquals(js("n7ads.onstart", ""), scripts().get(0));
    }

    @Test
    public void rewardedAdThroughN7Ad() {
        SDKWrapper.n7adinit("{\"ad\":\"ironsrc\"}");
        N7Ad.showRewardAd();
        // The expected list shows the first show playing through to onfinish, while the second
        // reports onerror with -99 instead.
        N7Ad.showRewardAd();
        IronSource.getRewardedVideoListener().onRewardedVideoAdClicked(new Placement("coins"));
        // A click without a placement is expected to send no event, as the list holds only one
        // onclick.
        IronSource.getRewardedVideoListener().onRewardedVideoAdClicked(null);
        IronSource.getRewardedVideoListener().onRewardedVideoAdShowFailed(new IronSourceError("no fill"));
        assertEquals(Arrays.asList(js("n7ads.onstart", ""), js("n7ads.onfinish", ""),
                js("n7ads.onerror", "-99"), js("n7ads.onclick", "coins"), js("n7ads.onerror", "no fill")), scripts());
    }

    @Test
    public void interstitialAndCanAd() throws Exception {
        resetN7Ad();
        N7Ad.showIntersitialAd();
        N7Ad.showRewardAd();
        N7Ad.canAdVideo();
        // Without a provider the three calls are expected to log nothing under any tag.
        assertTrue(ShadowLog.getLogs().isEmpty());

        SDKWrapper.n7adinit("{\"ad\":\"ironsrc\"}");
        N7Ad.showIntersitialAd();
        N7Ad.canAdVideo();
        // The interstitial logs under n7 but sends no script, so canad with "1,1" is the only
        // event expected.
        assertTrue(logged("n7", "showIntersitialAd"));
        assertEquals(Arrays.asList(js("n7ads.canad", "1,1")), scripts());
    }

    @Test
    public void pauseAndResumeReachTheProvider() {
        SDKWrapper.n7adinit("{\"ad\":\"ironsrc\"}");
        // The controller calls AppActivity.onPause and onResume, which hand the lifecycle to N7Ad;
        // the IronSource stub's log shows the activity reaching the provider.
        controller.pause();
        controller.resume();
        assertTrue(logged("IronSource", "onPause:" + activity));
        assertTrue(logged("IronSource", "onResume:" + activity));
    }

    @Test
    public void unityAdShowsReadyPlacements() {
        UnityAd unity = new UnityAd(activity, callback);
        // Before any ready event, the reward show reports nothing and both entries of canAdVideo
        // are 0.
        unity.showRewardAd();
        assertArrayEquals(new int[]{0, 0}, unity.canAdVideo());
        UnityAds.getListener().onUnityAdsReady("video");
        UnityAds.getListener().onUnityAdsReady("rewardedVideo");
        UnityAds.getListener().onUnityAdsReady("banner");
        // Runs any work the ready events posted to the main looper before canAdVideo is read
        // again.
        idle();
        assertArrayEquals(new int[]{1, 1}, unity.canAdVideo());
        unity.showRewardAd();
        unity.showIntersitialAd();
        // The reward ad uses the rewardedVideo placement and the interstitial uses the video
        // placement; each finish joins the placement and the result with a hyphen.
        assertEquals(Arrays.asList("start:rewardedVideo", "finish:rewardedVideo-COMPLETED",
                "start:video", "finish:video-COMPLETED"), reported);
    }

    @Test
    public void unityErrorReachesJavaScript() {
        SDKWrapper.n7adinit("{\"ad\":\"unity\"}");
        // The expected onerror string joins the error's enum name and its message with a hyphen.
        UnityAds.getListener().onUnityAdsError(UnityAds.UnityAdsError.SHOW_ERROR, "no fill");
        assertEquals(Arrays.asList(js("n7ads.onerror", "SHOW_ERROR-no fill")), scripts());
    }

    @Test
    public void appLovinPlaysOnlyLoadedAds() {
        AdAppLovin appLovin = new AdAppLovin(activity, callback);
        // The stub ad service delivers loads on the main looper, so before idle() nothing is
        // loaded and both shows report nothing, while the first entry of canAdVideo is already 1.
        appLovin.showIntersitialAd();
        appLovin.showRewardAd();
        assertTrue(reported.isEmpty());
        assertArrayEquals(new int[]{1, 0}, appLovin.canAdVideo());

        idle();
        assertArrayEquals(new int[]{1, 1}, appLovin.canAdVideo());
        appLovin.showIntersitialAd();
        appLovin.showRewardAd();
        assertEquals(Arrays.asList("start:", "finish:", "start:", "finish:"), reported);
        // Showing uses up the rewarded ad, so the second entry stays 0 until the next load lands
        // during idle().
        assertArrayEquals(new int[]{1, 0}, appLovin.canAdVideo());
        idle();
        assertArrayEquals(new int[]{1, 1}, appLovin.canAdVideo());

        reported.clear();
        appLovin.showIntersitialAd();
        // The stub dialog plays each ad only once, so the second interstitial, with no new load
        // between, reports nothing; after idle() the third one plays.
        appLovin.showIntersitialAd();
        idle();
        appLovin.showIntersitialAd();
        assertEquals(Arrays.asList("start:", "finish:", "start:", "finish:"), reported);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void appLovinBannerSpansTheContentRoot() {
        new AdAppLovin(activity, callback).showBanners();
        ViewGroup root = activity.findViewById(android.R.id.content);
        // The banner is expected as the content root's last child, added after any view already
        // there.
        View banner = root.getChildAt(root.getChildCount() - 1);
        assertTrue(banner instanceof AppLovinAdView);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, banner.getLayoutParams().width);
        // At xhdpi the density is 2, so the 50 dp height of AppLovinAdSize.BANNER becomes 100 px
        // through dpToPx.
        assertEquals(100, banner.getLayoutParams().height);
    }
}
