package app.ui.listener;

import com.briretia.wadwzh.ui.fragment.BlindBoxFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BlindBoxTask extends AroundClosure {
    public BlindBoxTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] args) {
        // state must hold the BlindBoxFragment at index 0 and a JoinPoint at index 1. This always
        // returns null.
        Object[] objArr = this.state;
        BlindBoxFragment.instantiateItem((BlindBoxFragment) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
