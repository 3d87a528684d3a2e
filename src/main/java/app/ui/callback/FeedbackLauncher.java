/*
 * AspectJ around-closure that replays FeedbackActivity.startWithNetCheck from its captured state.
 * Slot 0 holds a Context, slots 1 to 3 hold three Strings, and slot 4 holds the join point.
 */
package app.ui.callback;

import android.content.Context;

import com.briretia.wadwzh.ui.activity.FeedbackActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackLauncher extends AroundClosure {
    public FeedbackLauncher(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FeedbackActivity.startWithNetCheck((Context) state[0], (String) state[1], (String) state[2], (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
