package com.pellara.xdxm.util.pics;

/**
 * 媒体库中的一张图片（ImageBucket.imageList 的元素；尚无代码读取它的字段）
 */
public class ImageItem {
}
