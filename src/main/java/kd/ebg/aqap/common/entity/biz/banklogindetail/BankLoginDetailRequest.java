/*
 * Request type for bankLoginDetail, adding nothing to BankRequest.
 */
package kd.ebg.aqap.common.entity.biz.banklogindetail;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class BankLoginDetailRequest extends BankRequest {
}
