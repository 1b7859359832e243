/*
 * Finds a front-end machine by id within one tenant, mapping the first matching row onto a
 * BankLogin with snake_case columns converted to camelCase fields, or returning null when none
 * match.
 */
package kd.ebg.egf.common.repository.bank.login;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;

import java.util.List;
import java.util.Map;

import kd.bos.db.DB;
import kd.ebg.egf.common.annotation.Component;
import kd.ebg.egf.common.model.bank.login.BankLogin;

@Component
public class BankLoginRepository {

    public BankLogin findById(String id, String customId) {
        List<Map<String, Object>> rows = DB.query("SELECT * FROM t_ebg_bank_login WHERE id = ? AND custom_id = ?", id, customId);
        return rows.isEmpty() ? null : BeanUtil.mapToBean(rows.get(0), BankLogin.class, true, CopyOptions.create());
    }
}
