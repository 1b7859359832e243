/*
 * Account row from t_ebg_bank_acnt; enable is a string flag, and the repository treats '1' as
 * enabled.
 */
package kd.ebg.egf.common.model.bank;

import lombok.Data;

@Data
public class BankAcnt {
    private String accNo;
    private String customId;
    private String bankVersionId;
    private String bankLoginId;
    private String enable;
}
