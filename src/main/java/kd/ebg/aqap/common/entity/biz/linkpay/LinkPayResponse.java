/*
 * Response type of linkpay, inheriting everything from EBBankResponse.
 */
package kd.ebg.aqap.common.entity.biz.linkpay;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class LinkPayResponse extends EBBankResponse {
}
