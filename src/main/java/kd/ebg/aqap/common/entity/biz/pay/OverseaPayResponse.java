/*
 * Response type of overseaPay, inheriting everything from EBBankResponse.
 */
package kd.ebg.aqap.common.entity.biz.pay;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class OverseaPayResponse extends EBBankResponse {
}
