package com.app.common.util;

import java.math.BigDecimal;

/**
 * 金额显示：去掉小数末尾多余的 0（"12.50" → "12.5"，"100.00" → "100"），空值显示 0
 */
public final class MoneyUtils {

    public static String format(String money) {
        if (money == null || money.trim().isEmpty()) {
            return "0";
        }
        try {
            return new BigDecimal(money.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return money;
        }
    }
}
