package com.pellara.xdxm.util.pics;

/**
 * 媒体库中的一张图片（ImageBucket.imageList 的元素）
 */
public class ImageItem {
}
