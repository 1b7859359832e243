/*
 * Request type for balanceStatement, adding nothing to BankRequest.
 */
package kd.ebg.aqap.common.entity.biz.balancereconciliation;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class BalanceStatementRequest extends BankRequest {
}
