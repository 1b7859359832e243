/*
 * Response type of ping, inheriting everything from EBBankResponse.
 */
package kd.ebg.aqap.common.entity.biz.monitor;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class MonitorResponse extends EBBankResponse {
}
