/*
 * Shows one user's profile page and drives the actions on it. start packs the user id, an open
 * flag and a source string into the intent, and initData reads them back. initData also sets which
 * buttons show, depending on whether the profile belongs to the signed-in user, and prefetches pay
 * types and recharge amounts. Each onResume requests the profile, fills the header and builds a
 * four-page pager whose tab strip stays in step with it in both directions. The chat button starts
 * a chat, opens OpenBoxActivity, or posts an open-box request; if that request fails with a
 * recharge message, a recharge dialog leads to an order that is paid either by the payment SDK on
 * a worker thread, which reports back through payHandler, or in a web pay dialog. loadUserInfo
 * writes fields such as chatKey, easemobUsername, relationFlag and boxFlag, and onClick reads
 * them, so a click before the first response sees their defaults.
 */
package com.briretia.wadwzh.ui.activity;

import android.util.Log;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import app.aop.LogAnnotation;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ClipboardUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.hjq.base.BaseDialog;
import com.hjq.base.FragmentPagerAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.briretia.wadwzh.R;
import app.aop.CheckNetAnnotation;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.app.AppFragment;
import com.briretia.wadwzh.app.CardConfig;
import com.briretia.wadwzh.app.EaseImUtil;
import com.briretia.wadwzh.http.api.OpenBoxApi;
import com.briretia.wadwzh.http.api.PayOrderApi;
import com.briretia.wadwzh.http.api.PayTypeListApi;
import com.briretia.wadwzh.http.api.RechargeNumListApi;
import com.briretia.wadwzh.http.api.UserFollowApi;
import com.briretia.wadwzh.http.api.UserInfoApi;
import app.imageload.ImageLoader;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.http.model.PayAlipayResult;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.adapter.PersonalCenterTabAdapter;
import com.briretia.wadwzh.ui.bean.BoxUserInfoBean;
import app.ui.dialog.MenuDialogs;
import app.ui.dialog.PayWebDialogs;
import app.ui.dialog.RechargeDialog;
import app.ui.dialog.UserInfoDialog;
import app.ui.dialog.WechatDialog;
import com.briretia.wadwzh.ui.fragment.AboutMeFragment;
import com.briretia.wadwzh.ui.fragment.PersonalActivesFragment;
import com.briretia.wadwzh.ui.fragment.PersonalDynamicFragment;
import com.briretia.wadwzh.ui.fragment.PersonalVideoDynamicFragment;
import com.briretia.wadwzh.utils.MessageUtils;
import app.common.RoomUtils;
import com.briretia.wadwzh.widget.DrawableCenterTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * desc   : 个人中心界面
 */
