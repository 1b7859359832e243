/*
 * Response type of bankLoginDetail, inheriting everything from EBBankResponse.
 */
package kd.ebg.aqap.common.entity.biz.banklogindetail;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class BankLoginDetailResponse extends EBBankResponse {
}
