/*
 * AspectJ around-advice closure that replays a call to OpenBoxActivity.start from its ten-slot
 * state array and returns null.
 */
package app.ui.callback;

import android.content.Context;

import com.briretia.wadwzh.ui.activity.OpenBoxActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OpenBoxLaunchTask extends AroundClosure {
    public OpenBoxLaunchTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] $state = this.state;
        // The state array holds only objects, so Conversions unboxes slots 1, 3, 4 and 6 to int
        // and slot 8 to boolean, and the slot order must match start's parameter order.
        OpenBoxActivity.start((Context) $state[0], Conversions.intValue($state[1]), (String) $state[2], Conversions.intValue($state[3]), Conversions.intValue($state[4]), (String) $state[5], Conversions.intValue($state[6]), (String) $state[7], Conversions.booleanValue($state[8]), (JoinPoint) $state[9]);
        return null;
    }
}
