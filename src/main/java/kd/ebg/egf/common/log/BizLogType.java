/*
 * Log categories; MDCUtil.initBizLogMDC stores the constant's name under the bizLogType MDC key.
 */
package kd.ebg.egf.common.log;

public enum BizLogType {
    AQAP_APP_STARTER
}
