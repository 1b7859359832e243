/*
 * Response type of queryLinkpay, inheriting everything from EBBankResponse.
 */
package kd.ebg.aqap.common.entity.biz.querylinkpay;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class QueryLinkPayResponse extends EBBankResponse {
}
