/*
 * AspectJ around-closure that replays VideoListActivity.startWithNetCheck using the four arguments
 * captured in state.
 */
package app.ui.callback;

import android.content.Context;

import com.briretia.wadwzh.ui.activity.VideoListActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * @ClassName VideoListTask
 */
public class VideoListTask extends AroundClosure {

    public VideoListTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        // Conversions.intValue unboxes state[2]; the other entries are cast in order, and the run
        // argument is ignored.
        VideoListActivity.startWithNetCheck((Context) objArr2[0], (String) objArr2[1], Conversions.intValue(objArr2[2]), (JoinPoint) objArr2[3]);
        return null;
    }
}
