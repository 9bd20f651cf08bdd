package com.pellara.xdxm.util.update;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载安装包：GET请求，返回的响应由调用者读取 entity
 */
public class DownLoader {

	/**
	 * Fetched with OkHttp, over https and through the JVM/system proxy settings like the rest of
	 * the app; Apache HttpClient's TLS socket factory clashes with the platform's older
	 * org.apache.http.conn.ssl classes. The reply is handed on as the HttpResponse the caller reads.
	 */
	public static HttpResponse downLoadApk(String url) throws IOException {
		Response reply = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
		BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, reply.code(), reply.message());
		BasicHttpEntity entity = new BasicHttpEntity();
		entity.setContent(reply.body().byteStream());
		entity.setContentLength(reply.body().contentLength());
		response.setEntity(entity);
		return response;
	}

}
