/*
 * AspectJ around-closure that proceeds into VoiceRoomNoticeActivity.startWithNetCheck. It passes
 * the Context, two Strings and the join point from state slots 0 to 3, then returns null.
 */
package app.ui.callback;

import android.content.Context;

import com.briretia.wadwzh.ui.activity.VoiceRoomNoticeActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VoiceRoomNoticeLauncher extends AroundClosure {
    public VoiceRoomNoticeLauncher(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VoiceRoomNoticeActivity.startWithNetCheck((Context) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
