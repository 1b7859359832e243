/*
 * Request type for openCreditQuery, adding nothing to BankRequest.
 */
package kd.ebg.aqap.common.entity.biz.credit.queryOpenCredit;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class QueryOpenCreditRequest extends BankRequest {
}
