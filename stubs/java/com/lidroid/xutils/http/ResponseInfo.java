// Stand-in for xUtils' ResponseInfo: the real library is not to be had here; the reply body of a
// successful request.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
