package app.ui.listener;

import com.briretia.wadwzh.ui.fragment.BlindBoxFragment;

import m.a.b.c_2;
import m.a.c.b.a_2;

public class BlindBoxTask extends a_2 {
    public BlindBoxTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object g(Object[] args) {
        // state must hold the BlindBoxFragment at index 0 and a c_2 at index 1. This always
        // returns null.
        Object[] objArr = this.state;
        BlindBoxFragment.instantiateItem((BlindBoxFragment) objArr[0], (c_2) objArr[1]);
        return null;
    }
}
