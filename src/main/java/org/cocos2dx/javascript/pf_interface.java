package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;

/**
 * A platform SDK that SDKWrapper sets up and hands the activity's results and destroy to.
 */
public interface pf_interface {
    void vinit(Context _context);
    void onActivityResult(Context _context, int requestCode, int resultCode, Intent data);
    void onDestroy();
}
