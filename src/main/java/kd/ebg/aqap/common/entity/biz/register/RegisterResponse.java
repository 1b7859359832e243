/*
 * Response type of register, inheriting everything from EBBankResponse.
 */
package kd.ebg.aqap.common.entity.biz.register;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class RegisterResponse extends EBBankResponse {
}
