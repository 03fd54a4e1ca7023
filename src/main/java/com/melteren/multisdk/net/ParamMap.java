package com.melteren.multisdk.net;

import java.util.LinkedHashMap;

/**
 * 请求参数
 */
public class ParamMap extends LinkedHashMap<String, String> {
}
