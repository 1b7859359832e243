/*
 * Request type for syncAccount, adding nothing to BankRequest.
 */
package kd.ebg.aqap.common.entity.biz.syncaccount;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class SyncAccountRequest extends BankRequest {
}