public class PersonalCenterActivity extends AppActivity
        implements ViewPager.OnPageChangeListener,
        PersonalCenterTabAdapter.TabSelectListener {

    /**
     * Intent extra keys: start writes all three, initData reads them, and initData and
     * onRightClick read the user id again to compare it with the signed-in user.
     */
    private static final String USER_ID_KEY = "user_id";
    private static final String IS_OPEN_KEY = "is_open";
    private static final String FROM_KEY = "from";

    private RecyclerView tabRecyclerView;
    private ViewPager contentPager;
    private AppCompatImageView avatarImage;
    private AppCompatTextView nicknameText;
    private AppCompatTextView cityText;
    private AppCompatTextView ageText;
    private AppCompatImageView realNameImage;
    private AppCompatImageView vipImage;
    private AppCompatTextView signatureText;
    private Toolbar toolbar;
    private DrawableCenterTextView editUserInfoButton;
    private DrawableCenterTextView openChatButton;
    private AppCompatTextView likeButton;
    private AppCompatTextView wechatButton;
    private AppCompatImageView wealthImage;
    private AppCompatImageView charmImage;
    private AppCompatTextView idText;
    private AppCompatTextView copyIdButton;
    private RelativeLayout editLayout;
    private SVGAImageView headwearView;
    private LinearLayout linearLayout;
    /**
     * Drawable drawn above the like text; it is swapped for the yes or no icon each time the
     * follow state is set.
     */
    public Drawable likeIcon;
    /**
     * Id of the user whose profile is shown; it is compared with SpConfigUtils.getUserId() to tell
     * the own profile from someone else's, and it is sent as a string in the profile, follow and
     * report calls.
     */
    public int userId;
    /**
     * Last profile bean from loadUserInfo; it stays null until the first successful response.
     */
    public UserInfoApi.Bean userInfo;
    /**
     * Receives the payment result that runAlipayTask posts from its worker thread, so the toast
     * runs on the thread this no-argument Handler was bound to when the activity was built, not on
     * the payment thread.
     */
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg){
            super.handleMessage(msg);
            if(msg.what == 1001){
                // msg.obj carries the Map returned by payV2; it is wrapped so the result status
                // can be read from it.
                PayAlipayResult payResult = new PayAlipayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String status = payResult.getResultStatus();
                // Only the exact status string compared here gives the success toast; any other
                // status, null included since TextUtils.equals accepts null, is logged and
                // reported as a failure.
                if(TextUtils.equals(status, "9000")){
                    toast("支付成功");
                }
                else{
                    Log.e("handleMessage.........", String.valueOf(status));
                    toast("支付失败");
                }
            }
        }
    };
    /**
     * Web pay dialog for the latest wechat_pfb order; each new order replaces it.
     */
    private PayWebDialogs.PayWebDialog payHelper;

    /**
     * Pager adapter holding the four profile fragments; it is rebuilt on every successful profile
     * load.
     */
    private FragmentPagerAdapter<AppFragment<?>> pagerAdapter;

    /**
     * Open flag from the intent; 1 makes the chat button start a chat and enables the wechat
     * dialog. The profile response changes only the button label, never this value, so click
     * behavior follows the intent.
     */
    public int isOpen;
    /**
     * Both contact strings come from the profile response (getWechatCode and getWechat) and are
     * passed to WechatDialog; they are null until the first load.
     */
    private String phoneNumber;
    private String wechatAccount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    /**
     * Runs when a tab is tapped; moving the pager leads to onPageSelected, which marks the same
     * tab selected, so tab and page agree whichever side starts the change.
     */
    @Override
    public boolean shouldSelectTab(RecyclerView recyclerView, int position) {
        contentPager.setCurrentItem(position);
        return true;
    }

    /**
     * Binds every view, including chatImage, whose field is declared further down, and sends
     * clicks on the six interactive views to onClick.
     */
    @Override
    public void initView() {
        tabRecyclerView = findViewById(R.id.rv_personal_center_tab);
        contentPager = findViewById(R.id.vp_personal_center_pager);
        avatarImage = findViewById(R.id.iv_personal_center_avatar);
        nicknameText = findViewById(R.id.tv_personal_center_nickname);
        cityText = findViewById(R.id.tv_personal_center_city);
        ageText = findViewById(R.id.tv_personal_center_age);
        realNameImage = findViewById(R.id.tv_personal_center_realname);
        vipImage = findViewById(R.id.iv_personal_center_vip);
        signatureText = findViewById(R.id.tv_personal_center_signature);
        toolbar = findViewById(R.id.tb_personal_center_title);
        editUserInfoButton = findViewById(R.id.edit_user_info);
        openChatButton = findViewById(R.id.dctv_user_info_open_chat);
        likeButton = findViewById(R.id.tv_user_info_like);
        wechatButton = findViewById(R.id.tv_user_info_wechat);
        wealthImage = findViewById(R.id.iv_personal_center_wealth);
        charmImage = findViewById(R.id.iv_personal_center_charm);
        idText = findViewById(R.id.tv_personal_center_id);
        copyIdButton = findViewById(R.id.tv_personal_center_id_copy);
        editLayout = findViewById(R.id.rl_user_center_edit);
        headwearView = findViewById(R.id.iv_personal_center_headwear);
        chatImage = findViewById(R.id.iv_user_info_chat);

        setOnClickListener(copyIdButton, editUserInfoButton, wechatButton, openChatButton, likeButton, chatImage);
    }

    /**
     * Profile values cached by loadUserInfo so onClick can pass them to OpenBoxActivity.start;
     * they stay zero or null until the first response.
     */
    private int cityCode;
    private int gender;
    private int age;
    private int boxFlag;
    private String avatarUrl;
    private String nickname;
    private String fromSource;

    /**
     * Reads the extras, sets up buttons for the own or another user's profile, then starts the two
     * payment list requests; the profile itself is loaded in onResume.
     */
    @Override
    public void initData() {
        // The chat image starts hidden and is shown only for another user's profile that is
        // visible and not yet opened.
        chatImage.setVisibility(View.GONE);
        userId = getInt(USER_ID_KEY);
        isOpen = getInt(IS_OPEN_KEY);
        fromSource = getString(FROM_KEY);
        // The own profile gets no right icon, and onRightClick repeats the same check, so the
        // complaint menu never appears for yourself.
        if (SpConfigUtils.getUserId() == userId) {
            setRightIcon(null);
        }
        else {
            setRightIcon(R.mipmap.arrow_more_ic);
        }
        if (getInt(USER_ID_KEY) == SpConfigUtils.getUserId()) {
            // CardConfig.isVis gates the edit and chat buttons; when it is false the chat button
            // becomes INVISIBLE, keeping its space, while edit is GONE.
            if (CardConfig.isVis) {
                editUserInfoButton.setVisibility(View.VISIBLE);
            }
            else {
                editUserInfoButton.setVisibility(View.GONE);
            }
            openChatButton.setVisibility(View.GONE);
            likeButton.setVisibility(View.GONE);
            wechatButton.setVisibility(View.GONE);
        }
        else {
            editUserInfoButton.setVisibility(View.GONE);
            if (CardConfig.isVis) {
                openChatButton.setVisibility(View.VISIBLE);
                // With isOpen 1 the button reads as private chat; otherwise it reads as open box,
                // and the chat image wobbles. For example, with the arguments below the image
                // shrinks to 0.9, grows to 1.1 and swings between -2 and 2 degrees within each
                // 1000 ms cycle.
                if (isOpen == 1) {
                    openChatButton.setText("私聊ta");
                }
                else {
                    openChatButton.setText("拆ta盒");
                    chatImage.setVisibility(View.VISIBLE);
                    playWobbleAnimation(chatImage, 0.9f, 1.1f, 2.0f, 1000);
                }
            }
            else {
                openChatButton.setVisibility(View.INVISIBLE);
            }
            likeButton.setVisibility(View.VISIBLE);
            wechatButton.setVisibility(View.GONE);
        }
        // The lists are created before the requests start because the callbacks append to them,
        // and showDiamondShortDialog passes these same instances to the dialog, which sees
        // whatever has arrived by then.
        rechargeList = new ArrayList<>();
        payTypeList = new ArrayList<>();
        loadPayTypes();
        loadRechargeNums();
    }

    /**
     * Reloads the profile each time the page comes back to the foreground, so changes made
     * elsewhere, for example in EditUserInfoActivity, show up without restarting.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadUserInfo();
    }

    /**
     * Key times are fractions of duration. With duration 1000, scale is 1 at 0 ms, minScale at 250
     * ms, maxScale at 500 and 750 ms, and 1 again at 1000 ms. Rotation flips sign every 100 ms
     * between -wobbleAngle and wobbleAngle, starting and ending at 0, and the animator repeats
     * without end.
     */
    @SuppressLint("WrongConstant")
    private void playWobbleAnimation(View view, float minScale, float maxScale, float wobbleAngle,
                                     long duration) {
        // A null view gets no animation, so callers need not check it.
        if (view == null) {
            return;
        }
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, minScale),
                Keyframe.ofFloat(0.5f, maxScale),
                Keyframe.ofFloat(0.75f, maxScale),
                Keyframe.ofFloat(1f, 1f));

        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, minScale),
                Keyframe.ofFloat(0.5f, maxScale),
                Keyframe.ofFloat(0.75f, maxScale),
                Keyframe.ofFloat(1f, 1f));

        // Ten sign flips at 0.1 steps, with 0 at both ends so every repeat starts and ends
        // upright.
        PropertyValuesHolder wobbleRotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.1f, -wobbleAngle),
                Keyframe.ofFloat(0.2f, wobbleAngle),
                Keyframe.ofFloat(0.3f, -wobbleAngle),
                Keyframe.ofFloat(0.4f, wobbleAngle),
                Keyframe.ofFloat(0.5f, -wobbleAngle),
                Keyframe.ofFloat(0.6f, wobbleAngle),
                Keyframe.ofFloat(0.7f, -wobbleAngle),
                Keyframe.ofFloat(0.8f, wobbleAngle),
                Keyframe.ofFloat(0.9f, -wobbleAngle),
                Keyframe.ofFloat(1f, 0f)
        );

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY,
                wobbleRotation);
        animator.setDuration(duration);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.INFINITE);
        animator.start();
    }

    /**
     * Requests the profile for userId. On success it caches the fields onClick needs, sets the
     * chat label, badges, pager, tabs, avatar, text, like state, level icons and headwear
     * animation.
     */
    private void loadUserInfo() {
        EasyHttp.j(this)
                .a(
                        new UserInfoApi()
                                .setUserId(userId + "")
                )
                .s(
                        new HttpCallback<HttpData<UserInfoApi.Bean>>(this) {
                            @Override
                            public void J(HttpData<UserInfoApi.Bean> result) {
                                // A null result skips every update, and the view keeps whatever it
                                // showed before.
                                if (result != null) {
                                    // The unique id is shown with an "ID:" prefix; the copy button
                                    // strips that prefix again.
                                    String identifier = result.getData()
                                            .getUniqueId() + "";
                                    idText.setText(new StringBuilder()
                                            .append("ID:")
                                            .append(identifier)
                                            .toString());
                                    // The blind box id becomes chatKey, which requestOpenBox sends
                                    // when the user opens the box.
                                    chatKey = result.getData()
                                            .getBlindboxId();
                                    userInfo = result.getData();
                                    cityCode = userInfo.getId();
                                    nickname = userInfo.getNickname();
                                    avatarUrl = userInfo.getAvatar();
                                    age = userInfo.getAge();
                                    gender = userInfo.getGender();
                                    boxFlag = userInfo.getIsVerifyVideo();
                                    relationFlag = userInfo.getIsMakeblind();
                                    easemobUsername = result.getData()
                                            .getEasemobUsername();
                                    // The label here follows getIsOpenBox from the server, while
                                    // onClick still branches on isOpen from the intent.
                                    if (CardConfig.isVis) {
                                        openChatButton.setVisibility(View.VISIBLE);
                                        if (result.getData()
                                                .getIsOpenBox() == 1) {
                                            openChatButton.setText("私聊ta");
                                        }
                                        else {
                                            openChatButton.setText("拆ta盒");
                                        }
                                    }
                                    else {
                                        openChatButton.setVisibility(View.INVISIBLE);
                                    }
                                    // Badge priority: the animated beauty image wins, then the
                                    // verified video icon, then the plain icon.
                                    if (userInfo.getIsBeauty() == 1) {
                                        ImageLoader.withFragmentActivity(PersonalCenterActivity.this)
                                                .asGif()
                                                .load(R.drawable.beauty)
                                                .into(realNameImage);
                                    }
                                    else if (userInfo.getIsVerifyVideo() == 1) {
                                        realNameImage.setImageResource(R.mipmap.ic_immortal);
                                    }
                                    else {
                                        realNameImage.setImageResource(R.mipmap.ic_immortal_n);
                                    }
                                    wechatAccount = userInfo.getWechat();
                                    phoneNumber = userInfo.getWechatCode();
                                    // The fragments and the tab labels are added in the same
                                    // order, so a tab's position equals its page index, which
                                    // shouldSelectTab and onPageSelected depend on.
                                    pagerAdapter = new FragmentPagerAdapter<>(PersonalCenterActivity.this);
                                    pagerAdapter.addFragment(AboutMeFragment.newInstance("1"), "关于我");
                                    pagerAdapter.addFragment(PersonalDynamicFragment.newInstance(userId + ""), "动态");
                                    pagerAdapter.addFragment(PersonalActivesFragment.newInstance(userId + ""), "活动");
                                    pagerAdapter.addFragment(PersonalVideoDynamicFragment.newInstance(userId + ""),
                                            "视频");
                                    contentPager.setAdapter(pagerAdapter);
                                    contentPager.addOnPageChangeListener(PersonalCenterActivity.this);
                                    tabAdapter = new PersonalCenterTabAdapter(PersonalCenterActivity.this);
                                    tabRecyclerView.setAdapter(tabAdapter);
                                    tabAdapter.addItem("关于我");
                                    tabAdapter.addItem("动态");
                                    tabAdapter.addItem("活动");
                                    tabAdapter.addItem("视频");
                                    tabAdapter.setTabSelectListener(PersonalCenterActivity.this);

                                    // CenterCrop fills the square first and CircleCrop then rounds
                                    // it, so non-square avatars are not distorted.
                                    ImageLoader.withActivity(getActivity())
                                            .load(userInfo.getAvatar())
                                            .transform(
                                                    new MultiTransformation<>(new CenterCrop(),
                                                            new CircleCrop())
                                            )
                                            .into(avatarImage);
                                    nicknameText.setText(userInfo.getNickname());
                                    ageText.setText(userInfo.getAge() + "");
                                    // Gender 0 gets the men background, and every other value gets
                                    // the women background.
                                    if (userInfo.getGender() == 0) {
                                        ageText.setBackgroundResource(R.mipmap.arrow_men_ic);
                                    }
                                    else {
                                        ageText.setBackgroundResource(R.mipmap.arrow_women_ic);
                                    }
                                    // The city is followed by a fixed "active today" text; a null
                                    // city prints as "null".
                                    cityText.setText(userInfo.getCity() + " • " + "今日活跃");
                                    // Only a null bio gets the placeholder text; an empty string
                                    // is shown as empty.
                                    if (userInfo.getBio() == null) {
                                        signatureText.setText("这个人很懒，什么都没留下~~~");
                                    }
                                    else {
                                        signatureText.setText(userInfo.getBio());
                                    }
                                    ImageLoader.withContext(getContext())
                                            .load(R.drawable.arrow_vip_ic)
                                            .into(vipImage);
                                    // The label text is the same in both states, and only the icon
                                    // tells liked from not liked; liked seeds the toggle in the
                                    // like click.
                                    if (userInfo.getIsFollow() == 1) {
                                        liked = true;
                                        likeButton.setText("喜欢");
                                        likeIcon = getContext().getResources()
                                                .getDrawable(R.mipmap.user_info_like_yes_ic);
                                    }
                                    else {
                                        liked = false;
                                        likeButton.setText("喜欢");
                                        likeIcon = getContext().getResources()
                                                .getDrawable(R.mipmap.user_info_like_no_ic);
                                    }
                                    likeButton.setCompoundDrawablesWithIntrinsicBounds(null,
                                            likeIcon,
                                            null,
                                            null);
                                    // Levels are turned into strings because the RoomUtils lookups
                                    // take a string key.
                                    wealthImage.setImageResource(RoomUtils.getWealthIconRes(userInfo.getWealthLevel() + ""));
                                    charmImage.setImageResource(RoomUtils.getCharmIconRes(userInfo.getCharmLevel() + ""));
                                    // The headwear is decoded from a URL; a malformed URL is
                                    // thrown by the URL constructor and caught below, and a failed
                                    // decode reaches onError, which does nothing, so the old
                                    // headwear stays.
                                    if (result.getData().getHeaderProp() != null) {
                                        try {
                                            SVGAParser parser = new SVGAParser(getContext());
                                            URL url = new URL(result.getData().getHeaderProp().getPropImage());
                                            parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                                                @Override
                                                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                                                    // The callback can arrive after the view is gone,
                                                    // hence the check; stepToFrame(0, true) shows the
                                                    // first frame and plays.
                                                    if (headwearView != null) {
                                                        headwearView.setVideoItem(videoItem);
                                                        headwearView.stepToFrame(0, true);
                                                    }
                                                }

                                                @Override
                                                public void onError() {

                                                }
                                            }, null);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                );
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Keeps the tab highlight in step with swipes; before the first profile load there is no tab
     * adapter and nothing to update.
     */
    @Override
    public void onPageSelected(int position) {
        if (tabAdapter == null) {
            return;
        }
        tabAdapter.setSelectedTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View view) {
        if (view == copyIdButton) {
            // Strips the prefix before copying, so "ID:12345" puts "12345" on the clipboard.
            ClipboardUtils.copyText(idText.getText()
                    .toString()
                    .replace("ID:", ""));
            toast("复制成功");
        }
        else if (view == editUserInfoButton) {
            EditUserInfoActivity.start(getContext());
        }
        else if (view == wechatButton) {
            // The contact dialog opens only when the intent marked the box as opened; otherwise a
            // toast says the box has not been opened yet.
            if (isOpen == 1) {
                new WechatDialog(this,
                        R.style.home_vip_dialog,
                        wechatAccount,
                        phoneNumber,
                        avatarUrl).show();
            }
            else {
                toast("您还没有开过ta的盒子");
            }
        }
        else if (view == openChatButton) {
            // There are three cases. An open box starts a chat, but only when a chat username
            // exists. A user with a box (relationFlag 1) goes to OpenBoxActivity when boxFlag is
            // 1, or gets a direct open request otherwise. Anyone else gets a toast saying there is
            // no blind box.
            if (isOpen == 1) {
                if (TextUtils.isEmpty(easemobUsername)) {
                    toast("该用户暂未注册环信");
                    return;
                }
                ChatActivity.start(PersonalCenterActivity.this,
                        easemobUsername,
                        1,
                        nickname);
            }
            else if (relationFlag == 1) {
                // boxFlag is the video verification value copied in loadUserInfo.
                if (boxFlag == 1) {
                    OpenBoxActivity.start(PersonalCenterActivity.this,
                            cityCode,
                            nickname,
                            age,
                            gender,
                            avatarUrl,
                            boxFlag,
                            fromSource, false);
                }
                else {
                    requestOpenBox(chatKey);
                }
            }
            else {
                toast("对方还没有盲盒");
            }
        }
        else if (view == likeButton) {
            // The same follow request is sent to like and to unlike; on success the local state is
            // flipped, not read back from the server.
            EasyHttp.j(this)
                    .a(
                            new UserFollowApi()
                                    .setId(userId + "")
                    )
                    .s(
                            new HttpCallback<HttpData<UserFollowApi.Bean>>(this) {
                                @Override
                                public void J(HttpData<UserFollowApi.Bean> result) {
                                    // liked starts false and is reset from getIsFollow on every
                                    // profile load, so a toggle before the first load begins from
                                    // not liked.
                                    if (!liked) {
                                        liked = true;
                                        likeButton.setText("喜欢");
                                        likeIcon = getContext().getResources()
                                                .getDrawable(R.mipmap.user_info_like_yes_ic);
                                    }
                                    else {
                                        liked = false;
                                        likeButton.setText("喜欢");
                                        likeIcon = getContext().getResources()
                                                .getDrawable(R.mipmap.user_info_like_no_ic);
                                    }
                                    likeButton.setCompoundDrawablesWithIntrinsicBounds(null,
                                            likeIcon,
                                            null,
                                            null);
                                }
                            }
                    );
        }
        else if (view == chatImage) {
            // Starts a chat with easemobUsername as it stands, an empty string until the profile
            // has loaded.
            ChatActivity.start(PersonalCenterActivity.this,
                    easemobUsername,
                    1,
                    nickname);
        }
    }

    @Override
    public void onRightClick(View view) {
        // Only another user's profile gets the menu, which has a single complaint item.
        if (getInt(USER_ID_KEY) != SpConfigUtils.getUserId()) {
            List<String> itemList = new ArrayList<>();
            itemList.add("投诉");
            new MenuDialogs.MenuDialog(PersonalCenterActivity.this)
                    .setCancelText(getString(R.string.common_cancel))
                    .setItems(itemList)
                    .setListener((BaseDialog dialog, int position, String text) -> onReportClick(dialog, position, text))
                    .show();
        }
    }

    public void onReportClick(BaseDialog dialog, int complaintId, String reason) {
        reportUserFeedback(dialog, complaintId, reason);
    }

    /**
     * The dialog, position and reason are not used; FeedbackActivity always gets the viewed user
     * id, the type "user" and a fixed report title.
     */
    private void reportUserFeedback(BaseDialog dialog, int complaintId, String reason) {
        FeedbackActivity.start(PersonalCenterActivity.this,
                userId + "",
                "user",
                "举报用户");
    }

    /**
     * Runs on the thread started by payAsync because payV2 blocks until the payment flow returns;
     * the result map is handed to payHandler, not touched here.
     */
    private void runAlipayTask(String orderInfo) {
        Map<String, String> aliPayResult = new PayTask(getActivity()).payV2(orderInfo, true);
        Message msg = new Message();
        // 1001 is the only what value payHandler acts on.
        msg.what = 1001;
        msg.obj = aliPayResult;
        payHandler.sendMessage(msg);
    }

    @Override
    public void onDestroy() {
        // The sound player is released first, then the pager adapter and listener are removed, so
        // nothing keeps calling back into this activity.
        super.onDestroy();
        releaseMusicPlayer();
        contentPager.setAdapter(null);
        contentPager.removeOnPageChangeListener(this);
        // 用户信息未加载完成时标签适配器尚未创建
        if (tabAdapter != null) {
            tabAdapter.setTabSelectListener(null);
        }
    }

    /**
     * Opens the box whose id is passed in, with empty prop and city name, source "normal" and the
     * open flag set to "1".
     */
    private void requestOpenBox(String id) {
        EasyHttp.j(this)
                .a(
                        new OpenBoxApi().setBlindId(id)
                                .setProp("")
                                .setFrom("normal")
                                .setCityname("").setIsOpenBox("1")
                )
                .s(
                        new HttpCallback<HttpData<List<BoxUserInfoBean>>>(this) {
                            @Override
                            public void T0(Exception e) {
                                toast(e.getMessage());
                                chatKey = "0";
                                if (e.getMessage()
                                        .contains("充值")) {
                                    showDiamondShortDialog();
                                }
                            }

                            @Override
                            public void J(HttpData<List<BoxUserInfoBean>> result) {
                                if (result != null) {
                                    chatKey = "0";
                                    playOpenBoxMusic();
                                    EaseImUtil.getInstance();
                                    EaseImUtil.sendTextMessage(MessageUtils.getMessageText(getActivity()),
                                            result.getData()
                                                    .get(0)
                                                    .getEasemob_username());

                                    UserInfoDialog dialog = new UserInfoDialog(getActivity(),
                                            R.style.home_vip_dialog,
                                            result.getData()
                                                    .get(0));
                                    // The listener is attached after show, and the dialog's chat
                                    // and profile buttons use it.
                                    dialog.show();
                                    dialog.setListener(new UserInfoDialog.Listener() {
                                        @Override
                                        public void onClose() {
                                        }

                                        @Override
                                        public void onChat(String easemob_username, String toNickname) {
                                            ChatActivity.start(getActivity(),
                                                    easemob_username,
                                                    1,
                                                    toNickname);
                                        }

                                        // The id passed in is ignored; the reload always uses this
                                        // activity's userId field.
                                        @Override
                                        public void onUserCenter(int userId) {
                                            loadUserInfo();
                                        }
                                    });
                                }
                            }
                        }
                );
    }

    /**
     * Holds the open-box sound only while it plays; the completion listener or onDestroy releases
     * it and sets it back to null.
     */
    private MediaPlayer musicPlayer;
    private ImageView chatImage;

    /**
     * A new player is made only when none exists, so a second open while the sound plays does not
     * overlap it. If MediaPlayer.create returns null, the exception that follows is caught and
     * printed.
     */
    private void playOpenBoxMusic() {
        try {
            if (musicPlayer == null) {
                musicPlayer = MediaPlayer.create(getActivity(), R.raw.open_box_music);
                musicPlayer.setLooping(false);
                musicPlayer.start();
                // 播放结束后释放播放器
                musicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        musicPlayer.release();
                        musicPlayer = null;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops before releasing, and clears the field so later code sees no player.
     */
    private void releaseMusicPlayer() {
        if (musicPlayer != null) {
            // 释放MediaPlayer资源
            musicPlayer.stop();
            musicPlayer.release();
            musicPlayer = null;
        }
    }

    /**
     * Defaults until the profile loads: an empty chat username triggers the "not registered"
     * toast, and relationFlag 0 the "no blind box" toast.
     */
    private String easemobUsername = "";
    private int relationFlag = 0;
    private String chatKey = "";

    /**
     * Appends the pay types to payTypeList; a null result leaves the list as it was.
     */
    private void loadPayTypes() {
        EasyHttp.j(this)
                .a(
                        new PayTypeListApi()
                )
                .s(
                        new HttpCallback<HttpData<List<PayTypeListApi.Bean>>>(this) {
                            @Override
                            public void J(HttpData<List<PayTypeListApi.Bean>> result) {
                                if (result != null) {
                                    payTypeList.addAll(result.getData());
                                }
                            }
                        }
                );
    }

    /**
     * Appends the recharge amounts to rechargeList, the list the recharge dialog shows.
     */
    private void loadRechargeNums() {
        EasyHttp.j(this)
                .a(
                        new RechargeNumListApi()
                )
                .s(
                        new HttpCallback<HttpData<List<RechargeNumListApi.Bean>>>(this) {
                            @Override
                            public void J(HttpData<List<RechargeNumListApi.Bean>> result) {
                                if (result != null) {
                                    rechargeList.addAll(result.getData());
                                }
                            }
                        }
                );
    }

    private List<RechargeNumListApi.Bean> rechargeList;
    private List<PayTypeListApi.Bean> payTypeList;
    /**
     * Follow state shown by the like icon; it is set from the profile and flipped after each
     * follow request.
     */
    private Boolean liked = false;
    private PersonalCenterTabAdapter tabAdapter;

    /**
     * Opens the recharge dialog titled "not enough diamonds" with money "0" and the prefetched
     * lists; a pick requests payment and then dismisses the dialog.
     */
    private void showDiamondShortDialog() {
        RechargeDialog dialog = new RechargeDialog(PersonalCenterActivity.this,
                R.style.home_vip_dialog);
        dialog.show();
        dialog.setTitleText("哎呀,钻石不够了!");
        dialog.setMoney("0");
        dialog.setRechargeItems(rechargeList);
        dialog.setPayTypes(payTypeList);
        dialog.setListener(new RechargeDialog.RechargeListener() {
            @Override
            public void onRecharge(String amount, String type) {
                requestPayment(amount, type);
                dialog.dismiss();
            }
        });
    }

    /**
     * Only two pay types are handled, and any other type does nothing. Both post a recharge order
     * for the amount: alipay_app returns an order string for the payment SDK, and wechat_pfb
     * returns a bean whose pay URL is loaded in a web dialog.
     */
    private void requestPayment(String amount, String payType) {
        if ("alipay_app".equals(payType)) {
            EasyHttp.j(this)
                    .a(
                            new PayOrderApi().setType(payType)
                                    .setAct("recharge")
                                    .setAmount(amount)
                                    .setDeviceId()
                    )
                    .s(
                            new HttpCallback<HttpData<String>>(this) {
                                @Override
                                public void J(HttpData<String> result) {
                                    if (result != null) {
                                        payAsync(result.getData());
                                    }
                                }
                            }
                    );
        }
        else if ("wechat_pfb".equals(payType)) {
            EasyHttp.j(this)
                    .a(
                            new PayOrderApi().setType(payType)
                                    .setAct("recharge")
                                    .setAmount(amount)
                                    .setDeviceId()
                    )
                    .s(
                            new HttpCallback<HttpData<PayOrderApi.Bean>>(this) {
                                @Override
                                public void J(HttpData<PayOrderApi.Bean> result) {
                                    if (result != null) {
                                        payHelper = new PayWebDialogs.PayWebDialog(getActivity());
                                        payHelper.loadPayPage(payType, result.getData()
                                                .getPayUrl());
                                        payHelper.show();
                                    }
                                }
                            }
                    );
        }
    }

    /**
     * Each payment gets its own thread, because runAlipayTask blocks until the payment flow ends.
     */
    private void payAsync(String orderInfo) {
        Runnable payRunnabe = () -> runAlipayTask(orderInfo);
        Thread payThread = new Thread(payRunnabe);
        payThread.start();
    }

    /**
     * Puts the three extras that initData reads. A non-Activity context has no task to join, so
     * Android needs FLAG_ACTIVITY_NEW_TASK to start the activity from it.
     */
    @CheckNetAnnotation
    @LogAnnotation
    public static void start(Context context, int userId, int isOpen, String from) {
        Intent intent = new Intent(context, PersonalCenterActivity.class);
        intent.putExtra(USER_ID_KEY, userId);
        intent.putExtra(IS_OPEN_KEY, isOpen);
        intent.putExtra(FROM_KEY, from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

}
