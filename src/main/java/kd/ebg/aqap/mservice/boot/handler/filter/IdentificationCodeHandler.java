/*
 * Checks a client's identification code against the configured datacenter list; build hands out a
 * new instance on each call.
 */
package kd.ebg.aqap.mservice.boot.handler.filter;

import kd.ebg.aqap.common.framework.properties.SystemPropertyConfig;

/**
 * 数据中心认证：客户认证标识码须为已配置的数据中心之一
 */
public class IdentificationCodeHandler {

    public static IdentificationCodeHandler build() {
        return new IdentificationCodeHandler();
    }

    /**
     * Only identificationCode decides the result; customId, clientName and clientVersion are
     * accepted but never read.
     */
    public boolean handleIdentificationCode(String customId, String clientName, String clientVersion,
        String identificationCode) {
        return SystemPropertyConfig.getDatacenterList().contains(identificationCode);
    }
}
