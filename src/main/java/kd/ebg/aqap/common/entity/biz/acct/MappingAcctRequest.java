/*
 * Request type for syncMappedAcct, adding nothing to BankRequest.
 */
package kd.ebg.aqap.common.entity.biz.acct;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class MappingAcctRequest extends BankRequest {
}
