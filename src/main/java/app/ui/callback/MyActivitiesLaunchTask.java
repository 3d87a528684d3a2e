/*
 * AspectJ around-advice closure whose run forwards the captured context, string and join point
 * (state slots 0 to 2) to MyActivitiesActivity.launch, ignores its own args and returns null.
 */
package app.ui.callback;

import android.content.Context;

import com.briretia.wadwzh.ui.activity.MyActivitiesActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyActivitiesLaunchTask extends AroundClosure {
    public MyActivitiesLaunchTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] $state = this.state;
        MyActivitiesActivity.launch((Context) $state[0], (String) $state[1], (JoinPoint) $state[2]);
        return null;
    }
}
