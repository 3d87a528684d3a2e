package app.ui.listener;

import com.briretia.wadwzh.ui.fragment.VideoListFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoListTask extends AroundClosure {
    public VideoListTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] args) {
        // Only index 0 of state is read, and it must be a JoinPoint.
        return VideoListFragment.createFragment((JoinPoint) this.state[0]);
    }
}
