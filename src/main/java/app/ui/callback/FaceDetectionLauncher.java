/*
 * AspectJ around-closure that replays a captured FaceDetectionActivity.launch call. State slot 0
 * holds the Context and slot 1 the join point, and run always returns null.
 */
package app.ui.callback;

import android.content.Context;

import com.briretia.wadwzh.ui.activity.FaceDetectionActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FaceDetectionLauncher extends AroundClosure {
    public FaceDetectionLauncher(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FaceDetectionActivity.launch((Context) state[0], (JoinPoint) state[1]);
        return null;
    }
}
