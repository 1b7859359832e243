/*
 * Request type for queryLinkpay, adding nothing to BankRequest.
 */
package kd.ebg.aqap.common.entity.biz.querylinkpay;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class QueryLinkPayRequest extends BankRequest {
}
