// Stand-in for xUtils' HttpRequest: the real library is not to be had here; only the method the
// app sends with.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        POST
    }
}
