/*
 * Shows one spinning blind box, lets the user pick a gender filter or a card type, and sends
 * open-box requests whose reply is shown as another user's profile. loadBoxCount fills the shared
 * fields boxId, boxInfo and isOpenBox. The tap handlers and bottom-card dialogs read these fields,
 * set openType and selectedCity, and call requestOpenBox. Every open attempt, whether it passes or
 * fails, clears those three fields and reloads the count. Location updates set city, which the
 * city card uses. An error message mentioning recharge opens a recharge dialog, which leads either
 * to an Alipay task on a worker thread that reports back through payHandler, or to a web pay
 * dialog.
 */
package com.briretia.wadwzh.ui.fragment;

import android.util.Log;
import android.Manifest;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import app.aop.LogAnnotation;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.xtoast.XToast;
import app.anim.RotateAnimUtils;
import app.aop.Permissions;
import app.aop.SingleClick;
import app.common.ClipboardUtils;
import app.common.LocationHelper;
import app.common.RoomUtils;
import app.imageload.ImageLoader;
import app.ui.dialog.CityPickerDialog;
import app.ui.dialog.PayWebDialogs;
import app.ui.dialog.PerspectiveCardDialog;
import app.ui.dialog.PropsCardDialogs;
import app.ui.dialog.RechargeDialog;
import app.ui.dialog.UserInfoDialog;

import com.alipay.sdk.app.PayTask;
import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.aop.PermissionsAspect;
import com.briretia.wadwzh.app.CardConfig;
import com.briretia.wadwzh.app.EaseImUtil;
import com.briretia.wadwzh.app.TitleBarFragment;
import com.briretia.wadwzh.http.api.AnotherBoxApi;
import com.briretia.wadwzh.http.api.ArticlesApi;
import com.briretia.wadwzh.http.api.BuyCardToolsApi;
import com.briretia.wadwzh.http.api.OpenBoxApi;
import com.briretia.wadwzh.http.api.PayOrderApi;
import com.briretia.wadwzh.http.api.PayTypeListApi;
import com.briretia.wadwzh.http.api.RechargeNumListApi;
import com.briretia.wadwzh.http.model.BlindBoxBottomData;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.http.model.PayAlipayResult;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.activity.BrowserActivity;
import com.briretia.wadwzh.ui.activity.CardExplainActivity;
import com.briretia.wadwzh.ui.activity.ChatActivity;
import com.briretia.wadwzh.ui.activity.HomeActivity;
import com.briretia.wadwzh.ui.activity.MakeBoxActivity;
import com.briretia.wadwzh.ui.activity.MineBoxCenterActivity;
import com.briretia.wadwzh.ui.activity.MineOpenAnyOneActivity;
import com.briretia.wadwzh.ui.activity.OpenBoxRulerActivity;
import com.briretia.wadwzh.ui.activity.PersonalCenterActivity;
import com.briretia.wadwzh.ui.activity.SearchUserActivity;
import com.briretia.wadwzh.ui.adapter.BlindBoxAdapter;
import com.briretia.wadwzh.ui.bean.AnotherBoxBean;
import com.briretia.wadwzh.ui.bean.BoxUserInfoBean;
import com.briretia.wadwzh.ui.dialog.PayOrderDialog;
import com.briretia.wadwzh.widget.MyRadioRelativeLayout;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.ui.listener.BlindBoxTask;

public class BlindBoxFragment extends TitleBarFragment<HomeActivity> implements LocationHelper.LocationCallback {

    /**
     * Static description of the getLocation execution, built once in the static block and handed
     * to every permission check made through getLocation.
     */
    private static final JoinPoint.StaticPart getLocationJoinPoint;
    /**
     * Permissions annotation of getLocation, read by reflection on the first call and cached so
     * later calls skip the lookup.
     */
    private static Annotation getLocationAnnotation;

