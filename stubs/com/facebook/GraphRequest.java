// Stand-in for the Facebook SDK's Graph API request: the me-request answers with the token's user.
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
    }

    /**
     * The callback runs at once on the caller's thread, and setParameters drops the requested
     * fields, unlike the Facebook SDK, which runs the request in the background.
     */
    public void executeAsync() {
        try {
            JSONObject picture = new JSONObject().put("data", new JSONObject().put("url", accessToken.pictureUrl));
            callback.onCompleted(new JSONObject().put("id", accessToken.getUserId())
                    .put("name", accessToken.name).put("picture", picture), new GraphResponse());
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
    }
}
