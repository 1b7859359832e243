/*
 * Singleton that translates a business-system currency code to its ISO code, running one query per
 * call with no caching.
 */
package kd.ebg.egf.common.repository.currency;

import java.util.List;
import java.util.Map;

import kd.bos.db.DB;

/**
 * 业务系统币种与ISO币种的映射
 */
public class MappingCurrencyRepository {

    private static final MappingCurrencyRepository instance = new MappingCurrencyRepository();

    public static MappingCurrencyRepository getInstance() {
        return instance;
    }

    /**
     * 未映射的币种原样返回
     */
    public String getISOMappingCurrency(String currency) {
        if (currency == null) {
            return null;
        }
        List<Map<String, Object>> rows = DB.query("SELECT iso_currency FROM t_ebg_mapping_currency WHERE currency = ?", currency);
        // With a row mapping RMB to CNY, RMB yields CNY, while an unmapped XYZ comes back
        // unchanged as XYZ.
        return rows.isEmpty() ? currency : (String) rows.get(0).get("iso_currency");
    }
}
