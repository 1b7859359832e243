/*
 * Response type of currentAndFixed, inheriting everything from EBBankResponse.
 */
package kd.ebg.aqap.common.entity.biz.curandfixed;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class CurrentAndFixedResponse extends EBBankResponse {
}
