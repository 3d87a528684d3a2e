/*
 * AspectJ around-closure that replays ActivitiesAddActivity.startLocationUpdates using the
 * arguments captured in state.
 */
package app.ui.callback;

import com.briretia.wadwzh.ui.activity.ActivitiesAddActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * @ClassName ActivitiesAddTask
 */
public class ActivitiesAddTask extends AroundClosure {

    public ActivitiesAddTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        // state[0] must be the activity and state[1] the JoinPoint; the run argument is ignored
        // and null is returned.
        ActivitiesAddActivity.startLocationUpdates((ActivitiesAddActivity) objArr2[0], (JoinPoint) objArr2[1]);
        return null;
    }
}
