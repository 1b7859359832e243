/*
 * Response type of buyFinancing, inheriting everything from EBBankResponse.
 */
package kd.ebg.aqap.common.entity.biz.financing.buy;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class BuyFinancingResponse extends EBBankResponse {
}
