/*
 * AspectJ around-closure that replays ImagePreviewActivity.start. It passes the captured Context,
 * the image list, an int from slot 2 and the join point.
 */
package app.ui.callback;

import android.content.Context;

import com.briretia.wadwzh.ui.activity.ImagePreviewActivity;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ImagePreviewLauncher extends AroundClosure {
    public ImagePreviewLauncher(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 2 is boxed in the state array; Conversions.intValue turns it back into an int.
        ImagePreviewActivity.start((Context) state[0], (List) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
