package app.ui.listener;

import com.briretia.wadwzh.ui.fragment.ActivesListFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActivesListTask extends AroundClosure {
    public ActivesListTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] args) {
        // args is unused. state must hold a String at index 0 and a JoinPoint at index 1.
        Object[] objArr = this.state;
        return ActivesListFragment.createInstance((String) objArr[0], (JoinPoint) objArr[1]);
    }
}
