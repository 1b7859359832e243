/*
 * Request type for linkpay, adding nothing to BankRequest.
 */
package kd.ebg.aqap.common.entity.biz.linkpay;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class LinkPayRequest extends BankRequest {
}
