/*
 * Request type for listBankLogin, adding nothing to BankRequest.
 */
package kd.ebg.aqap.common.entity.biz.listbanklogin;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class ListBankLoginRequest extends BankRequest {
}
