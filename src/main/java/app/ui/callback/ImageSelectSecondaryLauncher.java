/*
 * AspectJ around-closure that proceeds into ImageSelectActivity.launchSecondary. It reads from
 * state slots 0 to 3 the activity, an int unboxed by Conversions.intValue, the select callback and
 * the join point.
 */
package app.ui.callback;

import com.hjq.base.BaseActivity;
import com.briretia.wadwzh.ui.activity.ImageSelectActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ImageSelectSecondaryLauncher extends AroundClosure {
    public ImageSelectSecondaryLauncher(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageSelectActivity.launchSecondary((BaseActivity) state[0], Conversions.intValue(state[1]), (ImageSelectActivity.ImageSelectCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
