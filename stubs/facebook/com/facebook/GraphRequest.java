// Stand-in for the Facebook SDK's GraphRequest. There is no Graph server here, so executeAsync answers
// on the main thread as an unreachable server does: no object and an error response.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final String graphPath;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(String graphPath, GraphJSONObjectCallback callback) {
        this.graphPath = graphPath;
        this.callback = callback;
    }

    /**
     * The token is ignored here; the SDK sends it with the request.
     */
    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest("me", callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        final String error = "no Graph server reachable for /" + graphPath + " " + parameters;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(null, new GraphResponse(error));
            }
        });
    }
}
