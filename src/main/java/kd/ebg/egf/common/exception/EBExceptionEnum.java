/*
 * Processing states keyed by integer id; isConnectionException compares a raw processFlag with the
 * id 1 of the single constant.
 */
package kd.ebg.egf.common.exception;

/**
 * 业务处理的异常状态，记在上下文的processFlag中
 */
public enum EBExceptionEnum {
    CONNECTION_EXCEPTION(1);

    private final int id;

    EBExceptionEnum(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static boolean isConnectionException(int state) {
        return CONNECTION_EXCEPTION.id == state;
    }
}
