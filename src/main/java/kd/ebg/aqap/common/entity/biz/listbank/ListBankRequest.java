/*
 * Request type for listBank, adding nothing to BankRequest.
 */
package kd.ebg.aqap.common.entity.biz.listbank;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class ListBankRequest extends BankRequest {
}
