/*
 * Callback with empty hooks for SGHttpClient; doPost calls onStart on the calling thread before
 * sending.
 */
package com.pellara.xdxm.util.http;

/**
 * SGHttpClient的回调，按需重写；onSuccess和onFail在主线程调用
 */
public class CallBack {

    public void onStart() {
    }

    public void onSuccess(String content) {
    }

    /**
     * @param error HTTP错误时为状态码（如"403"），网络错误时为异常信息
     */
    public void onFail(String error) {
    }
}
