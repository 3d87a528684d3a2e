/*
 * Drives the blind-box steps shown on two buttons: profile completion, then face verification,
 * then publishing. getInfo fetches UserInfoApi for the stored user id and labels the buttons from
 * is_makeblind and is_verify_video. onClick then branches on those exact label texts, so the
 * labels serve as the screen's state. The "go" tap re-fetches the same info in getInfoThenGo and
 * navigates straight to the matching next step, and both the back key and the left title button
 * open the same leave dialog.
 */
package com.briretia.wadwzh.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.ui.dialog.IssueDialogs;
import app.ui.dialog.LeaveDialogs;
import app.ui.dialog.MineBoxDialog;

import com.hjq.base.BaseDialog;
import com.hjq.shape.view.ShapeButton;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.UserInfoApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.bean.UserInfoBean;

public class OpenBoxRulerActivity extends AppActivity  {

    private ShapeButton oneButton;
    private ShapeButton twoButton;
    /**
     * Set only by getInfo and passed to MineBoxDialog; it stays null until that response carries
     * data.
     */
    private UserInfoBean userInfo;
    private AppCompatTextView lookTextView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_box_ruler;
    }

    @Override
    public void initView() {
        oneButton = findViewById(R.id.tv_open_box_ruler_one);
        twoButton = findViewById(R.id.tv_open_box_ruler_two);

        lookTextView = findViewById(R.id.tv_open_box_ruler_look);
        TextPaint paint = lookTextView.getPaint();
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // R.id.go has no field; tapping it runs getInfoThenGo, which fetches fresh info instead of
        // relying on the current labels.
        setOnClickListener(R.id.go,R.id.tv_open_box_ruler_one, R.id.tv_open_box_ruler_two, R.id.tv_open_box_ruler_look);
    }

    @Override
    public void initData() {
        getInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * 获取最新信息
     */
    private void getInfo() {
        EasyHttp.j(this).a(new UserInfoApi().setUserId(SpConfigUtils.getUserId() + "")).s(new HttpCallback<HttpData<UserInfoBean>>(this) {
            @Override
            public void J(HttpData<UserInfoBean> data) {
                if (data != null && data.getData() != null) {
                    userInfo = data.getData();
                    if (data.getData().getIs_makeblind() == 1) {
                        oneButton.setText("查看宇宙盲盒");
                        // The make-blind flag is only ever stored as true here; a value of 0
                        // leaves any earlier stored value untouched.
                        SpConfigUtils.setMakeBlind(true);
                    } else {
                        oneButton.setText("花3秒完善资料");
                    }

                    // These label strings are the exact texts onClick compares against, so
                    // changing a text here means changing the matching comparison as well.
                    if (data.getData().getIs_verify_video() == 1) {
                        twoButton.setText("发布星球盒子");
                    } else {
                        twoButton.setText("立即真颜认证");
                    }
                }
            }
        });
    }

    @Override
    public void onLeftClick(View v) {
        new LeaveDialogs.LeaveDialog(getContext())
                .setClickListener(new LeaveDialogs.OnLeaveClickListener() {

                    @Override
                    public void onCancelClick(BaseDialog dialog) {
                        // Cancel closes the screen, while the leave button sends the user on to
                        // the next step instead.
                        finish();
                    }

                    @Override
                    public void onLeaveClick(BaseDialog dialog) {
                        // The video-verified state is read from SpConfigUtils, not from the
                        // fetched userInfo; "1" opens the publish dialog, and any other value
                        // opens the certification intro.
                        if (SpConfigUtils.getVerifyVideo().equals("1")) {
                            new IssueDialogs.IssueDialog(getContext()).show();
                        } else {
                            startActivity(CertificationInstructionsActivity.class);
                        }
                    }
                }).show();
    }

    @Override
    public void onBackPressed() {
        // Uses the same dialog and handlers as onLeftClick, so the back key does not call the
        // default back handling and the screen closes only through the dialog's cancel.
        new LeaveDialogs.LeaveDialog(getContext())
                .setClickListener(new LeaveDialogs.OnLeaveClickListener() {

                    @Override
                    public void onCancelClick(BaseDialog dialog) {
                        finish();
                    }

                    @Override
                    public void onLeaveClick(BaseDialog dialog) {
                        if (SpConfigUtils.getVerifyVideo().equals("1")) {
                            new IssueDialogs.IssueDialog(getContext()).show();
                        } else {
                            startActivity(CertificationInstructionsActivity.class);
                        }
                    }
                }).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.go:
                getInfoThenGo();
                break;
            case  R.id.tv_open_box_ruler_one:
                // Any other label opens MineBoxDialog, including "创建成功" set by getInfoThenGo; the
                // userInfo it receives comes only from getInfo.
                if (oneButton.getText().equals("花3秒完善资料")){
                    EditUserInfoActivity.start(getContext());
                }else {
                    new MineBoxDialog(getActivity(), R.style.home_vip_dialog, userInfo).show();
                }
                break;
            case  R.id.tv_open_box_ruler_two:
                if (twoButton.getText().equals("立即真颜认证")){
                    startActivity(CertificationInstructionsActivity.class);
                }else {
                    new IssueDialogs.IssueDialog(getContext()).show();
                }
                break;
            case  R.id.tv_open_box_ruler_look:
                startActivity(MineBoxCenterActivity.class);
                break;
        }

    }

    /**
     * 获取最新信息，之后跳转到对应的事件中
     */
    private void getInfoThenGo() {
        EasyHttp.j(this).a(new UserInfoApi().setUserId(SpConfigUtils.getUserId() + "")).s(new HttpCallback<HttpData<UserInfoBean>>(this) {
            @Override
            public void J(HttpData<UserInfoBean> data) {
                if (data != null && data.getData() != null) {
                    // Worked cases: is_makeblind 1 with is_verify_video 0 stores the flag, sets
                    // "创建成功"/"发布星球盒子" and opens SelectPhotoActivity with FALSE; with
                    // is_verify_video 1 it opens the publish dialog instead. is_makeblind 0 sets
                    // the profile-prompt labels and opens MakeBoxActivity whatever the video
                    // status is.
                    if (data.getData().getIs_makeblind() == 1) {
                        oneButton.setText("创建成功");
                        twoButton.setText("发布星球盒子");
                        SpConfigUtils.setMakeBlind(true);
                        if (data.getData().getIs_verify_video() != 1) {
                            SelectPhotoActivity.start(getContext(), Boolean.FALSE);
                        } else {
                            new IssueDialogs.IssueDialog(getContext()).show();
                        }
                    } else {
                        oneButton.setText("花3秒完善资料");
                        twoButton.setText("立即真颜认证");
                        startActivity(new Intent(getActivity(), MakeBoxActivity.class));
                    }
                }
            }
        });
    }
}
