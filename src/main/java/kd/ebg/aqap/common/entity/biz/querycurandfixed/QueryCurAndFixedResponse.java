/*
 * Response type of queryCurrentAndFixed, inheriting everything from EBBankResponse.
 */
package kd.ebg.aqap.common.entity.biz.querycurandfixed;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class QueryCurAndFixedResponse extends EBBankResponse {
}
