/*
 * Response type of queryApply, inheriting everything from EBBankResponse.
 */
package kd.ebg.aqap.common.entity.biz.apply;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class QueryApplyResponse extends EBBankResponse {
}
