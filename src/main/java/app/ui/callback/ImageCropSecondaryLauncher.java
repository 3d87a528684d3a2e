/*
 * AspectJ around-closure like ImageCropLauncher, but it proceeds into
 * ImageCropActivity.launchSecondary. The six state slots hold the activity, file, two ints,
 * callback and join point, in that order.
 */
package app.ui.callback;

import com.hjq.base.BaseActivity;
import com.briretia.wadwzh.ui.activity.ImageCropActivity;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ImageCropSecondaryLauncher extends AroundClosure {
    public ImageCropSecondaryLauncher(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The ints travel boxed in the state array, so Conversions.intValue unboxes them first.
        ImageCropActivity.launchSecondary((BaseActivity) state[0], (File) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), (ImageCropActivity.ImageCropCallback) state[4], (JoinPoint) state[5]);
        return null;
    }
}
