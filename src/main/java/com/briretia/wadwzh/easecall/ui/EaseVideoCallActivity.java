package com.briretia.wadwzh.easecall.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.briretia.wadwzh.easecall.EaseCallKit;
import com.briretia.wadwzh.easeui.utils.EaseCallType;

/**
 * 通话页：显示通话对象和类型，“挂断”结束通话（EaseCallKit.endCall）并关闭；页面关闭时通话也随之结束（转屏等重建不算关闭）
 */
public class EaseVideoCallActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        boolean video = EaseCallType.SINGLE_VIDEO_CALL.name().equals(getIntent().getStringExtra("type"));
        title.setText((video ? "视频通话：" : "语音通话：") + getIntent().getStringExtra("username"));
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(v -> finish());
        root.addView(title);
        root.addView(hangUp);
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        if (isFinishing()) EaseCallKit.getInstance().endCall();
        super.onDestroy();
    }
}
