/*
 * Callback contract for a request result typed by T: success carries a T value, failure carries a
 * message, and a third hook marks completion.
 */
package com.pellara.xdxm.capabilities.http;

public interface ITRequestResult<T> {

    /**
     * 成功回调
     */
    void onSuccessful(T t);

    /**
     * 失败回调
     */
    void onFailure(String msg);

    /**
     * 完成请求
     */
    void onCompleted();

}
