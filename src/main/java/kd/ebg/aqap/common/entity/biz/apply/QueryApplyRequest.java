/*
 * Request type for queryApply, adding nothing to BankRequest.
 */
package kd.ebg.aqap.common.entity.biz.apply;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class QueryApplyRequest extends BankRequest {
}
