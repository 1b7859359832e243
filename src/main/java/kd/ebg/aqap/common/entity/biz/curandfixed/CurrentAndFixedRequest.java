/*
 * Request type for currentAndFixed, adding nothing to BankRequest.
 */
package kd.ebg.aqap.common.entity.biz.curandfixed;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class CurrentAndFixedRequest extends BankRequest {
}
