/*
 * Carries the state of one business call and binds it to the calling thread through a static
 * ThreadLocal, with Lombok generating accessors and a builder. Code sets the context, reads it
 * anywhere on the same thread, and calls destroy when done so a pooled thread does not hand a
 * stale context to its next request.
 */
package kd.ebg.egf.common.context;

import kd.ebg.egf.common.model.bank.BankAcnt;

import lombok.Builder;
import lombok.Data;

/**
 * 一次业务请求的上下文，绑定在当前线程上
 */
@Data
@Builder
public class EBContext {

    /**
     * One slot per thread: a context set here is not seen by other threads, including threads
     * started from this one.
     */
    private static final ThreadLocal<EBContext> current = new ThreadLocal<>();

    private long createTime;
    private String customID;
    private String logRequestSeqID;
    private String bizName;
    private String subBizName;
    private String bankVersionID;
    private String logBizSeqID;
    private String bizSeqID;
    private String requestSeqID;
    private String loggerBatchNo;
    private String loggerDetailNo;
    private String loggerBankNo;
    private BankAcnt bankAcnt;
    private String bankLoginID;
    /**
     * State id; EBExceptionEnum.isConnectionException tests it against the value 1.
     */
    private int processFlag;
    private String exceptionMsg;

    public static EBContext getContext() {
        return current.get();
    }

    public static void setContext(EBContext context) {
        current.set(context);
    }

    public static void destroy() {
        current.remove();
    }
}
