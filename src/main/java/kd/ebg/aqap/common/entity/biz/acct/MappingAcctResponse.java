/*
 * Response type of syncMappedAcct, inheriting everything from EBBankResponse.
 */
package kd.ebg.aqap.common.entity.biz.acct;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class MappingAcctResponse extends EBBankResponse {
}
