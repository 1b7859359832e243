/*
 * Request type for openCredit, adding nothing to BankRequest.
 */
package kd.ebg.aqap.common.entity.biz.credit.openCredit;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class OpenCreditRequest extends BankRequest {
}
