/*
 * Response type with no members beyond those inherited from EBBankResponse.
 */
package kd.ebg.aqap.common.entity.biz.listlicense;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class ListLicenseDetailResponse extends EBBankResponse {
}
