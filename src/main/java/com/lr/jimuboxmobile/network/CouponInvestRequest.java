package com.lr.jimuboxmobile.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lr.jimuboxmobile.lib.network.client.ApiClients;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The earlier screens' invest call: posts one investment and hands the answer to the screen's
 * handler, as INVEST_SUCCESS (obj: the amount invested) or INVEST_FAILURE (obj: the server's or
 * the network's message).
 */
public class CouponInvestRequest {

    public static final int INVEST_SUCCESS = 1;
    public static final int INVEST_FAILURE = 2;

    private final Handler handler;

    public CouponInvestRequest(Context context, Handler handler) {
        this.handler = handler;
    }

    /** Invests the amount in the project, with the signed-in user's key (ApiClients' headers). */
    public void sendInvest(String url, String projectId, final String amount) {
        Request request = new Request.Builder()
                .url(url)
                .post(new FormBody.Builder().add("projectId", projectId).add("amount", amount).build())
                .build();
        ApiClients.Companion.getInterceptorClientBuilder().build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message.obtain(handler, INVEST_FAILURE, "网络异常，请稍后重试").sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject body = new JSONObject(response.body().string());
                    if (body.optInt("statusCode") == 200) {
                        Message.obtain(handler, INVEST_SUCCESS, amount).sendToTarget();
                    } else {
                        Message.obtain(handler, INVEST_FAILURE, body.optString("errorMessage")).sendToTarget();
                    }
                } catch (JSONException | IOException e) {
                    Message.obtain(handler, INVEST_FAILURE, "网络异常，请稍后重试").sendToTarget();
                }
            }
        });
    }
}
