/*
 * Request type for queryBuyFinancing, adding nothing to BankRequest.
 */
package kd.ebg.aqap.common.entity.biz.financing.buy;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class QueryBuyFinancingRequest extends BankRequest {
}
