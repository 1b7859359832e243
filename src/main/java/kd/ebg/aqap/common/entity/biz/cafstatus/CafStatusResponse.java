/*
 * Response type of updateCurAndFixedStatus, inheriting everything from EBBankResponse.
 */
package kd.ebg.aqap.common.entity.biz.cafstatus;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class CafStatusResponse extends EBBankResponse {
}
