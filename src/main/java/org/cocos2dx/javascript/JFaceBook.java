/*
 * Connects Facebook login to the script side through SDKWrapper.n7calltojs. vinit must run first.
 * It stores the context that login later casts to an Activity, and it registers a login callback
 * on a CallbackManager that onActivityResult feeds. A successful login starts a Graph "me"
 * request, and its answer is sent under "sdk_facebook.logined" as a comma-joined string that
 * starts with a status code. Cancel and error send negative codes under the same key. All of this
 * state lives in the single instance returned by getInstance.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import org.json.JSONObject;

public class JFaceBook implements pf_interface{
    private static JFaceBook mInstance = null;
    private Context context;
    private CallbackManager callbackManager;


    /**
     * Lazily creates the one shared instance, so the context stored by vinit is the one the static
     * login method reads.
     */
    public static JFaceBook getInstance(){
        if(mInstance == null){
            mInstance = new JFaceBook();
        }
        return mInstance;
    }
    private void onCreate(Context _context) {
        SDKWrapper.n7jlog("facebook.onCreate");
        this.context = _context;

        // 创建回调管理器
        callbackManager = CallbackManager.Factory.create();

        // Every outcome reports under "sdk_facebook.logined". onSuccess waits until the profile
        // request finishes, cancel sends "-1,user:cancel", and error sends "-2," followed by the
        // exception message.
        FacebookCallback<LoginResult> callback = new FacebookCallback<LoginResult>(){
            @Override
            public void onSuccess(LoginResult loginResult) {
                _userInfo(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                SDKWrapper.n7calltojs("sdk_facebook.logined","-1,user:cancel");
            }

            @Override
            public void onError(FacebookException error) {
                SDKWrapper.n7calltojs("sdk_facebook.logined","-2,"+ error.getMessage());
            }
        };

        LoginManager.getInstance().registerCallback(callbackManager, callback);
    }

    private void _userInfo(final AccessToken accessToken){
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        String name = object.optString("name");
                        String picUrl = object.optJSONObject("picture").optJSONObject("data").optString("url");

                        // The payload is 0,token,userId,name,pictureUrl joined with plain commas,
                        // so the receiver splits on commas to read the fields.
                        SDKWrapper.n7calltojs("sdk_facebook.logined","0,"
                                + accessToken.getToken()+","+accessToken.getUserId()+","+name+","+picUrl);
                    }
                });
        Bundle parameters = new Bundle();
        // The picture field is requested here so that the picture.data.url lookup in the callback
        // has data to read.
        parameters.putString("fields","id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    public static void login(String json){
        Activity activity = (Activity)getInstance().context;
        // WEB_ONLY makes the SDK use its web login dialog. The json argument is not read.
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_ONLY);

        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile"));
    }
    /**
     * The host Activity must forward its results here, or the registered callback never fires and
     * no logined message is sent.
     */
    @Override
    public void onActivityResult(Context _context, int requestCode, int resultCode, Intent data) {
        // 回调
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public static void logout(String json){
        LoginManager.getInstance().logOut();
        // Sends an empty payload under "sdk_facebook.logout" right after the local logout, without
        // waiting for anything.
        SDKWrapper.n7calltojs("sdk_facebook.logout","");
    }
    @Override
    public void onDestroy() {
        LoginManager.getInstance().logOut();
    }
    @Override
    public void vinit(Context _context) {
        this.onCreate(_context);
    }
}
