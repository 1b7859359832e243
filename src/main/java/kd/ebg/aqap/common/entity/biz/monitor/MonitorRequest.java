/*
 * Request type for ping, adding nothing to BankRequest.
 */
package kd.ebg.aqap.common.entity.biz.monitor;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class MonitorRequest extends BankRequest {
}
