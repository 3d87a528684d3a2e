/*
 * Shows the user's blind box: an empty-state image when no box has been made, otherwise a rotating
 * box image that opens MineBoxDialog with the most recently loaded user info. On every resume, the
 * value of SpConfigUtils.isBoxMade decides which of the two views is visible, and user info is
 * reloaded to update the count text. The rotation starts once, in initData.
 */
package com.briretia.wadwzh.ui.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.anim.RotateAnimUtils;
import app.ui.dialog.MineBoxDialog;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.app.AppFragment;
import com.briretia.wadwzh.http.api.UserInfoApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.activity.EditUserInfoActivity;
import com.briretia.wadwzh.ui.activity.MakeBoxActivity;
import com.briretia.wadwzh.ui.bean.UserInfoBean;

public class UniverseBoxFragment extends AppFragment<AppActivity> {

    private ImageView emptyBoxImage;
    private RelativeLayout boxLayout;
    private AppCompatImageView boxImage;
    private TextView makeBoxButton;
    private TextView boxNumberText;
    /**
     * Stays null until the first loadUserInfo succeeds.
     */
    private UserInfoBean userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_uniberse;
    }

    @Override
    public void initView() {
        emptyBoxImage = findViewById(R.id.uniberse_box_not_iv);
        boxLayout = findViewById(R.id.uniberse_box_rl);
        boxImage = findViewById(R.id.iv_blind_box);
        makeBoxButton = findViewById(R.id.mine_box_make_box);
        makeBoxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(EditUserInfoActivity.class);
            }
        });
        emptyBoxImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MakeBoxActivity.class);
            }
        });
        boxImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes whatever userInfo holds at the time of the tap, which is null before the
                // first successful load.
                new MineBoxDialog(getAttachActivity(), R.style.home_vip_dialog, userInfo).show();
            }
        });
        boxNumberText = findViewById(R.id.tv_mine_box_make_number);
    }

    @Override
    public void initData() {
        startBoxAnimation();
    }

    private void startBoxAnimation() {
        Animation rotateAnimation = RotateAnimUtils.createAnimation();
        // Each cycle lasts 3000 ms and repeats without end, and the linear interpolator keeps the
        // speed constant.
        rotateAnimation.setDuration(3000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        boxImage.startAnimation(rotateAnimation);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so returning from MakeBoxActivity updates the views without
        // recreating the fragment.
        if (SpConfigUtils.isBoxMade()) {
            emptyBoxImage.setVisibility(View.GONE);
            boxLayout.setVisibility(View.VISIBLE);
        } else {
            emptyBoxImage.setVisibility(View.VISIBLE);
            boxLayout.setVisibility(View.GONE);
        }
        loadUserInfo();
    }

    private void loadUserInfo() {
        EasyHttp.j(this).a(new UserInfoApi().setUserId("" + SpConfigUtils.getUserId()))
                .s(new HttpCallback<HttpData<UserInfoBean> >(this) {
                    @Override
                    public void J(HttpData<UserInfoBean> result) {
                        // A missing result or missing data leaves the previous userInfo and count
                        // text in place.
                        if (result == null || result.getData() == null) return;
                        userInfo = result.getData();
                        // Concatenating with an empty string turns the value into the text that
                        // setText needs.
                        boxNumberText.setText("" + userInfo.getOpen_my());
                    }
                });
    }
}