    static {
        Factory factory = new Factory("BlindBoxFragment.java", BlindBoxFragment.class);
        // The method signature strings name getLocation, its declaring class and its void return,
        // so keep them in step if that method is renamed or changed.
        getLocationJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getLocation",
                "com.briretia.wadwzh.ui.fragment.BlindBoxFragment", "", "", "", "void"), 345);
    }

    private AppCompatImageView boxImage;
    private TextView boxNumText;
    /**
     * "0" means there is no box to open; the box tap and the perspective card refuse to go on
     * while it holds that value.
     */
    private String boxId = "0";
    /**
     * "" for a plain open, "city_card" or "location_card" for the card opens; with either card
     * value requestOpenBox sends an empty blind id instead of boxId.
     */
    private String openType = "";
    /**
     * Sent as the city name of each open request; it is cleared after every attempt and by the
     * plain-open paths.
     */
    private String selectedCity = "";
    private double latitude, longitude;
    /**
     * Stays null until onLocationReceived runs, so the city card and the city toast use whatever
     * value it holds at that moment.
     */
    private String city;
    /**
     * Cycles 1 → 2 → 3 → 1 on each gender tap and always moves together with sexFilter: 1 is
     * "all", 2 is "0", 3 is "1".
     */
    private int sexIndex = 1;
    /**
     * Passed unchanged to AnotherBoxApi.setGender, so it decides which boxes loadBoxCount offers.
     */
    private String sexFilter = "all";
    private AppCompatTextView cityText;
    private ImageView sexImage;
    /**
     * Created empty in initData and filled by an async response, so a recharge dialog opened
     * before that response arrives gets a shorter or empty list.
     */
    private List<RechargeNumListApi.Bean> rechargeNumList;
    private List<PayTypeListApi.Bean> payTypeList;
    private MyRadioRelativeLayout slideLayout;
    private AppCompatImageView hammerImage;
    private RecyclerView bottomRecycler;
    private BlindBoxAdapter adapter;
    private ImageView newUserImage;
    /**
     * Server flag stored as text; "0" shows the new-user badge, and the value is also passed to
     * the first bottom card dialog and to every OpenBoxApi request.
     */
    private String isOpenBox = "0";
    /**
     * Kept as a field so openBoxAndDismiss can close the dialog whose confirm button called it.
     */
    private PayOrderDialog payOrderDialog;
    /**
     * Last box info from loadBoxCount, handed to PerspectiveCardDialog; it keeps its old value
     * when a later response carries no info.
     */
    private AnotherBoxBean.InfoBean boxInfo;
    /**
     * Non-null only while the open sound is playing; it is set back to null when playback
     * completes or in onStop, so the next open creates a fresh player.
     */
    private MediaPlayer player;
    private PayWebDialogs.PayWebDialog payHelper;


    /**
     * Slides the box out and back in, then restarts the endless spin. The listeners are attached
     * right after startAnimation, on the same thread and before any frame runs, so their end
     * callbacks still fire. startSpinAnimation replaces the enter animation on the view once the
     * enter animation has ended.
     */
    private void animateLeftSwitch() {
        Animation leftExit = AnimationUtils.loadAnimation(getContext(), R.anim.left_out_activity);
        Animation rightEnter = AnimationUtils.loadAnimation(getContext(), R.anim.left_in_activity);

        boxImage.startAnimation(leftExit);
        leftExit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                boxImage.startAnimation(rightEnter);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        rightEnter.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startSpinAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Breathing wobble that repeats forever. Scale goes from 1 to startScale at 25%, to endScale
     * at 50%, holds until 75%, and returns to 1. Rotation flips between -angle and +angle at every
     * tenth of the cycle. For initView's 0.9, 1.1, 2°, 1000 ms: the view shrinks to 0.9 by 250 ms,
     * grows to 1.1 by 500 ms, holds until 750 ms and is back at 1 by 1000 ms, tilting nine times
     * between -2° and 2°. A null view is skipped.
     */
    @SuppressLint("WrongConstant")
    private void shakeView(View view, float startScale, float endScale, float angle, long duration) {
        if (view == null) {
            return;
        }

        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, startScale), Keyframe.ofFloat(0.5f, endScale),
                Keyframe.ofFloat(0.75f, endScale), Keyframe.ofFloat(1f, 1f));

        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, startScale), Keyframe.ofFloat(0.5f, endScale),
                Keyframe.ofFloat(0.75f, endScale), Keyframe.ofFloat(1f, 1f));

        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.ROTATION, Keyframe.ofFloat(0.0f, 0.0f),
                Keyframe.ofFloat(0.1f, -angle), Keyframe.ofFloat(0.2f, angle), Keyframe.ofFloat(0.3f, -angle),
                Keyframe.ofFloat(0.4f, angle), Keyframe.ofFloat(0.5f, -angle), Keyframe.ofFloat(0.6f, angle),
                Keyframe.ofFloat(0.7f, -angle), Keyframe.ofFloat(0.8f, angle), Keyframe.ofFloat(0.9f, -angle),
                Keyframe.ofFloat(1.0f, 0.0f));

        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotation);
        objectAnimator.setDuration(duration);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setRepeatMode(ObjectAnimator.INFINITE);
        objectAnimator.start();
    }

    /**
     * Mirror of animateLeftSwitch, using the right-side exit and enter animations and ending in
     * the same spin restart.
     */
    private void animateRightSwitch() {
        Animation rightExit = AnimationUtils.loadAnimation(getContext(), R.anim.right_out_activity);
        Animation leftEnter = AnimationUtils.loadAnimation(getContext(), R.anim.right_in_activity);

        boxImage.startAnimation(rightExit);
        rightExit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                boxImage.startAnimation(leftEnter);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        leftEnter.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startSpinAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Stops and releases the player, then nulls the field so that playOpenBoxMusic's null check
     * allows a new player later.
     */
    private void releaseMusic() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Buys a "perspective_card" tool. Any error message is shown, and one containing "充值"
     * (recharge) also opens the recharge dialog. A non-null result opens PerspectiveCardDialog on
     * boxInfo. Its onOpenBox replaces boxId with the chosen id and opens that box, using whatever
     * openType and selectedCity hold at that moment. Its onRefresh reloads the box count.
     */
    private void loadPerspectiveCard() {
        EasyHttp.j(this).a(new BuyCardToolsApi().setBuyKey("perspective_card")).s(new HttpCallback<HttpData>(this) {
            @Override
            public void T0(Exception e) {
                toast(e.getMessage());
                if (e.getMessage().contains("充值")) {
                    showDiamondShortDialog();
                }
            }

            @Override
            public void J(HttpData result) {
                if (result != null) {
                    PerspectiveCardDialog perspectiveCardDialog = new PerspectiveCardDialog(getContext(), R.style.home_vip_dialog, boxInfo);
                    perspectiveCardDialog.show();
                    perspectiveCardDialog.setListener(new PerspectiveCardDialog.Listener() {
                        @Override
                        public void onRefresh() {
                            loadBoxCount();
                        }

                        @Override
                        public void onOpenBox(int id) {
                            boxId = "" + id;
                            requestOpenBox();
                        }
                    });
                }
            }
        });
    }

    /**
     * Asks for the next box matching sexFilter and refreshes boxId, boxInfo, isOpenBox, the badge
     * and the count text. It runs at start, after each slide and gender change, and after every
     * open attempt.
     */
    private void loadBoxCount() {

        // boxId and boxInfo are overwritten only when the response carries info. With no info boxId
        // goes back to "0", so a tap on the box is refused instead of paying for a box that isn't there.
        EasyHttp.j(this).a(new AnotherBoxApi().setGender(sexFilter)).s(new HttpCallback<HttpData<AnotherBoxBean>>(this) {
            @Override
            public void J(HttpData<AnotherBoxBean> result) {
                if (result != null) {
                    if (result.getData().getInfo() == null) {
                        toast("暂未有可开启的盒子");
                        boxId = "0";
                    } else {
                        boxInfo = result.getData().getInfo();
                        String id = result.getData().getInfo().getId() + "";
                        if (!TextUtils.isEmpty(id)) {
                            boxId = result.getData().getInfo().getId() + "";
                        }
                    }
                    // Read whether or not info was present, so the badge follows every response.
                    isOpenBox = result.getData().getIs_open_box() + "";
                    if (isOpenBox.equals("0")) {
                        newUserImage.setVisibility(View.VISIBLE);
                    } else {
                        newUserImage.setVisibility(View.GONE);
                    }
                    // The count text comes from blindboxnum, separately from the box info, so it
                    // can show a number even when no openable box was returned.
                    boxNumText.setText("当前有" + result.getData().getBlindboxnum() + "个盲盒");
                }
            }

            @Override
            public void T0(Exception e) {
                toast(e.getMessage());
            }
        });
    }

    /**
     * Fetches the URL for the given article type and opens it in BrowserActivity; the callback
     * uses result.getData() without a null check.
     */
    private void openArticle(String articleId) {
        EasyHttp.j(this).a(new ArticlesApi().setType(articleId)).s(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void J(HttpData<String> result) {
                BrowserActivity.start(getContext(), result.getData());
            }
        });
    }

    // Location permissions are requested before this runs
    @Permissions({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    @SuppressLint("MissingPermission")
    private void getLocation() {
        // Builds the join point for this call, with the fragment as both this and target.
        JoinPoint joinPoint = Factory.makeJP(getLocationJoinPoint, this, this);
        try {
            Annotation annotation = getLocationAnnotation;
            if (annotation == null) {
                // The lookup goes by the literal name "getLocation"; renaming the method makes
                // getDeclaredMethod throw, and the catch below rethrows that failure.
                annotation = BlindBoxFragment.class.getDeclaredMethod("getLocation").getAnnotation(Permissions.class);
                getLocationAnnotation = annotation;
            }
            // Hands the fragment and join point, wrapped in BlindBoxTask, to PermissionsAspect
            // together with the Permissions annotation, so the permission check runs around the
            // location request.
            PermissionsAspect.aspectOf().aroundJoinPoint(new BlindBoxTask(new Object[]{this, joinPoint})
                    .linkClosureAndJoinPoint(69648), (Permissions) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, leaves as an unchecked RuntimeException, so it
            // propagates out of initData.
            throw new RuntimeException(throwable);
        }
    }

    /**
     * If GPS or the network provider is on, registers this fragment for updates with both
     * arguments set to 5000. Otherwise it only opens the location settings, so no update comes and
     * city stays unset until a later request.
     */
    @SuppressLint("MissingPermission")
    public static void instantiateItem(BlindBoxFragment fragment, JoinPoint joinPoint) {
        if (LocationHelper.isGpsEnabled() || LocationHelper.isNetworkEnabled()) {
            LocationHelper.requestLocationUpdates(5000L, 5000L, fragment);
        } else {
            LocationHelper.openLocationSettings();
        }
    }

    /**
     * Only "alipay_app" and "wechat_pfb" send an order; any other pay type does nothing. Alipay
     * receives a payment string that startPayThread hands to the SDK off the main thread. The
     * wechat_pfb reply carries a pay URL that is loaded into a web dialog, kept in payHelper.
     */
    private void recharge(String money, String payType) {
        if ("alipay_app".equals(payType)) {
            EasyHttp.j(this).a(new PayOrderApi().setType(payType).setAct("recharge").setAmount(money).setDeviceId()).s(new HttpCallback<HttpData<String>>(this) {
                @Override
                public void J(HttpData<String> result) {
                    if (result != null) {
                        startPayThread(result.getData());
                    }
                }

            });
        } else if ("wechat_pfb".equals(payType)) {
            EasyHttp.j(this).a(new PayOrderApi().setType(payType).setAct("recharge").setAmount(money).setDeviceId()).s(new HttpCallback<HttpData<PayOrderApi.Bean>>(this) {
                @Override
                public void J(HttpData<PayOrderApi.Bean> result) {
                    if (result != null) {
                        payHelper = new PayWebDialogs.PayWebDialog(getActivity());
                        payHelper.loadPayPage(payType, result.getData().getPayUrl());
                        payHelper.show();
                    }
                }
            });
        }
    }

    /**
     * Appends to payTypeList instead of replacing it, so the list must already exist, as initData
     * ensures, and each extra call adds another copy of the entries.
     */
    private void loadPayTypes() {
        EasyHttp.j(this).a(new PayTypeListApi()).s(new HttpCallback<HttpData<List<PayTypeListApi.Bean>>>(this) {
            @Override
            public void J(HttpData<List<PayTypeListApi.Bean>> result) {
                if (result != null) {
                    payTypeList.addAll(result.getData());
                }
            }

        });
    }

    /**
     * Same append pattern as loadPayTypes, filling rechargeNumList for the recharge dialog.
     */
    private void loadRechargeNums() {
        EasyHttp.j(this).a(new RechargeNumListApi()).s(new HttpCallback<HttpData<List<RechargeNumListApi.Bean>>>(this) {
            @Override
            public void J(HttpData<List<RechargeNumListApi.Bean>> result) {
                if (result != null) {
                    rechargeNumList.addAll(result.getData());
                }
            }
        });
    }

    /**
     * Builds the horizontal row of six fixed cards. The order of list entries matters, because
     * onBottomItemClick switches on the clicked position: 0 plain box, 1 perspective card, 2 and 3
     * DynamicFragment pages, 4 same-city box, 5 chosen-city box.
     */
    private void initBottomList() {
        bottomRecycler = findViewById(R.id.rv_blind_box_bottom);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bottomRecycler.setLayoutManager(manager);
        adapter = new BlindBoxAdapter(getContext());
        adapter.setOnItemClickListener((recyclerView, itemView, position) -> onBottomItemClick(recyclerView, itemView, position));
        bottomRecycler.setAdapter(adapter);
        List<BlindBoxBottomData> list = new ArrayList<>();
        list.add(new BlindBoxBottomData(ContextCompat.getDrawable(getContext(), R.mipmap.blind_box_bottom_card1), "宇宙盲盒", "全网活跃的ta"));
        list.add(new BlindBoxBottomData(ContextCompat.getDrawable(getContext(), R.mipmap.blind_box_bottom_card2), "透视卡", "瞅瞅ta的资料"));
        list.add(new BlindBoxBottomData(ContextCompat.getDrawable(getContext(), R.mipmap.blind_box_bottom_card3), "约会星球", "Ta想约你去..."));
        list.add(new BlindBoxBottomData(ContextCompat.getDrawable(getContext(), R.mipmap.blind_box_bottom_card4), "视频星球", "有颜有料有趣"));
        list.add(new BlindBoxBottomData(ContextCompat.getDrawable(getContext(), R.mipmap.blind_box_bottom_card5), "同城盒", "甄选同城盲盒"));
        list.add(new BlindBoxBottomData(ContextCompat.getDrawable(getContext(), R.mipmap.blind_box_bottom_card6), "定位盒", "指定城市盲盒"));
        adapter.setData(list);
    }

    /**
     * Maps each card position to its flow. Positions above 5 fall through the switch and do
     * nothing.
     */
    private void onBottomItemClick(RecyclerView recyclerView, View itemView, int position) {
        switch (position) {
            case 0: {
                PropsCardDialogs.PropsCardDialog propsCardDialog = new PropsCardDialogs.PropsCardDialog(getContext());
                // The card style comes from isOpenBox; confirming clears openType and selectedCity
                // so the request opens boxId as a plain box.
                propsCardDialog.setCardType(isOpenBox).applyCardStyle(0).setListener(new PropsCardDialogs.Listener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        openType = "";
                        selectedCity = "";
                        requestOpenBox();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        PropsCardDialogs.Listener.super.onCancel(dialog);
                    }

                    @Override
                    public void onCityClick(BaseDialog dialog) {
                        PropsCardDialogs.Listener.super.onCityClick(dialog);
                    }

                    @Override
                    public void onStateClick(BaseDialog dialog) {
                        startActivity(CardExplainActivity.class);
                    }
                }).show();
            }
            break;
            case 1: {

                // Same guard as the box tap: without a loaded box there is nothing for the
                // perspective card to look at.
                if (boxId.equals("0")) {
                    toast("暂未有可开启的盒子");
                    return;
                }

                new PropsCardDialogs.PropsCardDialog(getContext()).applyCardStyle(3).setListener(new PropsCardDialogs.Listener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        dialog.dismiss();
                        loadPerspectiveCard();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        PropsCardDialogs.Listener.super.onCancel(dialog);
                    }

                    @Override
                    public void onCityClick(BaseDialog dialog) {
                        PropsCardDialogs.Listener.super.onCityClick(dialog);
                    }

                    @Override
                    public void onStateClick(BaseDialog dialog) {
                        startActivity(CardExplainActivity.class);
                    }
                }).show();
            }
            break;
            case 2: {
                // pageIndex is set before HomeActivity starts, so it is already in place when
                // DynamicFragment is shown; case 3 does the same with 3.
                RoomUtils.pageIndex = 2;
                HomeActivity.startWithFragment(getContext(), DynamicFragment.class);
            }
            break;
            case 3: {
                RoomUtils.pageIndex = 3;
                HomeActivity.startWithFragment(getContext(), DynamicFragment.class);
            }
            break;
            case 4: {
                PropsCardDialogs.PropsCardDialog propsCardDialog = new PropsCardDialogs.PropsCardDialog(getContext());
                propsCardDialog.applyCardStyle(1).setListener(new PropsCardDialogs.Listener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // The city card uses the located city; if no location fix has come yet,
                        // selectedCity becomes null here.
                        openType = "city_card";
                        selectedCity = city;
                        dialog.dismiss();
                        requestOpenBox();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        PropsCardDialogs.Listener.super.onCancel(dialog);
                    }

                    @Override
                    public void onCityClick(BaseDialog dialog) {
                        PropsCardDialogs.Listener.super.onCityClick(dialog);
                    }

                    @Override
                    public void onStateClick(BaseDialog dialog) {
                        startActivity(CardExplainActivity.class);
                    }
                }).show();
            }
            break;
            case 5: {
                PropsCardDialogs.PropsCardDialog propsCardDialog = new PropsCardDialogs.PropsCardDialog(getContext());
                propsCardDialog.applyCardStyle(2).setListener(new PropsCardDialogs.Listener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {

                        // Confirm is refused until a city is picked. The picker callback below
                        // sets both openType and selectedCity, so a picked city always goes out as
                        // a "location_card" open.
                        if (TextUtils.isEmpty(selectedCity)) {
                            toast("请选择要定位的城市");
                        } else {
                            requestOpenBox();
                            dialog.dismiss();
                        }

                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        PropsCardDialogs.Listener.super.onCancel(dialog);
                    }

                    @Override
                    public void onCityClick(BaseDialog dialog) {
                        CityPickerDialog cityPickerDialog = new CityPickerDialog(getContext(), R.style.home_vip_dialog);
                        cityPickerDialog.show();
                        cityPickerDialog.setListener((address) -> {
                            openType = "location_card";
                            selectedCity = address;
                            // Shows the picked address on the still-open card dialog, captured
                            // from the enclosing local variable.
                            propsCardDialog.setCityButtonText(address);
                        });

                    }

                    @Override
                    public void onStateClick(BaseDialog dialog) {
                        startActivity(CardExplainActivity.class);
                    }

                }).show();


            }
            break;
        }
    }

    public static BlindBoxFragment newInstance() {
        return new BlindBoxFragment();
    }

    /**
     * Binds the views, registers the tap targets, makes each slide run its switch animation and
     * reload the count, starts the badge wobble, loads the hammer image and builds the bottom card
     * row.
     */
    @Override
    public void initView() {
        slideLayout = findViewById(R.id.rl_blind_box);
        boxImage = findViewById(R.id.iv_blind_box);
        newUserImage = findViewById(R.id.new_user_iv);
        boxNumText = findViewById(R.id.blind_box_num);
        cityText = findViewById(R.id.blind_box_city);
        sexImage = findViewById(R.id.blind_sex_iv);
        hammerImage = findViewById(R.id.iv_blind_box_hammer);

        List<String> randomIndex = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            randomIndex.add("" + i);
        }
        Collections.shuffle(randomIndex);

        setOnClickListener(R.id.blind_box_city, R.id.blind_box_mine_box, R.id.iv_blind_box,
                R.id.tv_box_rule, R.id.iv_blind_box, R.id.tv_box_add,
                R.id.blind_sex_rl, R.id.iv_blind_box_search);

        // Both directions reload the box count, so each slide is a request for the next box, not
        // only an animation.
        slideLayout.setmSetOnSlideListener(new MyRadioRelativeLayout.OnSlideListener() {
            @Override
            public void onSlideLeft() {
                animateLeftSwitch();
                loadBoxCount();
            }

            @Override
            public void onSlideRight() {
                animateRightSwitch();
                loadBoxCount();
            }
        });
        shakeView(newUserImage, 0.9f, 1.1f, 2f, 1000);
        ImageLoader.withFragmentActivity(getAttachActivity()).load(R.drawable.arrow_blind_box_hammer).into(hammerImage);
        initBottomList();


    }

    /**
     * Order matters here. The lists are created before loadPayTypes and loadRechargeNums, because
     * their callbacks add into them. The stored gender sets the filter before loadBoxCount sends
     * the first request. For example, stored gender 1 gives sexIndex 2 and sexFilter "0", so the
     * first box is requested with "0" and the next gender tap moves to 3 and "1". Any other stored
     * gender keeps the "all" defaults.
     */
    @Override
    public void initData() {
        startSpinAnimation();
        getLocation();
        rechargeNumList = new ArrayList<>();
        payTypeList = new ArrayList<>();
        loadPayTypes();
        loadRechargeNums();

        if (SpConfigUtils.getGender() == 1) {
            sexIndex = 2;
            sexImage.setImageResource(R.mipmap.sex_man);
            sexFilter = "0";
        } else if (SpConfigUtils.getGender() == 0) {
            sexIndex = 3;
            sexImage.setImageResource(R.mipmap.sex_woman);
            sexFilter = "1";
        }
        loadBoxCount();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blind_box;
    }

    /**
     * Inverts whatever the base class returns; needsImmersionBar below does the same.
     */
    @Override
    public boolean isImmersionEnabled() {
        return !super.isImmersionEnabled();
    }

    @Override
    public boolean needsImmersionBar() {
        return !super.needsImmersionBar();

    }

    /**
     * Left empty; only onLocationReceived reacts to a fix here.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Converts the fix to a city name through LocationHelper.getAddress and shows it. Updates are
     * stopped only when coarse location permission is granted; otherwise they keep running.
     */
    @Override
    public void onLocationReceived(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        city = LocationHelper.getAddress(latitude, longitude);
        cityText.setText(city);
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationHelper.stopLocation();
        }
    }

    /**
     * Request code 100 is the one goMakeBox uses; only a matching result code of 100 goes on to
     * the box center.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 100) {
            startActivity(MineBoxCenterActivity.class);
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A box tap needs a loaded box; confirming in the pay dialog clears the card fields so
            // the open is a plain one for boxId.
            case R.id.iv_blind_box:
                if (boxId.equals("0")) {
                    toast("暂未有可开启的盒子");
                    return;
                }
                payOrderDialog = new PayOrderDialog(getContext(), R.style.home_vip_dialog, CardConfig.magic_card);
                payOrderDialog.show();
                payOrderDialog.setConfirmListener(() -> {
                    openType = "";
                    selectedCity = "";
                    openBoxAndDismiss();
                });
                break;
            case R.id.blind_box_city:
                // Shows the last located city; before any fix, string concatenation prints "null".
                toast("当前定位城市：" + city);
                break;
            case R.id.blind_box_mine_box: {
                startActivity(MineOpenAnyOneActivity.class);
            }
            break;
            case R.id.blind_sex_rl: {
                // Each tap moves to the next filter and reloads; for example, from "all" (1) a tap
                // gives man (2, "0"), then woman (3, "1"), then back to all.
                if (sexIndex == 1) {
                    sexIndex = 2;
                    sexImage.setImageResource(R.mipmap.sex_man);
                    sexFilter = "0";
                    toast("男性盲盒");
                } else if (sexIndex == 2) {
                    sexIndex = 3;
                    sexImage.setImageResource(R.mipmap.sex_woman);
                    sexFilter = "1";
                    toast("女性盲盒");
                } else if (sexIndex == 3) {
                    sexIndex = 1;
                    sexImage.setImageResource(R.mipmap.sex_all);
                    sexFilter = "all";
                    toast("全部盲盒");
                }
                loadBoxCount();
            }
            break;
            case R.id.iv_blind_box_search: {
                startActivity(SearchUserActivity.class);
            }
            break;
            case R.id.tv_box_rule: {
                openArticle("14");
            }
            break;
            case R.id.tv_box_add: {
                startActivity(OpenBoxRulerActivity.class);
            }
            break;
            default:
                break;
        }
    }

    /**
     * The request is sent before the dismiss; payOrderDialog was set by the box tap that showed
     * it, so this is only reached from that dialog's confirm listener.
     */
    private void openBoxAndDismiss() {
        requestOpenBox();
        payOrderDialog.dismiss();
    }

    /**
     * Builds the open request from the shared state. With openType "" and boxId "42", it sends
     * blind id "42" and an empty prop. With openType "city_card" and city "X", it sends blind id
     * "", prop "city_card" and city name "X". The source is always "normal", and isOpenBox is
     * passed through.
     */
    private void requestOpenBox() {
        EasyHttp.j(this).a(new OpenBoxApi()
                .setBlindId(openType.equals("location_card") || openType.equals("city_card") ? "" : boxId)
                .setProp(openType)
                .setFrom("normal")
                .setCityname(selectedCity)
                .setIsOpenBox(isOpenBox)).s(new HttpCallback<HttpData<List<BoxUserInfoBean>>>(this) {
            @Override
            public void J(HttpData<List<BoxUserInfoBean>> result) {
                if (result != null) {
                    // Clears the state before reloading, so a repeat tap waits for loadBoxCount to
                    // supply a new box instead of reopening the old one.
                    boxId = "0";
                    openType = "";
                    selectedCity = "";
                    loadBoxCount();

                    playOpenBoxMusic();

                    EaseImUtil.getInstance();
                    // Uses only the first user in the list, both for the message and for the
                    // dialog, so the reply is expected to be non-empty.
                    EaseImUtil.sendTextMessage(ClipboardUtils.getUserName(getContext()), result.getData().get(0).getEasemob_username());
                    UserInfoDialog userInfoDialog = new UserInfoDialog(getContext(), R.style.home_vip_dialog, result.getData().get(0));
                    userInfoDialog.show();
                    userInfoDialog.setListener(new UserInfoDialog.Listener() {
                        @Override
                        public void onClose() {

                        }

                        @Override
                        public void onUserCenter(int userId) {
                            PersonalCenterActivity.start(getContext(), userId, 1, "normal");
                        }

                        @Override
                        public void onChat(String easemobUsername, String nickName) {
                            ChatActivity.start(getContext(), easemobUsername, 1, nickName);
                        }

                    });
                }
            }

            @Override
            public void T0(Exception e) {
                toast(e.getMessage());
                // Failure resets the same state as success and reloads, so the next tap starts
                // from a fresh box; a message containing "充值" (recharge) also opens the recharge
                // dialog.
                boxId = "0";
                openType = "";
                selectedCity = "";
                loadBoxCount();
                if (e.getMessage().contains("充值")) {
                    showDiamondShortDialog();
                }
            }
        });
    }

    /**
     * A new sound starts only when none is playing, so quick repeated opens don't stack players.
     * MediaPlayer.create returns null on failure, and the NullPointerException that follows is
     * caught and only printed.
     */
    private void playOpenBoxMusic() {
        try {
            if (player == null) {
                player = MediaPlayer.create(getContext(), R.raw.open_box_music);
                player.setLooping(false);
                player.start();
                player.setOnCompletionListener(mp -> {
                    player.release();
                    player = null;
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * payV2 blocks until the payment finishes, so it runs on a plain new thread and hands its
     * result back through payHandler.
     */
    private void startPayThread(String payment_string) {
        new Thread(() -> {
            payAlipay(payment_string);
        }).start();
    }

    private void payAlipay(String payEncrypt) {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(getActivity());
        // 调用支付接口，获取支付结果
        Map<String, String> result = alipay.payV2(payEncrypt, true);
        // The result map travels in msg.obj under SDK_PAY_FLAG so that payHandler can pick it out
        // and cast it back.
        Message msg = new Message();
        msg.what = SDK_PAY_FLAG;
        msg.obj = result;
        payHandler.sendMessage(msg);
    }

    /**
     * Message code shared by payAlipay and payHandler to mark an Alipay result.
     */
    private static final int SDK_PAY_FLAG = 1001;

    /**
     * Created with the fragment on the thread that builds it, so handleMessage and its toasts run
     * there, not on the payment thread. Only resultStatus is checked; any other status is logged
     * and reported as a failure.
     */
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayAlipayResult payResult = new PayAlipayResult((Map<String, String>) msg.obj);
                    payResult.parse();
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        toast("支付成功");
                    } else {
                        Log.e("handleMessage.........", String.valueOf(resultInfo));
                        toast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Its arguments are ignored; request code 100 is the value onActivityResult checks for.
     */
    private void goMakeBox(XToast holder, Button button) {
        startActivityForResult(new Intent(getContext(), MakeBoxActivity.class), 100);
    }

    @Override
    public void onDestroy() {
        // Stops location updates only when coarse permission is held, matching the check in
        // onLocationReceived, before the base class tears down.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationHelper.stopLocation();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Stops and frees any playing open sound whenever the fragment stops, so it does not keep
        // playing off screen.
        releaseMusic();
        super.onStop();
    }

    /**
     * One full rotation cycle every 3000 ms with a linear pace, repeating forever. Because
     * startAnimation replaces the view's current animation, the switch animations call this once
     * their enter animation ends.
     */
    private void startSpinAnimation() {
        Animation rotateAnimation = RotateAnimUtils.createAnimation();
        rotateAnimation.setDuration(3000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        boxImage.startAnimation(rotateAnimation);
    }

    /**
     * Opens the recharge dialog with amount "0" and whatever amounts and pay types have loaded so
     * far. Choosing one starts recharge and then closes the dialog.
     */
    private void showDiamondShortDialog() {
        RechargeDialog rechargeDialog = new RechargeDialog(getContext(), R.style.home_vip_dialog);
        rechargeDialog.show();
        rechargeDialog.setTitleText("哎呀,钻石不够了!");
        rechargeDialog.setMoney("0");
        rechargeDialog.setRechargeItems(rechargeNumList);
        rechargeDialog.setPayTypes(payTypeList);
        rechargeDialog.setListener(new RechargeDialog.RechargeListener() {
            @Override
            public void onRecharge(String money, String payType) {
                recharge(money, payType);
                rechargeDialog.dismiss();
            }
        });
    }

    /**
     * Shows a top-anchored custom toast whose make button starts MakeBoxActivity for result
     * through goMakeBox.
     */
    public void showAddToast() {

        new XToast<>(getAttachActivity()).setContentView(R.layout.toast_blind_box_add)
                .setGravity(Gravity.TOP)
                .setAnimStyle(R.style.TopAnimStyle)
                .setOutsideTouchable(false)
                .setOnClickListener(R.id.btn_blind_box_make, (holder, button) -> goMakeBox(holder, (Button) button))
                .show();
    }
}
