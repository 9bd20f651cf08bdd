package com.pellara.xdxm.util.update;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.HttpClientBuilder;

import java.io.IOException;

/**
 * 下载安装包：GET请求，返回的响应由调用者读取 entity
 */
public class DownLoader {

	/**
	 * Uses the JVM/system proxy settings (http.proxyHost, http.proxyPort) like the rest of the app.
	 */
	public static HttpResponse downLoadApk(String url) throws IOException {
		return HttpClientBuilder.create().useSystemProperties().build().execute(new HttpGet(url));
	}

}
