/*
 * AspectJ around-advice closure that, when the advice proceeds, calls
 * MusicListActivity.startForResult with the caller activity, selection listener and join point
 * from state slots 0 to 2, and returns null.
 */
package app.ui.callback;

import com.hjq.base.BaseActivity;
import com.briretia.wadwzh.ui.activity.MusicListActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MusicListLaunchTask extends AroundClosure {
    public MusicListLaunchTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] $state = this.state;
        MusicListActivity.startForResult((BaseActivity) $state[0], (MusicListActivity.OnMusicSelectListener) $state[1], (JoinPoint) $state[2]);
        return null;
    }
}
