/*
 * Form field pair; the int constructor stores the decimal string, so 3 is sent as "3".
 */
package com.pellara.xdxm.capabilities.http;

/**
 * 请求参数，作为表单字段提交
 */
public class Param {

    public String key;
    public String value;

    public Param(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public Param(String key, int value) {
        this(key, String.valueOf(value));
    }
}
