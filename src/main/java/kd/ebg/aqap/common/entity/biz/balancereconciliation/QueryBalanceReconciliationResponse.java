/*
 * Response type of queryBalanceReconciliation, inheriting everything from EBBankResponse.
 */
package kd.ebg.aqap.common.entity.biz.balancereconciliation;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class QueryBalanceReconciliationResponse extends EBBankResponse {
}
