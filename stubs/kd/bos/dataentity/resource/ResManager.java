// Stand-in for the host platform's multi-language resources: every text is its default.
package kd.bos.dataentity.resource;

public class ResManager {

    public static String loadKDString(String text, String key, String app, Object... params) {
        return text;
    }
}
