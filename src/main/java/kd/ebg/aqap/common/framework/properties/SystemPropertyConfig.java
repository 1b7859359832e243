/*
 * Reads settings from JVM system properties on every call with nothing cached, so a property
 * changed at runtime takes effect on the next call.
 */
package kd.ebg.aqap.common.framework.properties;

import java.util.List;

import kd.ebg.egf.common.utils.string.StrUtil;

/**
 * 系统属性中的配置，列表以逗号分隔
 */
public class SystemPropertyConfig {

    public static List<String> getConfigIpList() {
        return getList("ebg.ip.list");
    }

    /**
     * true为白名单模式（默认），false为黑名单模式
     */
    public static boolean isMatchingMode() {
        // An unset property means whitelist mode; a set value other than true, ignoring case, such
        // as yes, selects blacklist mode.
        return Boolean.parseBoolean(System.getProperty("ebg.ip.whitelist", "true"));
    }

    public static boolean isDatacenterCheckOpen() {
        // Boolean.getBoolean returns false when the property is unset, so the datacenter check is
        // off by default.
        return Boolean.getBoolean("ebg.datacenter.check");
    }

    public static List<String> getDatacenterList() {
        return getList("ebg.datacenter.list");
    }

    public static List<String> getQueryDetailList() {
        return getList("ebg.detail.whitelist");
    }

    private static List<String> getList(String key) {
        return StrUtil.splitTrim(System.getProperty(key), ',');
    }
}
