/*
 * Posts a BaseRequest's entries as a form through one OkHttpClient shared by all instances. The
 * raw body text or an error string is delivered on the main thread through the Context's main
 * looper. onStart runs synchronously before the call is queued; afterwards the request ends in
 * onSuccess or onFail.
 */
package com.pellara.xdxm.util.http;

import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 以表单POST提交BaseRequest的参数，返回内容以字符串交给CallBack
 */
public class SGHttpClient {

    private static final OkHttpClient client = new OkHttpClient();
    private Handler handler;

    public SGHttpClient(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public void doPost(String url, BaseRequest baseRequest, final CallBack callBack) {
        FormBody.Builder builder = new FormBody.Builder();
        // Fields keep insertion order, since BaseRequest is a LinkedHashMap.
        for (Map.Entry<String, String> entry : baseRequest.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        callBack.onStart();
        client.newCall(new Request.Builder().url(url).post(builder.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // Only the status code is passed on, such as "500".
                        fail(callBack, String.valueOf(response.code()));
                        return;
                    }
                    final String content = response.body().string();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(content);
                        }
                    });
                } catch (IOException e) {
                    // Reading the body can still fail after the headers arrive; that also ends in
                    // onFail, and finally closes the response either way.
                    fail(callBack, e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(final CallBack callBack, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFail(error);
            }
        });
    }
}
