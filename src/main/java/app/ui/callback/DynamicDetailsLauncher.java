/*
 * AspectJ around-closure that, when run, calls DynamicDetailsActivity.locateUser. It passes the
 * target activity and join point stored in its state array at construction.
 */
package app.ui.callback;

import com.briretia.wadwzh.ui.activity.DynamicDetailsActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DynamicDetailsLauncher extends AroundClosure {
    public DynamicDetailsLauncher(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DynamicDetailsActivity.locateUser((DynamicDetailsActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
