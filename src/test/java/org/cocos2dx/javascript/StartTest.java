/*
 * Checks that launch sets up the application instance, the activity that SDKWrapper keeps, and the
 * setup logs of JGooglePlay, its IabHelper and Facebook.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void launchSetsUpTheAppAndBothPlatforms() {
        assertSame(activity.getApplication(), DDApplication.getInstance());
        assertSame(activity, SDKWrapper.getAppActivity());
        assertTrue(logged("n7", "JGooglePlay:onCreate"));
        assertTrue(logged("IabHelper", "Setup successful."));
        assertTrue(logged("n7", "facebook.onCreate"));
    }
}
