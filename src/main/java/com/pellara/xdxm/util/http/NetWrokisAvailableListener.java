/*
 * Connectivity callbacks that NetWorkState calls after each change, one per outcome.
 */
package com.pellara.xdxm.util.http;

/**
 * 网络状态变化监听
 */
public interface NetWrokisAvailableListener {

    void isAvailable();

    void isUnAvailable();
}
