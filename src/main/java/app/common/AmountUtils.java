package app.common;

import java.math.BigDecimal;

/**
 * 金额显示：服务端金额字符串去掉多余的小数 0（"1200.00" → "1200"，"12.50" → "12.5"）；空值为 "0"，
 * 不是数字的原样返回
 */
public final class AmountUtils {

    private AmountUtils() {
    }

    public static String format(String amount) {
        if (amount == null || amount.trim().isEmpty()) {
            return "0";
        }
        try {
            return new BigDecimal(amount.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }
}
