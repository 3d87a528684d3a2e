/*
 * AspectJ around-closure that replays DynamicAddActivity.startLocationUpdates using the arguments
 * captured in state.
 */
package app.ui.callback;

import com.briretia.wadwzh.ui.activity.DynamicAddActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * @ClassName DynamicAddTask
 */

public class DynamicAddTask extends AroundClosure {
    public DynamicAddTask(Object[] objArr) {
        super(objArr);
    }
    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        // state[0] must be the activity and state[1] the JoinPoint; the run argument is ignored.
        DynamicAddActivity.startLocationUpdates((DynamicAddActivity) objArr2[0], (JoinPoint) objArr2[1]);
        return null;
    }
}
