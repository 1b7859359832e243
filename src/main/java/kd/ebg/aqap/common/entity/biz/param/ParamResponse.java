/*
 * Response type of ebgParam, inheriting everything from EBBankResponse.
 */
package kd.ebg.aqap.common.entity.biz.param;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class ParamResponse extends EBBankResponse {
}
