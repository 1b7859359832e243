/*
 * Response type of queryOverseaPay, inheriting everything from EBBankResponse.
 */
package kd.ebg.aqap.common.entity.biz.querypay;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class QueryOverseaPayResponse extends EBBankResponse {
}
