/*
 * Response type of syncAccount, inheriting everything from EBBankResponse.
 */
package kd.ebg.aqap.common.entity.biz.syncaccount;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class SyncAccountResponse extends EBBankResponse {
}
