/*
 * AspectJ around-advice closure whose run unpacks its captured state (slot 0 the MakeBoxActivity,
 * slot 1 the join point), calls the static toggleLocationUpdates and returns null.
 */
package app.ui.callback;

import com.briretia.wadwzh.ui.activity.MakeBoxActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MakeBoxTask extends AroundClosure {
    public MakeBoxTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] $state = this.state;
        MakeBoxActivity.toggleLocationUpdates((MakeBoxActivity) $state[0], (JoinPoint) $state[1]);
        return null;
    }
}
