/*
 * Request subtype for bank-facing calls; adds nothing to the header-only base.
 */
package kd.ebg.egf.common.framework.bank.info;

import kd.ebg.egf.common.entity.base.EBRequest;

public class BankRequest extends EBRequest {
}
