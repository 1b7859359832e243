/*
 * Thin wrapper that forwards to an slf4j Logger with the same format and arguments. The shared
 * instance logs under this class's name, getLogger builds a new wrapper for another class on every
 * call, and infoIndex logs at info level exactly as info does.
 */
package kd.ebg.egf.common.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 银企云日志，委托给slf4j
 */
public class EBGLogger {

    private static final EBGLogger instance = new EBGLogger(LoggerFactory.getLogger(EBGLogger.class));

    private final Logger logger;

    private EBGLogger(Logger logger) {
        this.logger = logger;
    }

    public static EBGLogger getInstance() {
        return instance;
    }

    /**
     * Instance method that ignores this instance's logger; each call allocates a new wrapper, so
     * callers usually keep the result in a static field.
     */
    public EBGLogger getLogger(Class<?> clazz) {
        return new EBGLogger(LoggerFactory.getLogger(clazz));
    }

    public void info(String format, Object... args) {
        logger.info(format, args);
    }

    public void error(String format, Object... args) {
        logger.error(format, args);
    }

    /**
     * 业务处理的起点日志
     */
    public void infoIndex(String format, Object... args) {
        logger.info(format, args);
    }
}
