/*
 * Request type for updatePayStatus, adding nothing to BankRequest.
 */
package kd.ebg.aqap.common.entity.biz.paystatus;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class PayStatusRequest extends BankRequest {
}
