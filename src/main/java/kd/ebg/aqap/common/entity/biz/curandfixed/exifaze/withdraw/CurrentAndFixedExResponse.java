/*
 * Response type of withdrawFromNAcc; same simple name as the cancel one.
 */
package kd.ebg.aqap.common.entity.biz.curandfixed.exifaze.withdraw;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class CurrentAndFixedExResponse extends EBBankResponse {
}
