/*
 * Response type of updateFinancingStatus, inheriting everything from EBBankResponse.
 */
package kd.ebg.aqap.common.entity.biz.financing.status;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class FinancingStatusResponse extends EBBankResponse {
}
