/*
 * Request type shared by balance and batchBalance, adding no members.
 */
package kd.ebg.aqap.common.entity.biz.balance;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class BatchBalanceRequest extends BankRequest {
}
