/*
 * Request type for queryFinancing, adding nothing to BankRequest.
 */
package kd.ebg.aqap.common.entity.biz.financing.query;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class QueryFinancingRequest extends BankRequest {
}
