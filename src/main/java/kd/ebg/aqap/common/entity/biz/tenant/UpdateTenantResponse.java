/*
 * Response type of UpdateTenant, inheriting everything from EBBankResponse.
 */
package kd.ebg.aqap.common.entity.biz.tenant;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class UpdateTenantResponse extends EBBankResponse {
}
