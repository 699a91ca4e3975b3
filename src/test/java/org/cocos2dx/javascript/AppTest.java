/*
 * Gives each Robolectric test a live AppActivity, plus helpers to read the scripts logged under
 * the jsb tag, build the exact script n7calltojs sends, search the log, run posted main-looper
 * work and answer screens started for a result.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as its host does, and reads back what reached the engine and the log. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void launch() {
        // setup() runs create, start and resume, so SDKWrapper.init and N7Ad.onResume have both
        // run before any test body starts.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    /** The JavaScript the engine evaluated, in order. */
    protected static List<String> scripts() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("jsb")) out.add(item.msg);
        return out;
    }

    /**
     * Quotes the same way as SDKWrapper.n7calltojs, so tests compare whole scripts;
     * js("n7ads.canad", "1,1") gives cc.game.emit("n7ads.canad","1,1");.
     */
    protected static String js(String event, String args) {
        return "cc.game.emit(" + JSONObject.quote(event) + "," + JSONObject.quote(args) + ");";
    }

    protected static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) if (item.msg.equals(msg)) return true;
        return false;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the screen the activity last started for a result. */
    protected void answer(int expectedRequestCode, int resultCode, Intent data) {
        // The test fails if the next screen started for a result carries another request code, or
        // if no screen was started at all; receiveResult then delivers the result through
        // onActivityResult to SDKWrapper and each platform.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        org.junit.Assert.assertEquals(expectedRequestCode, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
    }
}
