package app.ui.listener;

import com.briretia.wadwzh.ui.fragment.BrowserFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BrowserTask extends AroundClosure {
    public BrowserTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] args) {
        // args is ignored. state holds a String at index 0 and a JoinPoint at index 1.
        Object[] objArr = this.state;
        return BrowserFragment.createInstance((String) objArr[0], (JoinPoint) objArr[1]);
    }
}
