/*
 * A Logback filter that accepts events from loggers under the kd.ebg.aqap prefix or the bank
 * message prefix and denies the rest. It gives the same verdict as the Logstash filter.
 */
package kd.ebg.aqap.mservice.boot.configuration;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.filter.Filter;
import ch.qos.logback.core.spi.FilterReply;

import kd.ebg.egf.common.annotation.Component;

/**
 * 只放行银企云日志和银行报文日志
 */
@Component
public class MyLogFilter extends Filter<ILoggingEvent> {

    public MyLogFilter() {

    }


    /**
     * Logger names are checked by prefix, so child loggers of either prefix also match.
     */
    public FilterReply decide(ILoggingEvent iLoggingEvent) {
        if (iLoggingEvent.getLoggerName().startsWith("kd.ebg.aqap")) {
            return FilterReply.ACCEPT;
        } else if (iLoggingEvent.getLoggerName().startsWith("aqap_message")) {
            return FilterReply.ACCEPT;
        } else {
            return FilterReply.DENY;
        }
    }
}
