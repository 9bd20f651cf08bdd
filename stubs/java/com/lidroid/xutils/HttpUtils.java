// Stand-in for xUtils' HttpUtils: the real library is not to be had here; a small working
// replacement that sends the request with okhttp3 (see HttpHandler).
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import okhttp3.OkHttpClient;

public class HttpUtils {

    private final OkHttpClient client = new OkHttpClient();

    /**
     * Only replies to GET are cached; the app sends POST, so there is nothing to keep.
     */
    public HttpUtils configCurrentHttpCacheExpiry(long currRequestExpiry) {
        return this;
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params,
                                   RequestCallBack<T> callBack) {
        return new HttpHandler<T>(client, method.name(), url, params, callBack);
    }
}
