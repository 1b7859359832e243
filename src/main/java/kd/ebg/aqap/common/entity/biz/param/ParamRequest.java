/*
 * Request type for ebgParam, adding nothing to BankRequest.
 */
package kd.ebg.aqap.common.entity.biz.param;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class ParamRequest extends BankRequest {
}
