package com.pellara.xdxm.util.update;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;

import java.io.IOException;

/**
 * 下载安装包：GET请求，返回的响应由调用者读取 entity
 */
public class DownLoader {

	/**
	 * Uses the JVM/system proxy settings (http.proxyHost, http.proxyPort) like the rest of the app.
	 * The package URL is plain http; the connection manager is given so that the client does not
	 * load its TLS socket factory, whose hostname verifiers clash with the platform's older
	 * org.apache.http.conn.ssl classes.
	 */
	public static HttpResponse downLoadApk(String url) throws IOException {
		return HttpClientBuilder.create().useSystemProperties()
				.setConnectionManager(new BasicHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory>create()
						.register("http", PlainConnectionSocketFactory.getSocketFactory()).build()))
				.build().execute(new HttpGet(url));
	}

}
