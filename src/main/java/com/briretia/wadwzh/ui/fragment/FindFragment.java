package com.briretia.wadwzh.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import c.f.a.r.h_2;
import c.f.a.r.r.d.e0;
import c.f.a.r.r.d.l_2;
import c.f.a.r.r.d.n_2;
import com.project.app.annotation.SingleClick;
import app.imageload.ImageLoader;

import com.hjq.widget.view.CountdownView;
import com.hjq.widget.view.SwitchButton;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.TitleBarFragment;
import com.briretia.wadwzh.ui.activity.HomeActivity;

/**
 *    desc   : 发现碎片
 */
public final class FindFragment extends TitleBarFragment<HomeActivity>
        implements SwitchButton.b_2 {

    public static FindFragment create() {
        return new FindFragment();
    }

    private ImageView circleImage;
    private ImageView cornerImage;
    private SwitchButton switchButton;
    private CountdownView mCountdownView;

    @Override
    public int J0() {
        return R.layout.find_fragment;
    }

    @Override
    public void N0() {
        circleImage = (ImageView) findViewById(R.id.iv_find_circle);
        cornerImage = (ImageView) findViewById(R.id.iv_find_corner);
        switchButton = (SwitchButton) findViewById(R.id.sb_find_switch);
        mCountdownView = (CountdownView) findViewById(R.id.cv_find_countdown);
        m(mCountdownView);
        switchButton.setOnCheckedChangeListener(this);
    }

    /**
     * Loads the same drawable twice: once with the l_2 and n_2 transforms combined, and once with
     * l_2 plus e0 using the dp_10 dimension truncated to whole pixels.
     */
    @Override
    public void L0() {
        // 圆形
        ImageLoader.withSupportFragment(this)
                .l(R.drawable.update_app_top_bg)
                .J0(new h_2<>(new l_2(), new n_2()))
                .k1(circleImage);

        // 圆角
        ImageLoader.withSupportFragment(this)
                .l(R.drawable.update_app_top_bg)
                .J0(new h_2<>(new l_2(),
                        new e0((int) getResources().getDimension(R.dimen.dp_10))))
                .k1(cornerImage);
    }

    @Override
    public void a1(SwitchButton button, boolean checked) {
        // Shows the new checked state as a toast.
        showToastObject(checked);
    }

    @Override
    public boolean needsImmersionBar() {
        return !super.needsImmersionBar();
    }

    @Override
    @SingleClick
    public void onClick(View view){
        // Only the countdown view is handled here. It shows the hint and then calls a() on the
        // countdown.
        if (view == mCountdownView) {
            showToastById(R.string.common_code_send_hint);
            mCountdownView.a();
        }
    }
}
