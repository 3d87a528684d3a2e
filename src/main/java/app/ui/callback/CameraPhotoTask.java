/*
 * AspectJ around-closure that replays CameraActivity.launchForPhoto using the four arguments
 * captured in state.
 */
package app.ui.callback;

import com.hjq.base.BaseActivity;
import com.briretia.wadwzh.ui.activity.CameraActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * @ClassName CameraPhotoTask
 */
public class CameraPhotoTask extends AroundClosure {

    public CameraPhotoTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        // Conversions.booleanValue unboxes state[1] into the boolean flag; the run argument is
        // ignored and null is returned.
        CameraActivity.launchForPhoto((BaseActivity) objArr2[0], Conversions.booleanValue(objArr2[1]), (CameraActivity.CameraCallback) objArr2[2], (JoinPoint) objArr2[3]);
        return null;
    }
}
