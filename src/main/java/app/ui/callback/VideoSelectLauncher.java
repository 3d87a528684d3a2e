/*
 * AspectJ around-closure that replays VideoSelectActivity.start. It passes the captured activity,
 * an int unboxed from slot 1, the listener from slot 2 and the join point from slot 3, then
 * returns null.
 */
package app.ui.callback;

import com.hjq.base.BaseActivity;
import com.briretia.wadwzh.ui.activity.VideoSelectActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class VideoSelectLauncher extends AroundClosure {
    public VideoSelectLauncher(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VideoSelectActivity.start((BaseActivity) state[0], Conversions.intValue(state[1]), (VideoSelectActivity.OnVideoSelectListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
