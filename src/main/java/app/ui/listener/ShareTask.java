package app.ui.listener;

import com.briretia.wadwzh.ui.fragment.ShareFragment;

import m.a.b.c_2;
import m.a.c.b.a_2;

public class ShareTask extends a_2 {
    public ShareTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object g(Object[] args) {
        // args is ignored. state holds a String at index 0 and a c_2 at index 1.
        Object[] objArr = this.state;
        return ShareFragment.createWithType((String) objArr[0], (c_2) objArr[1]);
    }
}
