package app.ui.listener;

import com.briretia.wadwzh.ui.fragment.VideoListFragment;

import m.a.b.c_2;
import m.a.c.b.a_2;

public class VideoListTask extends a_2 {
    public VideoListTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object g(Object[] args) {
        // Only index 0 of state is read, and it must be a c_2.
        return VideoListFragment.createFragment((c_2) this.state[0]);
    }
}
