/*
 * Validates a currency code by letting java.util.Currency look it up.
 */
package kd.ebg.aqap.common.framework.utils;

import java.util.Currency;

public class CurrencyUtils {

    /**
     * 不是ISO 4217币种时抛出IllegalArgumentException
     */
    public static void checkIsoCurrency(String currency) {
        // The returned Currency is discarded; a null code throws NullPointerException.
        Currency.getInstance(currency);
    }
}
