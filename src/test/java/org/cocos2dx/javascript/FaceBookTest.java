/*
 * Tests Facebook login and logout through JFaceBook, answering the stub login screen with
 * AppTest.answer. The expected sdk_facebook.logined events show the reply formats: on success, 0
 * followed by the token, id, name and picture; on a cancel, -1 with user:cancel; on an error, -2
 * with its message.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManagerImpl;

import java.util.Arrays;

import org.junit.Test;

public class FaceBookTest extends AppTest {
    /**
     * Request code the stub LoginManager starts its login screen with.
     */
    private static final int LOGIN = CallbackManagerImpl.LOGIN_REQUEST_CODE;
    /**
     * These extras are the ones the stub CallbackManagerImpl reads into the token on success.
     */
    private static final Intent USER = new Intent().putExtra("token", "fbtok").putExtra("user_id", "7")
            .putExtra("name", "Cy").putExtra("picture", "pic.png");

    @Test
    public void loginReportsTheUser() {
        JFaceBook.login("");
        answer(LOGIN, Activity.RESULT_OK, USER);
        assertEquals(Arrays.asList(js("sdk_facebook.logined", "0,fbtok,7,Cy,pic.png")), scripts());
    }

    @Test
    public void cancelledAndFailedLogins() {
        JFaceBook.login("");
        answer(LOGIN, Activity.RESULT_CANCELED, null);
        JFaceBook.login("");
        answer(LOGIN, Activity.RESULT_OK, new Intent().putExtra("error", "denied"));
        assertEquals(Arrays.asList(js("sdk_facebook.logined", "-1,user:cancel"),
                js("sdk_facebook.logined", "-2,denied")), scripts());
    }

    @Test
    public void googleResultsAreNotFacebookLogins() {
        // 10001 is the purchase code GooglePlayTest uses; the Facebook callback manager turns down
        // any other code, so no login event is expected.
        shadowOf(activity).callOnActivityResult(10001, Activity.RESULT_OK, USER);
        assertTrue(scripts().isEmpty());
    }

    @Test
    public void logoutClearsTheToken() {
        JFaceBook.login("");
        answer(LOGIN, Activity.RESULT_OK, USER);
        JFaceBook.logout("");
        assertNull(AccessToken.getCurrentAccessToken());
        assertEquals(js("sdk_facebook.logout", ""), scripts().get(1));

        JFaceBook.login("");
        answer(LOGIN, Activity.RESULT_OK, USER);
        // Destroying the activity is expected to log out as well, since the token is gone
        // afterwards.
        controller.pause().stop().destroy();
        assertNull(AccessToken.getCurrentAccessToken());
    }
}
