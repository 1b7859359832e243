/*
 * A Logback filter that accepts only events from loggers whose names start with the bank message
 * prefix and denies all others.
 */
package kd.ebg.aqap.mservice.boot.configuration;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.filter.Filter;
import ch.qos.logback.core.spi.FilterReply;

import kd.ebg.egf.common.annotation.Component;

/**
 * 只放行银行报文日志
 */
@Component
public class BankLogFilter extends Filter<ILoggingEvent> {

    @Override
    public FilterReply decide(ILoggingEvent iLoggingEvent) {
        // Because this is a prefix match, child loggers also pass.
        if (iLoggingEvent.getLoggerName().startsWith("aqap_message")) {
            return FilterReply.ACCEPT;
        }
        return FilterReply.DENY;

    }
}
