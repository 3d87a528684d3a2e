/*
 * AspectJ around-advice closure that calls PersonalCenterActivity.start with the context, two ints
 * and a string from state slots 0 to 3, and unlike the other launch tasks passes no join point.
 */
package app.ui.callback;

import android.content.Context;

import com.briretia.wadwzh.ui.activity.PersonalCenterActivity;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PersonalCenterLaunchTask extends AroundClosure {
    public PersonalCenterLaunchTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] $state = this.state;
        // Conversions unboxes slots 1 and 2 because the state array stores them as objects.
        PersonalCenterActivity.start((Context) $state[0], Conversions.intValue($state[1]), Conversions.intValue($state[2]), (String) $state[3]);
        return null;
    }
}
