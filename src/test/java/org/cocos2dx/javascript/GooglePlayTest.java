/*
 * Tests Google sign-in and in-app purchase through JGooglePlay, answering the sign-in screen with
 * code 10000 and the purchase screen with 10001. Sign-in and the stub IabHelper's paid flag are
 * static, so @After signs out and resets the flag. The expected sdk_gp events give the formats:
 * logined sends id, token, name and photo. onerror sends a code and a status name. payok sends 0
 * and the product, then two generated values, the second starting "GPA.", then the attach value.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.trivialdrive.util.IabHelper;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class GooglePlayTest extends AppTest {
    /**
     * cPoint names the product, and attach comes back unchanged at the end of payok.
     */
    private static final String PAY = "{\"cPoint\":\"gem100\",\"attach\":\"order-7\"}";

    @After
    public void forget() {
        JGooglePlay.signout("");
        IabHelper.setTestPurchasesPaid(false);
    }

    @Test
    public void loginAsksOnceThenRemembers() {
        JGooglePlay.login("");
        answer(10000, Activity.RESULT_OK, new Intent().putExtra("id", "42").putExtra("id_token", "tok")
                .putExtra("display_name", "Ann").putExtra("photo_url", "https://p/ann.png"));
        // With the account remembered, a second login starts no screen and repeats the same
        // logined event.
        JGooglePlay.login("");
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        String logined = js("sdk_gp.logined", "42,tok,Ann,https://p/ann.png");
        assertEquals(Arrays.asList(logined, logined), scripts());

        JGooglePlay.signout("");
        JGooglePlay.login("");
        answer(10000, Activity.RESULT_OK, new Intent().putExtra("id", "43").putExtra("display_name", "Bo"));
        // A missing id_token is sent as the text null and a missing photo as an empty string:
        // 43,null,Bo,.
        assertEquals(js("sdk_gp.logined", "43,null,Bo,"), scripts().get(2));
    }

    @Test
    public void backingOutOfSignInIsAnError() {
        JGooglePlay.login("");
        // With no result data, the stub sign-in fails with SIGN_IN_CANCELLED, whose code is 12501.
        answer(10000, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList(js("sdk_gp.onerror", "12501,SIGN_IN_CANCELLED")), scripts());
    }

    @Test
    public void unpaidPurchaseSendsNothing() {
        JGooglePlay.pay(PAY);
        answer(10001, Activity.RESULT_OK, null);
        assertTrue(logged("n7", "PayMethodActivity:Error purchasing:IabResult: Unpaid. (response: 6)"));
        // Pay settings without a cPoint are expected to start no purchase screen.
        JGooglePlay.pay("{\"attach\":\"order-7\"}");
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(scripts().isEmpty());
    }

    @Test
    public void paidPurchaseIsConsumedAndReported() {
        IabHelper.setTestPurchasesPaid(true);
        JGooglePlay.pay(PAY);
        answer(10001, Activity.RESULT_OK, null);
        // getProducts sends no second payok after the purchase, so a paid purchase is reported
        // only once.
        JGooglePlay.getProducts();
        assertEquals(1, scripts().size());
        assertTrue(scripts().get(0), scripts().get(0).matches(
                "cc\\.game\\.emit\\(\"sdk_gp\\.payok\",\"0,gem100,[\\w-]+,GPA\\.[\\w-]+,order-7\"\\);"));
    }

    @Test
    public void productsFinishAPurchaseTheAppLeft() {
        IabHelper.setTestPurchasesPaid(true);
        JGooglePlay.pay(PAY);
        // The activity is destroyed before the purchase screen answers, which disposes IabHelper.
        controller.pause().stop().destroy();
        assertTrue(logged("IabHelper", "Disposing."));

        // The new activity runs SDKWrapper.init again, so getProducts finds the paid purchase and
        // reports it once, even when called twice.
        Robolectric.buildActivity(AppActivity.class).setup();
        JGooglePlay.getProducts();
        JGooglePlay.getProducts();
        assertEquals(1, scripts().size());
        assertTrue(scripts().get(0).startsWith(js("sdk_gp.payok", "0,gem100,").replace("\");", "")));
    }
}
