/*
 * Request type shared by detail and detailAsync, adding no members.
 */
package kd.ebg.aqap.common.entity.biz.detail;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class DetailRequest extends BankRequest {
}
