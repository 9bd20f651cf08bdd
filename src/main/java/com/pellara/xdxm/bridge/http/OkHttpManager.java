/*
 * Sends asynchronous form or multipart POSTs and turns each reply into a Gson object of the
 * caller's class. Both request methods build a request and pass it to enqueue. OkHttp runs the
 * callback on its own thread, where the body is read and parsed. The outcome is posted to the main
 * thread as onSuccessful or onFailure, each followed by onCompleted. The request tag is what
 * cancelActivityRequest matches.
 */
package com.pellara.xdxm.bridge.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pellara.xdxm.bridge.BridgeLifeCycleListener;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求管理：以表单POST提交参数，用Gson把返回的JSON解析为实体类，并在主线程回调。
 * 每个请求带有标签（presenter的名称），页面销毁时按标签取消。
 */
public class OkHttpManager implements BridgeLifeCycleListener {

    /**
     * There is one client, so one dispatcher, and its queued and running lists are what
     * cancelActivityRequest and clearOnApplicationQuit scan.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    @Override
    public void initOnApplicationCreate(Context context) {

    }

    @Override
    public void clearOnApplicationQuit() {
        // Calls that fail because of this cancel are dropped by fail, so no callbacks reach pages
        // after quit.
        client.dispatcher().cancelAll();
    }

    /**
     * 异步POST表单请求
     */
    public <T> void requestAsyncPostByTag(String url, String tag, ITRequestResult<T> requestResult,
                                          Class<T> clazz, Param... params) {
        // Params are added in varargs order; with no params the body is an empty form.
        FormBody.Builder builder = new FormBody.Builder();
        for (Param param : params) {
            builder.add(param.key, param.value);
        }
        enqueue(new Request.Builder().url(url).tag(tag).post(builder.build()).build(), requestResult, clazz);
    }

    /**
     * 异步上传文件（字段image），其余参数作为表单字段一并提交
     */
    public <T> void requestAsyncPostByTag(String url, String tag, String filePath, String fileName,
                                          String mediaType, ITRequestResult<T> requestResult,
                                          Class<T> clazz, Param... params) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Param param : params) {
            builder.addFormDataPart(param.key, param.value);
        }
        // The file part follows the form fields. If mediaType cannot be parsed, MediaType.parse
        // returns null and the part is sent without a Content-Type.
        builder.addFormDataPart("image", fileName,
                RequestBody.create(MediaType.parse(mediaType), new File(filePath)));
        enqueue(new Request.Builder().url(url).tag(tag).post(builder.build()).build(), requestResult, clazz);
    }

    /**
     * 取消该标签下所有等待中和进行中的请求，被取消的请求不再回调
     */
    public void cancelActivityRequest(String tag) {
        // Both lists are scanned, so a call is caught whether it is still waiting for a dispatcher
        // slot or already executing; tag must not be null.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private <T> void enqueue(Request request, final ITRequestResult<T> requestResult, final Class<T> clazz) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, requestResult, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(call, requestResult, response.code() + " " + response.message());
                        return;
                    }
                    // Parsing runs on OkHttp's thread, not the main thread. Gson turns an empty
                    // body into null, which onSuccessful then receives; malformed JSON raises
                    // JsonParseException and goes to fail.
                    final T result = gson.fromJson(response.body().string(), clazz);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            requestResult.onSuccessful(result);
                            requestResult.onCompleted();
                        }
                    });
                } catch (IOException | JsonParseException e) {
                    fail(call, requestResult, e.getMessage());
                } finally {
                    // Closing in finally releases the response on every path, including the early
                    // return for a reply such as "404 Not Found".
                    response.close();
                }
            }
        });
    }

    private <T> void fail(Call call, final ITRequestResult<T> requestResult, final String msg) {
        // Cancelling a call makes OkHttp fail it with an IOException; returning here keeps that
        // failure from reaching a destroyed page as onFailure.
        if (call.isCanceled()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                requestResult.onFailure(msg);
                requestResult.onCompleted();
            }
        });
    }
}
