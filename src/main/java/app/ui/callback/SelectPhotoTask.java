/*
 * AspectJ around-closure that replays SelectPhotoActivity.launch using the arguments captured in
 * state.
 */
package app.ui.callback;

import android.content.Context;

import com.briretia.wadwzh.ui.activity.SelectPhotoActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * @ClassName SelectPhotoTask
 */
public class SelectPhotoTask extends AroundClosure {

    public SelectPhotoTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        // state[1] is cast to Boolean rather than unboxed, so the boxed object passes through as
        // it is.
        SelectPhotoActivity.launch((Context) objArr2[0], (Boolean) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
