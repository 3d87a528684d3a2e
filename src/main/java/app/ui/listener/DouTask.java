package app.ui.listener;

import com.briretia.wadwzh.ui.fragment.DouFragment;

import m.a.b.c_2;
import m.a.c.b.a_2;

public class DouTask extends a_2 {
    public DouTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object g(Object[] args) {
        // Only index 0 of state is read, and it must be a c_2.
        return DouFragment.createFragment((c_2) this.state[0]);
    }
}
