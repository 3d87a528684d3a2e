package app.ui.listener;

import com.briretia.wadwzh.ui.fragment.DynamicListFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DynamicListTask extends AroundClosure {
    public DynamicListTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] args) {
        // Only index 0 of state is read, and it must be a JoinPoint.
        return DynamicListFragment.newFragment((JoinPoint) this.state[0]);
    }
}
