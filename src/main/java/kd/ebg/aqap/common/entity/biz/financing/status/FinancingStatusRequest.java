/*
 * Request type for updateFinancingStatus, adding nothing to BankRequest.
 */
package kd.ebg.aqap.common.entity.biz.financing.status;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class FinancingStatusRequest extends BankRequest {
}
