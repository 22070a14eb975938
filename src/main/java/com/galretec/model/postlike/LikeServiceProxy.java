package com.galretec.model.postlike;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.galretec.constants.ApiConstants;
import com.galretec.model.ErrorResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a like or unlike to the app's API. The answer reaches the listener on the main thread:
 * res_stat "S" as a success, any other status with its err_desc, a network error with its message.
 */
public class LikeServiceProxy {

    /**
     * One queue for every like, so each tap does not start new network threads.
     */
    private static RequestQueue sRequestQueue;

    private final Context mContext;
    private final LikeResponseListener mListener;

    public LikeServiceProxy(Context context, LikeResponseListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Posts the request as JSON in the form field "data", as the notice board's other calls do.
     */
    public void doLike(final LikeRequest likeRequest) {
        StringRequest request = new StringRequest(Request.Method.POST, ApiConstants.API_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                LikeResponse likeResponse = gson.fromJson(response, LikeResponse.class);
                if ("S".equals(likeResponse.getRes_stat())) {
                    mListener.likeResponseSuccess(likeResponse);
                } else {
                    mListener.likeResponseFailure(gson.fromJson(response, ErrorResponse.class).getResData().getErrDesc());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mListener.likeResponseFailure(error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("data", new Gson().toJson(likeRequest));
                return params;
            }
        };
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
        }
        sRequestQueue.add(request);
    }
}
