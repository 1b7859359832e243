/*
 * Request type for UpdateTenant, adding nothing to BankRequest.
 */
package kd.ebg.aqap.common.entity.biz.tenant;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class UpdateTenantRequest extends BankRequest {
}
