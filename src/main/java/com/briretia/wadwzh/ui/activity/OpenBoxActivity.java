package com.briretia.wadwzh.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import com.briretia.wadwzh.utils.MessageUtils;
import app.imageload.ImageLoader;
import app.ui.dialog.UserInfoDialog;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.aop.LogAspect;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.app.CardConfig;
import com.briretia.wadwzh.app.EaseImUtil;
import com.briretia.wadwzh.http.api.OpenBoxApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.bean.BoxUserInfoBean;
import com.briretia.wadwzh.ui.dialog.PayOrderDialog;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aop.LogAnnotation;
import app.ui.callback.OpenBoxLaunchTask;

/**
 * Opens the box of one user (a video-verified one): shows who it is, then the paid open (price
 * CardConfig.magic_card, charged by the server). Too few diamonds leads to the wallet to recharge.
 * From a chat (fromChat) the screen closes after the open and the chat goes on.
 */
public class OpenBoxActivity extends AppActivity {

    private static final JoinPoint.StaticPart startJoinPoint;

    static {
        Factory factory = new Factory("OpenBoxActivity.java", OpenBoxActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start",
                "com.briretia.wadwzh.ui.activity.OpenBoxActivity",
                "android.content.Context:int:java.lang.String:int:int:java.lang.String:int:java.lang.String:boolean",
                "context:userId:nickname:age:gender:avatar:isVerifyVideo:from:fromChat", "", "void"), 39);
    }

    private int userId;
    private String from;
    private boolean fromChat;
    private MediaPlayer player;

    @LogAnnotation
    public static void start(Context context, int userId, String nickname, int age, int gender, String avatar,
                             int isVerifyVideo, String from, boolean fromChat) {
        Object[] args = {context, userId, nickname, age, gender, avatar, isVerifyVideo, from, fromChat};
        JoinPoint joinPoint = Factory.makeJP(startJoinPoint, null, null, args);
        try {
            LogAspect.aspectOf().aroundJoinPoint(new OpenBoxLaunchTask(new Object[]{context, userId, nickname, age, gender,
                    avatar, isVerifyVideo, from, fromChat, joinPoint}).linkClosureAndJoinPoint(65536), null);
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    public static void start(Context context, int userId, String nickname, int age, int gender, String avatar,
                             int isVerifyVideo, String from, boolean fromChat, JoinPoint joinPoint) {
        Intent intent = new Intent(context, OpenBoxActivity.class)
                .putExtra("userId", userId).putExtra("nickname", nickname).putExtra("age", age)
                .putExtra("gender", gender).putExtra("avatar", avatar).putExtra("isVerifyVideo", isVerifyVideo)
                .putExtra("from", from).putExtra("fromChat", fromChat);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_box;
    }

    @Override
    public void initView() {
        setOnClickListener(R.id.tv_open_box_open);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        userId = intent.getIntExtra("userId", 0);
        from = intent.getStringExtra("from");
        fromChat = intent.getBooleanExtra("fromChat", false);
        ((TextView) findViewById(R.id.tv_open_box_name)).setText(intent.getStringExtra("nickname"));
        ((TextView) findViewById(R.id.tv_open_box_info)).setText((intent.getIntExtra("gender", 0) == 0 ? "男 · " : "女 · ")
                + intent.getIntExtra("age", 0) + "岁");
        findViewById(R.id.tv_open_box_verify).setVisibility(intent.getIntExtra("isVerifyVideo", 0) == 1 ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_open_box_price)).setText(CardConfig.magic_card + "钻石开启ta的盲盒");
        ImageLoader.withFragmentActivity(this).load(intent.getStringExtra("avatar")).circleCrop()
                .into((ImageView) findViewById(R.id.iv_open_box_avatar));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_open_box_open) {
            PayOrderDialog payOrderDialog = new PayOrderDialog(this, R.style.home_vip_dialog, CardConfig.magic_card);
            payOrderDialog.show();
            payOrderDialog.setConfirmListener(() -> {
                payOrderDialog.dismiss();
                openBox();
            });
        }
    }

    private void openBox() {
        EasyHttp.j(this).a(new OpenBoxApi().setBlindId(userId + "").setProp("").setFrom(from).setCityname("").setIsOpenBox("1"))
                .s(new HttpCallback<HttpData<List<BoxUserInfoBean>>>(this) {
                    @Override
                    public void T0(Exception e) {
                        toast(e.getMessage());
                        if (e.getMessage() != null && e.getMessage().contains("充值")) {
                            startActivity(WalletActivity.class);
                        }
                    }

                    @Override
                    public void J(HttpData<List<BoxUserInfoBean>> result) {
                        if (result == null || result.getData() == null || result.getData().isEmpty()) return;
                        BoxUserInfoBean user = result.getData().get(0);
                        playOpenBoxMusic();
                        EaseImUtil.getInstance();
                        EaseImUtil.sendTextMessage(MessageUtils.getMessageText(OpenBoxActivity.this), user.getEasemob_username());
                        if (fromChat) {
                            toast("恭喜您成功开了ta的盒子");
                            finish();
                            return;
                        }
                        UserInfoDialog dialog = new UserInfoDialog(OpenBoxActivity.this, R.style.home_vip_dialog, user);
                        dialog.show();
                        dialog.setListener(new UserInfoDialog.Listener() {
                            @Override
                            public void onClose() {
                                finish();
                            }

                            @Override
                            public void onUserCenter(int id) {
                                PersonalCenterActivity.start(OpenBoxActivity.this, id, 1, from);
                                finish();
                            }

                            @Override
                            public void onChat(String easemobUsername, String nickName) {
                                ChatActivity.start(OpenBoxActivity.this, easemobUsername, 1, nickName);
                                finish();
                            }
                        });
                    }
                });
    }

    private void playOpenBoxMusic() {
        try {
            player = MediaPlayer.create(getApplicationContext(), R.raw.open_box_music);
            player.setOnCompletionListener(mp -> {
                mp.release();
                player = null;
            });
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (player != null && !fromChat) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
