/*
 * Supplies localized user-facing messages from the platform resource manager, each looked up by
 * its own key in this module's bundle with a Chinese default text.
 */
package kd.ebg.aqap.mservice.lang;

import kd.bos.dataentity.resource.ResManager;

public class MultiLang {

    /**
     * The name is put into the %s slot after the localized template is loaded.
     */
    public static String getEmptyCheckTip(String name) {
        return String.format(ResManager.loadKDString("%s不能为空。", "MultiLang_1", "ebg-aqap-mservice", new Object[0]), name);
    }

    public static String getLimitTip() {
        return ResManager.loadKDString("系统繁忙，请稍后再试。", "MultiLang_2", "ebg-aqap-mservice", new Object[0]);
    }

    public static String getSingleLimitTip() {
        return ResManager.loadKDString("当前租户请求过于频繁，请稍后再试。", "MultiLang_3", "ebg-aqap-mservice", new Object[0]);
    }
}
