package app.common;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.sp.SpConfigUtils;

import java.math.BigDecimal;

/**
 * 用户相关的小工具（名字虽叫 ClipboardUtils）：从环信用户名取出数字用户 ID、自己的昵称、数额显示、图片占位图
 */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    /** 环信用户名（如 "u12"）去掉前面的字母，得到数字用户 ID（"12"） */
    public static String normalize(String imName) {
        return imName == null ? "" : imName.replaceAll("^\\D+", "");
    }

    /** 当前登录用户的昵称 */
    public static String getUserName(Context context) {
        return SpConfigUtils.getNickname();
    }

    /** 数额去掉多余的小数位（"12.50" → "12.5"，"8.00" → "8"），不是数字时原样返回 */
    public static String formatNum(String num) {
        try {
            return new BigDecimal(num.trim()).stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return num;
        }
    }

    /** 图片加载中、加载失败时的占位图 */
    public static Drawable getPlaceholder(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.ic_launcher);
    }
}
