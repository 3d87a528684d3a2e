/*
 * AspectJ around-closure that, on run, calls initData on the GoddessCertificateActivity stored in
 * state slot 0, then returns null.
 */
package app.ui.callback;

import com.briretia.wadwzh.ui.activity.GoddessCertificateActivity;

import org.aspectj.runtime.internal.AroundClosure;

public class GoddessCertificateLauncher extends AroundClosure {
    public GoddessCertificateLauncher(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((GoddessCertificateActivity) state[0]).initData();
        return null;
    }
}
