package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import ad.N7Ad;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Joins the activity, the platform SDKs and the engine: Java reaches JavaScript through n7calltojs.
 */
public class SDKWrapper {
    private static AppActivity appActivity = null;
    private static pf_interface[] platforms = {JGooglePlay.getInstance(), JFaceBook.getInstance()};

    public static AppActivity getAppActivity() {
        return appActivity;
    }

    public static void init(AppActivity activity) {
        appActivity = activity;
        for (pf_interface pf : platforms) pf.vinit(activity);
    }

    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        for (pf_interface pf : platforms) pf.onActivityResult(context, requestCode, resultCode, data);
    }

    public static void onDestroy() {
        for (pf_interface pf : platforms) pf.onDestroy();
    }

    public static void n7jlog(String msg) {
        Log.d("n7", msg);
    }

    /** Calls the engine's JavaScript, on its GL thread, with the event name and its argument string. */
    public static void n7calltojs(String event, String args) {
        final String js = "cc.game.emit(" + JSONObject.quote(event) + "," + JSONObject.quote(args) + ");";
        appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }

    /** Called from JavaScript with the ad settings, for example {"ad":"ironsrc"}. */
    public static void n7adinit(String json) {
        JSONObject jo;
        try {
            jo = new JSONObject(json);
        } catch (JSONException e) {
            n7jlog("SDKWrapper:n7adinit:json:ERROR:" + e.getMessage());
            return;
        }
        N7Ad.vinit(appActivity, jo);
    }
}
