/*
 * Request type shared by pay and mockPayTest, adding no members.
 */
package kd.ebg.aqap.common.entity.biz.pay;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class PayRequest extends BankRequest {
}
