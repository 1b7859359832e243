/*
 * Request type for cert, adding nothing to BankRequest.
 */
package kd.ebg.aqap.common.entity.biz.cert;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class CertRequest extends BankRequest {
}
