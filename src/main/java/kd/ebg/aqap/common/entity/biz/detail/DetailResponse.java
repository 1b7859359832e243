/*
 * Response type of detail and detailAsync, adding no members.
 */
package kd.ebg.aqap.common.entity.biz.detail;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class DetailResponse extends EBBankResponse {
}
