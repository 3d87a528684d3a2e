/*
 * AspectJ around-closure that replays ImageCropActivity.launch from six captured state slots. They
 * hold the activity, source file, two ints, crop callback and join point.
 */
package app.ui.callback;

import com.hjq.base.BaseActivity;
import com.briretia.wadwzh.ui.activity.ImageCropActivity;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ImageCropLauncher extends AroundClosure {
    public ImageCropLauncher(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 2 and 3 sit boxed in the Object array, so Conversions.intValue unboxes them.
        ImageCropActivity.launch((BaseActivity) state[0], (File) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), (ImageCropActivity.ImageCropCallback) state[4], (JoinPoint) state[5]);
        return null;
    }
}
