/*
 * Response type of listBank, inheriting everything from EBBankResponse.
 */
package kd.ebg.aqap.common.entity.biz.listbank;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

public class ListBankResponse extends EBBankResponse {
}
