// Stand-in for the Facebook SDK's callback manager: reads the login screen's result. Its data
// carries "token", "user_id", "name" and "picture" on success, or an "error" message.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

public class CallbackManagerImpl implements CallbackManager {
    public static final int LOGIN_REQUEST_CODE = 0xFB;

    public FacebookCallback<LoginResult> loginCallback;

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LOGIN_REQUEST_CODE || loginCallback == null) return false;
        if (resultCode == Activity.RESULT_CANCELED) {
            loginCallback.onCancel();
        } else if (data == null || data.getStringExtra("token") == null) {
            loginCallback.onError(new FacebookException(data == null ? "no result" : data.getStringExtra("error")));
        } else {
            AccessToken token = new AccessToken(data.getStringExtra("token"), data.getStringExtra("user_id"),
                    data.getStringExtra("name"), data.getStringExtra("picture"));
            AccessToken.setCurrentAccessToken(token);
            loginCallback.onSuccess(new LoginResult(token));
        }
        return true;
    }
}
