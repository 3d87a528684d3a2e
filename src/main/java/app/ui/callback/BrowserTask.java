/*
 * AspectJ around-closure that replays BrowserActivity.launch using the arguments captured in
 * state.
 */
package app.ui.callback;

import android.content.Context;

import com.briretia.wadwzh.ui.activity.BrowserActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * @ClassName BrowserTask
 */
public class BrowserTask extends AroundClosure {

    public BrowserTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        // state must hold a Context, a String and the JoinPoint, in that order; the run argument
        // is ignored.
        BrowserActivity.launch((Context) objArr2[0], (String) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
