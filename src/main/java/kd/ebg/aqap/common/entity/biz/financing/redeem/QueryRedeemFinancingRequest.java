/*
 * Request type for queryRedeemFinancing, adding nothing to BankRequest.
 */
package kd.ebg.aqap.common.entity.biz.financing.redeem;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class QueryRedeemFinancingRequest extends BankRequest {
}
