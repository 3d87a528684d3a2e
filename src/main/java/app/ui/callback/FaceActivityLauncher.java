/*
 * AspectJ around-closure that, on run, calls FaceActivity.noOpAdvice with the activity and join
 * point from state slots 0 and 1. Run's own arguments are unused.
 */
package app.ui.callback;

import com.briretia.wadwzh.ui.activity.FaceActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FaceActivityLauncher extends AroundClosure {
    public FaceActivityLauncher(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FaceActivity.noOpAdvice((FaceActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
