/*
 * Formats a long as a fixed two-decimal string without float rounding; a negative input keeps its
 * sign, so -5 gives "-0.05".
 */
package com.draberia.shop.utils;

import java.math.BigDecimal;

public class AmountUtils {

    /**
     * 分转元，两位小数：1999 -> "19.99"
     */
    public static String changeF2Y(long amount) {
        return BigDecimal.valueOf(amount, 2).toPlainString();
    }
}
