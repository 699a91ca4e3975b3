// Stand-in for the Cocos engine's JavaScript bridge: there is no JavaScript engine here, so each
// script is written to the Android log under the tag "jsb".
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.i("jsb", value);
    }
}
