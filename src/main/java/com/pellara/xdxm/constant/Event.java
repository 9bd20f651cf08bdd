package com.pellara.xdxm.constant;

/**
 * 发送的事件种类 App范围内的广播事件
 */
public enum Event {
    /**
     * 异步加载成功
     */
    IMAGE_LOADER_SUCCESS,
}
