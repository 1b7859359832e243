/*
 * Response type of cert, inheriting everything from EBBankResponse.
 */
package kd.ebg.aqap.common.entity.biz.cert;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class CertResponse extends EBBankResponse {
}
