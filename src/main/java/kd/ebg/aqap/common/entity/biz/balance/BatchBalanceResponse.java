/*
 * Response type of balance and batchBalance, adding no members.
 */
package kd.ebg.aqap.common.entity.biz.balance;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class BatchBalanceResponse extends EBBankResponse {
}
