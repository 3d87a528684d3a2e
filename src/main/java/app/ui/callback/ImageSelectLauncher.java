/*
 * AspectJ around-closure that replays ImageSelectActivity.launch from state. The activity is in
 * slot 0, a boxed int in slot 1, the select callback in slot 2 and the join point in slot 3.
 */
package app.ui.callback;

import com.hjq.base.BaseActivity;
import com.briretia.wadwzh.ui.activity.ImageSelectActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ImageSelectLauncher extends AroundClosure {
    public ImageSelectLauncher(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageSelectActivity.launch((BaseActivity) state[0], Conversions.intValue(state[1]), (ImageSelectActivity.ImageSelectCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
