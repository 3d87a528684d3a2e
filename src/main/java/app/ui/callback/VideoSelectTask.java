/*
 * AspectJ around-closure that replays VideoSelectActivity.launch using the four arguments captured
 * in state.
 */
package app.ui.callback;

import com.hjq.base.BaseActivity;
import com.briretia.wadwzh.ui.activity.VideoSelectActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * @ClassName VideoSelectTask
 */
public class VideoSelectTask extends AroundClosure {

    public VideoSelectTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        // Conversions.intValue unboxes state[1]; state[2] must be the VideoSelectCallback and
        // state[3] the JoinPoint.
        VideoSelectActivity.launch((BaseActivity) objArr2[0], Conversions.intValue(objArr2[1]), (VideoSelectActivity.VideoSelectCallback) objArr2[2], (JoinPoint) objArr2[3]);
        return null;
    }
}
