/*
 * Status and message fields inherited by the response classes. They have no setters, so only a
 * parser that writes fields directly can fill them.
 */
package com.pellara.xdxm.bean;

/**
 * 服务器返回的公共部分："0"为成功，否则message为提示信息
 */
public class BaseResp {

    private String success;
    private String message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
