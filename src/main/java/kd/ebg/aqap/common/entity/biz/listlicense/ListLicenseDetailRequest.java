/*
 * Request type with no members beyond those inherited from BankRequest.
 */
package kd.ebg.aqap.common.entity.biz.listlicense;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class ListLicenseDetailRequest extends BankRequest {
}
