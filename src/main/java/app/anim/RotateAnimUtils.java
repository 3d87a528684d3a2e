package app.anim;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * 旋转动画：绕自身中心转一整圈（时长、重复由调用方设置）
 */
public final class RotateAnimUtils {

    public static Animation createAnimation() {
        return new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    }
}
