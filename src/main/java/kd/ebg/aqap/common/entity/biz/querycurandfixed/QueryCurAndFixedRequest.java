/*
 * Request type for queryCurrentAndFixed, adding nothing to BankRequest.
 */
package kd.ebg.aqap.common.entity.biz.querycurandfixed;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class QueryCurAndFixedRequest extends BankRequest {
}
