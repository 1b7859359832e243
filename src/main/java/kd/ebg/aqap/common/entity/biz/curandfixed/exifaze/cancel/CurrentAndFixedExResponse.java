/*
 * Response type of cancelNotification; same simple name as the withdraw one.
 */
package kd.ebg.aqap.common.entity.biz.curandfixed.exifaze.cancel;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class CurrentAndFixedExResponse extends EBBankResponse {
}
