/*
 * A Logback filter that passes events from the bank message loggers and from any logger under the
 * kd.ebg.aqap prefix. It denies everything else before it reaches the attached appender.
 */
package kd.ebg.aqap.mservice.boot.configuration;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.filter.Filter;
import ch.qos.logback.core.spi.FilterReply;

import kd.ebg.egf.common.annotation.Component;

/**
 * 为了进行EBC和Logstash的整合
 */
@Component
public class EBCLogstashFilter extends Filter<ILoggingEvent> {

    public EBCLogstashFilter() {

    }

    @Override
    public FilterReply decide(ILoggingEvent iLoggingEvent) {
        if (iLoggingEvent.getLoggerName().startsWith("aqap_message")) {
            return FilterReply.ACCEPT;
        }
        if (iLoggingEvent.getLoggerName().startsWith("kd.ebg.aqap")) {
            return FilterReply.ACCEPT;
        }
        // DENY drops the event at once, and later filters never see it.
        return FilterReply.DENY;

    }
}
