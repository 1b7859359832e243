/*
 * Looks up account rows with platform SQL queries and maps the first matching row onto a BankAcnt,
 * returning null when nothing matches.
 */
package kd.ebg.egf.common.repository.acnt;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;

import java.util.List;
import java.util.Map;

import kd.bos.db.DB;
import kd.ebg.egf.common.annotation.Component;
import kd.ebg.egf.common.model.bank.BankAcnt;

@Component
public class BankAcntRepository {

    /**
     * Does not filter on enable, so disabled accounts come back too and callers must check the
     * flag.
     */
    public BankAcnt findByAccNoAndCustomID(String accNo, String customId) {
        return first(DB.query("SELECT * FROM t_ebg_bank_acnt WHERE acc_no = ? AND custom_id = ?", accNo, customId));
    }

    /**
     * 只按账号查找启用的账号
     */
    public BankAcnt findEnableByAccNo(String accNo) {
        return first(DB.query("SELECT * FROM t_ebg_bank_acnt WHERE acc_no = ? AND enable = '1'", accNo));
    }

    private BankAcnt first(List<Map<String, Object>> rows) {
        // The true argument turns snake_case columns into camelCase fields, e.g. acc_no becomes
        // accNo; if several rows match, only the first is used.
        return rows.isEmpty() ? null : BeanUtil.mapToBean(rows.get(0), BankAcnt.class, true, CopyOptions.create());
    }
}
