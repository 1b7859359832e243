/*
 * Response type of downloadBankFile, inheriting everything from EBBankResponse.
 */
package kd.ebg.aqap.common.entity.biz.file;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class DownLoadFileResponse extends EBBankResponse {
}
