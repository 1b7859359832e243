/*
 * Turns the platform license service's verdict into text: an empty string when licensed, otherwise
 * a localized refusal naming tenant, machine and business type.
 */
package kd.ebg.egf.common.license;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.license.LicenseService;

/**
 * 业务许可校验，由平台的许可服务判定
 */
public class EbgLicenseUtil {

    /**
     * @return 不通过时的提示，通过时为空串
     */
    public static String checkLicenseValid(String customId, String bizType, String bankLoginId) {
        // Same check with hasStatements set to false.
        return checkLicenseValid(customId, bizType, bankLoginId, false);
    }

    /**
     * @param hasStatements 响应中已有余额对账单
     */
    public static String checkLicenseValid(String customId, String bizType, String bankLoginId, boolean hasStatements) {
        if (LicenseService.check(customId, bizType, bankLoginId, hasStatements)) {
            return "";
        }
        // The arguments go in a different order from the parameters: with tenant c1, machine
        // sync-L4 and type balance, slots 1, 2 and 3 read c1, sync-L4, balance.
        return String.format(ResManager.loadKDString("租户[%1$s]的前置机[%2$s]没有业务[%3$s]的有效许可。", "EbgLicenseUtil_1", "ebg-aqap-mservice", new Object[0]),
            customId, bankLoginId, bizType);
    }
}
