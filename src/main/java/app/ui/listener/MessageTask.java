package app.ui.listener;

import com.briretia.wadwzh.ui.fragment.MessageFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageTask extends AroundClosure {
    public MessageTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] args) {
        // state must hold the MessageFragment at index 0 and a JoinPoint at index 1. This always returns
        // null.
        Object[] objArr = this.state;
        MessageFragment.onPrivacyPolicyAgreed((MessageFragment) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
