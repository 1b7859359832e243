/*
 * Request type for queryPay, adding nothing to BankRequest.
 */
package kd.ebg.aqap.common.entity.biz.querypay;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class QueryPayRequest extends BankRequest {
}
