/*
 * Request type for register, adding nothing to BankRequest.
 */
package kd.ebg.aqap.common.entity.biz.register;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class RegisterRequest extends BankRequest {
}
