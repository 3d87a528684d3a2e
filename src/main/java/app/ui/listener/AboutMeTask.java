package app.ui.listener;

import com.briretia.wadwzh.ui.fragment.AboutMeFragment;

import org.aspectj.runtime.internal.AroundClosure;

public class AboutMeTask extends AroundClosure {
    public AboutMeTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] args) {
        // args is ignored. state must hold a String at index 0 and a JoinPoint at index 1.
        Object[] objArr = this.state;
        return AboutMeFragment.newInstance((String) objArr[0]);
    }
}
