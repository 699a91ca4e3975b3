/*
 * Wires the SDKs into the activity lifecycle: creation hands the activity to SDKWrapper, which
 * sets up each platform. Resume and pause go to N7Ad. Results and destroy go to SDKWrapper, which
 * passes them to every platform.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import ad.N7Ad;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: the engine's activity, with the SDKs joined to its lifecycle.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SDKWrapper keeps this activity for n7calltojs and n7adinit, so init must run before
        // either of them is called.
        SDKWrapper.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        N7Ad.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        N7Ad.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        SDKWrapper.onDestroy();
        super.onDestroy();
    }
}
