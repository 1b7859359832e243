package kd.ebg.aqap.common.model.testnet;

/**
 * ping时对端系统不可用
 */
public class PingException extends RuntimeException {
}
