/*
 * Request type for bankLoginConfig, adding nothing to BankRequest.
 */
package kd.ebg.aqap.common.entity.biz.bankloginconfig;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class BankLoginConfigRequest extends BankRequest {
}
