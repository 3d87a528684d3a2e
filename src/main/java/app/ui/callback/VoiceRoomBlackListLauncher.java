/*
 * AspectJ around-closure that, on run, calls VoiceRoomBlackListActivity.startChecked. It passes
 * the Context, one String and the join point held in state slots 0, 1 and 2.
 */
package app.ui.callback;

import android.content.Context;

import com.briretia.wadwzh.ui.activity.VoiceRoomBlackListActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VoiceRoomBlackListLauncher extends AroundClosure {
    public VoiceRoomBlackListLauncher(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VoiceRoomBlackListActivity.startChecked((Context) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
