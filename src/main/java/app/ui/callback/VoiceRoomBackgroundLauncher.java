/*
 * AspectJ around-closure that proceeds into VoiceRoomBackgroundActivity.startChecked. It uses the
 * Context, two Strings and the join point from state slots 0 to 3, and ignores the args given to
 * run.
 */
package app.ui.callback;

import android.content.Context;

import com.briretia.wadwzh.ui.activity.VoiceRoomBackgroundActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VoiceRoomBackgroundLauncher extends AroundClosure {
    public VoiceRoomBackgroundLauncher(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VoiceRoomBackgroundActivity.startChecked((Context) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
