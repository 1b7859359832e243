/*
 * Request type for syncBankLogin, adding nothing to BankRequest.
 */
package kd.ebg.aqap.common.entity.biz.syncbanklogin;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class SyncBankLoginRequest extends BankRequest {
}
