/*
 * Response type of bankLoginConfig, inheriting everything from EBBankResponse.
 */
package kd.ebg.aqap.common.entity.biz.bankloginconfig;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class BankLoginConfigResponse extends EBBankResponse {
}
