/*
 * Response type of openCredit, inheriting everything from EBBankResponse.
 */
package kd.ebg.aqap.common.entity.biz.credit.openCredit;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class OpenCreditResponse extends EBBankResponse {
}
