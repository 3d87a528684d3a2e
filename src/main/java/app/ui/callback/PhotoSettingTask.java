/*
 * AspectJ around-closure that replays PhotoSettingActivity.start with the Context in state[0] and
 * an int in state[1]. Unlike the other tasks here, it passes no JoinPoint.
 */
package app.ui.callback;

import android.content.Context;

import com.briretia.wadwzh.ui.activity.PhotoSettingActivity;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PhotoSettingTask extends AroundClosure {

    public PhotoSettingTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        // Conversions.intValue unboxes state[1]; the run argument is ignored.
        PhotoSettingActivity.start((Context) objArr2[0], Conversions.intValue(objArr2[1]));
        return null;
    }
}
