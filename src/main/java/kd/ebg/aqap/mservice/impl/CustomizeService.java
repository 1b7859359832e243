/*
 * Keeps, in one process-wide concurrent map, the handler configuration that bank plugins register
 * for their customized operations.
 */
package kd.ebg.aqap.mservice.impl;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 银行插件注册的定制化业务
 */
public class CustomizeService {

    /**
     * 定制化业务标识 -> handler配置
     */
    private static final Map<String, JSONObject> customizeMethodCache = new ConcurrentHashMap<>();

    /**
     * Each top-level key of the JSON object in content is stored with its value read as an object,
     * so a later registration of the same key replaces the earlier one.
     */
    public static void addCustomizeMethodCache(String content) {
        JSONObject jsonObject = JSONObject.parseObject(content);
        for (String key : jsonObject.keySet()) {
            customizeMethodCache.put(key, jsonObject.getJSONObject(key));
        }
    }
}
