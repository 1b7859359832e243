/*
 * Copies request identifiers into the slf4j MDC so every log line on the current thread carries
 * them. initMDC reads four fields from an EBContext and clearBankMDC removes exactly those four;
 * the log type set by initBizLogMDC is kept, so it survives between requests on the same thread.
 */
package kd.ebg.egf.common.log;

import org.slf4j.MDC;

import kd.ebg.egf.common.context.EBContext;

public class MDCUtil {

    private static final String BIZ_LOG_TYPE = "bizLogType";
    private static final String CUSTOMER_ID = "customerID";
    private static final String BIZ_NAME = "bizName";
    private static final String BANK_VERSION_ID = "bankVersionID";
    private static final String BANK_LOGIN_ID = "bankLoginID";

    public static void initBizLogMDC(BizLogType bizLogType) {
        MDC.put(BIZ_LOG_TYPE, bizLogType.name());
    }

    /**
     * The context must be non-null, since its getters are called directly.
     */
    public static void initMDC(EBContext context) {
        MDC.put(CUSTOMER_ID, context.getCustomID());
        MDC.put(BIZ_NAME, context.getBizName());
        MDC.put(BANK_VERSION_ID, context.getBankVersionID());
        MDC.put(BANK_LOGIN_ID, context.getBankLoginID());
    }

    public static void clearBankMDC() {
        MDC.remove(CUSTOMER_ID);
        MDC.remove(BIZ_NAME);
        MDC.remove(BANK_VERSION_ID);
        MDC.remove(BANK_LOGIN_ID);
    }
}
