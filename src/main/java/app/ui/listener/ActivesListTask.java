package app.ui.listener;

import com.briretia.wadwzh.ui.fragment.ActivesListFragment;

import m.a.b.c_2;
import m.a.c.b.a_2;

public class ActivesListTask extends a_2 {
    public ActivesListTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object g(Object[] args) {
        // args is unused. state must hold a String at index 0 and a c_2 at index 1.
        Object[] objArr = this.state;
        return ActivesListFragment.createInstance((String) objArr[0], (c_2) objArr[1]);
    }
}
