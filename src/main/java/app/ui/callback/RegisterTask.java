/*
 * AspectJ around-closure that replays RegisterActivity.startForResult using the five arguments
 * captured in state.
 */
package app.ui.callback;

import com.hjq.base.BaseActivity;
import com.briretia.wadwzh.ui.activity.RegisterActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * @ClassName RegisterTask
 */
public class RegisterTask extends AroundClosure {

    public RegisterTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        // state must hold the activity, two Strings, the OnRegisterListener and the JoinPoint, in
        // that order; the run argument is ignored.
        RegisterActivity.startForResult((BaseActivity) objArr2[0], (String) objArr2[1], (String) objArr2[2], (RegisterActivity.OnRegisterListener) objArr2[3], (JoinPoint) objArr2[4]);
        return null;
    }
}
