/*
 * Deserializes JSON with one shared Gson instance, which is thread-safe for reuse.
 */
package kd.ebg.egf.common.utils;

import com.google.gson.Gson;

public class JsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T json2Obj(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
