/*
 * Request type for queryCredit, adding nothing to BankRequest.
 */
package kd.ebg.aqap.common.entity.biz.credit;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class QueryCreditRequest extends BankRequest {
}
