/*
 * Data holder pairing a bucket name with its ImageItem list and count.
 */
package com.pellara.xdxm.util.pics;

import java.util.List;

/**
 * 媒体库辅助类
 */
public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
