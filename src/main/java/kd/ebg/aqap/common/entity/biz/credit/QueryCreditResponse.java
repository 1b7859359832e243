/*
 * Response type of queryCredit, inheriting everything from EBBankResponse.
 */
package kd.ebg.aqap.common.entity.biz.credit;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class QueryCreditResponse extends EBBankResponse {
}
