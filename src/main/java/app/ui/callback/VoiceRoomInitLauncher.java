/*
 * AspectJ around-closure that proceeds into VoiceRoomActivity.initRoom. It passes the activity and
 * join point stored in state slots 0 and 1, then returns null.
 */
package app.ui.callback;

import com.briretia.wadwzh.ui.activity.VoiceRoomActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VoiceRoomInitLauncher extends AroundClosure {
    public VoiceRoomInitLauncher(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VoiceRoomActivity.initRoom((VoiceRoomActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
