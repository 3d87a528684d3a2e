/*
 * Shows two images loaded from the same drawable with different crops, toasts the switch state
 * whenever it changes, and starts the countdown view when it is tapped. initView binds the four
 * views and registers the click and checked-change listeners that onClick and onCheckedChanged
 * handle; initData then starts both image loads through ImageLoader.
 */
package com.briretia.wadwzh.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import app.aop.SingleClick;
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
        implements SwitchButton.OnCheckedChangeListener {

    public static FindFragment create() {
        return new FindFragment();
    }

    private ImageView circleImage;
    private ImageView cornerImage;
    private SwitchButton switchButton;
    private CountdownView mCountdownView;

    @Override
    public int getLayoutId() {
        return R.layout.find_fragment;
    }

    @Override
    public void initView() {
        circleImage = (ImageView) findViewById(R.id.iv_find_circle);
        cornerImage = (ImageView) findViewById(R.id.iv_find_corner);
        switchButton = (SwitchButton) findViewById(R.id.sb_find_switch);
        mCountdownView = (CountdownView) findViewById(R.id.cv_find_countdown);
        // Registering the countdown view routes its clicks to onClick below, which matches the
        // view by identity.
        setOnClickListener(mCountdownView);
        switchButton.setOnCheckedChangeListener(this);
    }

    /**
     * Loads the same drawable twice: once with the CenterCrop and CircleCrop transforms combined, and once with
     * CenterCrop plus RoundedCorners using the dp_10 dimension truncated to whole pixels.
     */
    @Override
    public void initData() {
        // 圆形
        ImageLoader.withSupportFragment(this)
                .load(R.drawable.update_app_top_bg)
                .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()))
                .into(circleImage);

        // 圆角
        ImageLoader.withSupportFragment(this)
                .load(R.drawable.update_app_top_bg)
                .transform(new MultiTransformation<>(new CenterCrop(),
                        new RoundedCorners((int) getResources().getDimension(R.dimen.dp_10))))
                .into(cornerImage);
    }

    @Override
    public void onCheckedChanged(SwitchButton button, boolean checked) {
        // Toasts the new checked value directly.
        toast(checked);
    }

    @Override
    public boolean needsImmersionBar() {
        // Returns the inverse of the TitleBarFragment result.
        return !super.needsImmersionBar();
    }

    @Override
    @SingleClick
    public void onClick(View view){
        if (view == mCountdownView) {
            // The hint toast appears first, then start begins the countdown; clicks on any other
            // view do nothing.
            toast(R.string.common_code_send_hint);
            mCountdownView.start();
        }
    }
}
