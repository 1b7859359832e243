/*
 * Response type of updatePayStatus, inheriting everything from EBBankResponse.
 */
package kd.ebg.aqap.common.entity.biz.paystatus;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class PayStatusResponse extends EBBankResponse {
}
