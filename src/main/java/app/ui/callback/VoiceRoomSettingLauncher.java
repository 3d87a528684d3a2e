/*
 * AspectJ around-closure that replays VoiceRoomSettingActivity.startWithNetCheck. It passes the
 * Context, one String and the join point from state slots 0 to 2, ignores run's own arguments and
 * returns null.
 */
package app.ui.callback;

import android.content.Context;

import com.briretia.wadwzh.ui.activity.VoiceRoomSettingActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VoiceRoomSettingLauncher extends AroundClosure {
    public VoiceRoomSettingLauncher(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VoiceRoomSettingActivity.startWithNetCheck((Context) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
