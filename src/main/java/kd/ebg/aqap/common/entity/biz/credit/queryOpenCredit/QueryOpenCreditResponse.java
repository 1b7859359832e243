/*
 * Response type of openCreditQuery, inheriting everything from EBBankResponse.
 */
package kd.ebg.aqap.common.entity.biz.credit.queryOpenCredit;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class QueryOpenCreditResponse extends EBBankResponse {
}
