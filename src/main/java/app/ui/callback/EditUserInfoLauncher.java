/*
 * AspectJ around-closure whose run starts EditUserInfoActivity with the Context in state slot 0.
 * It ignores the args passed to run and returns null.
 */
package app.ui.callback;

import android.content.Context;

import com.briretia.wadwzh.ui.activity.EditUserInfoActivity;

import org.aspectj.runtime.internal.AroundClosure;

public class EditUserInfoLauncher extends AroundClosure {
    public EditUserInfoLauncher(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EditUserInfoActivity.start((Context) state[0]);
        return null;
    }
}
