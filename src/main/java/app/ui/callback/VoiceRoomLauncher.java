/*
 * AspectJ around-closure that replays VoiceRoomActivity.startRoom from six state slots. They hold
 * a Context, a boxed int unboxed by Conversions.intValue, three Strings and the join point.
 * Arguments passed to run are ignored.
 */
package app.ui.callback;

import android.content.Context;

import com.briretia.wadwzh.ui.activity.VoiceRoomActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class VoiceRoomLauncher extends AroundClosure {
    public VoiceRoomLauncher(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VoiceRoomActivity.startRoom((Context) state[0], Conversions.intValue(state[1]), (String) state[2], (String) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
