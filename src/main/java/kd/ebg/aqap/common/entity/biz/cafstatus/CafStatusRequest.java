/*
 * Request type for updateCurAndFixedStatus, adding nothing to BankRequest.
 */
package kd.ebg.aqap.common.entity.biz.cafstatus;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class CafStatusRequest extends BankRequest {
}
