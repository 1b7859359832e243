/*
 * Response type of listBankLogin, inheriting everything from EBBankResponse.
 */
package kd.ebg.aqap.common.entity.biz.listbanklogin;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class ListBankLoginResponse extends EBBankResponse {
}
