package app.ui.listener;

import com.briretia.wadwzh.ui.fragment.ShareFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareTask extends AroundClosure {
    public ShareTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] args) {
        // args is ignored. state holds a String at index 0 and a JoinPoint at index 1.
        Object[] objArr = this.state;
        return ShareFragment.createWithType((String) objArr[0], (JoinPoint) objArr[1]);
    }
}
