/*
 * Response subtype for bank-facing calls; adds nothing to header and exception.
 */
package kd.ebg.egf.common.framework.bank.info;

import kd.ebg.egf.common.entity.base.EBResponse;

public class EBBankResponse extends EBResponse {
}
