/*
 * Request type for downloadBankFile, adding nothing to BankRequest.
 */
package kd.ebg.aqap.common.entity.biz.file;

import kd.ebg.egf.common.framework.bank.info.BankRequest;

public class DownLoadFileRequest extends BankRequest {
}
