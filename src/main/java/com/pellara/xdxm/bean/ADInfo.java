/*
 * Mutable holder for one slide, an image URL and its text, filled and read through plain getters
 * and setters.
 */
package com.pellara.xdxm.bean;

/**
 * 首页轮播图的一页: 图片地址与说明
 */
public class ADInfo {

	private String url;
	private String content;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
