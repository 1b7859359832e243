/*
 * Response type of syncBankLogin, inheriting everything from EBBankResponse.
 */
package kd.ebg.aqap.common.entity.biz.syncbanklogin;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class SyncBankLoginResponse extends EBBankResponse {
}
