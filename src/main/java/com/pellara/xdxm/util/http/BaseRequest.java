package com.pellara.xdxm.util.http;

import java.util.LinkedHashMap;

/**
 * 请求参数，由SGHttpClient作为表单字段提交
 */
public class BaseRequest extends LinkedHashMap<String, String> {
}
