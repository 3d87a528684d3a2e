/*
 * Shows the profile details of the user held by the attached PersonalCenterActivity, two
 * comma-separated tag lists, a photo strip and, for some viewers, a lock bar that offers to unlock
 * the album with diamonds. initView binds the views and sets up the flexbox layouts; initData then
 * fills them from the activity's userInfo, requests the photo list and decides whether the lock
 * bar shows. Tapping the lock bar opens UnlockPhotoDialog wired to UnlockDialogListener. After a
 * second confirmation, that listener calls back into payForPhotos through triggerPayForPhotos, and
 * a completed pay request hides the bar. Tapping a photo opens the upload screen on one's own
 * profile and the previewer otherwise.
 */
package com.briretia.wadwzh.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.aop.LogAnnotation;
import app.aop.SingleClick;
import app.common.RoomUtils;
import app.imageload.ImageLoader;
import app.ui.dialog.UnlockPhotoDialog;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppFragment;
import com.briretia.wadwzh.app.CardConfig;
import com.briretia.wadwzh.http.api.UserInfoApi;
import com.briretia.wadwzh.http.api.UserPhotoPayApi;
import com.briretia.wadwzh.http.api.UserPhotoSettingApi;
import com.briretia.wadwzh.http.api.UserVideoImgGetApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.activity.ImagePreviewActivity;
import com.briretia.wadwzh.ui.activity.PersonalCenterActivity;
import com.briretia.wadwzh.ui.activity.PictureActivity;
import com.briretia.wadwzh.ui.adapter.LabelListAdapter;
import com.briretia.wadwzh.ui.adapter.UserPhontAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 个人中心-关于我界面
 */
public class AboutMeFragment extends AppFragment<PersonalCenterActivity> {
    private RecyclerView meLabelView;
    private RecyclerView herLabelView;
    private AppCompatTextView realNameText; // 真实姓名
    private AppCompatTextView heightText;
    private AppCompatTextView weightText;
    private AppCompatTextView workText;
    private AppCompatTextView residentCityText;
    private AppCompatTextView wechatText;
    private AppCompatTextView wechatCodeText;
    private LinearLayout photoEmptyLayout;
    private RecyclerView photoRecycler;
    private LinearLayout photoLayout;
    private AppCompatImageView vipLockImage;
    private AppCompatTextView lockPriceText;
    private AppCompatTextView photoNumText;
    private UserPhontAdapter photoAdapter;
    private LabelListAdapter labelAdapter;
    // 解锁照片钻石数
    private String photoPrice = "0";

    /**
     * URLs of every returned photo, filled by loadVideoImages, so the preview can page through all
     * of them even though the strip shows at most three. It is null until a non-empty list
     * arrives.
     */
    private List<String> photoUrls; // 图片路径

    private RecyclerView meLabelRecycler;
    private RecyclerView herLabelRecycler;

    public AboutMeFragment() {
    }

    @LogAnnotation
    public static AboutMeFragment newInstance(String type) {
        AboutMeFragment fragment = new AboutMeFragment();

        Bundle bundle = new Bundle();
        // The type is stored under the argument key "Type".
        bundle.putString("Type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // Relies on initView having already assigned the views and on the activity's userInfo
        // being set. Each text field is written only when its value is non-null, so a null keeps
        // the layout's default text.
        UserInfoApi.Bean userInfo = getAttachActivity().userInfo;
        if (null != userInfo.getResidentCity()) {
            residentCityText.setText(userInfo.getResidentCity());
        }
        if (null != userInfo.getTruename()) {
            realNameText.setText(userInfo.getTruename());
        }
        if (null != userInfo.getWork()) {
            workText.setText(userInfo.getWork());
        }
        if (null != userInfo.getHeight()) {
            heightText.setText(userInfo.getHeight());
        }
        if (null != userInfo.getWeight()) {
            weightText.setText(userInfo.getWeight());
        }
        if (null != userInfo.getWechat()) {
            wechatText.setText(userInfo.getWechat());
        }
        if (null != userInfo.getWechatCode()) {
            wechatCodeText.setText(userInfo.getWechatCode());
        }
        // 设置标签数据 ME的标签
        if (null != userInfo.getMyTag()) {
                // Tags arrive as one comma-separated string, so "a,b,c" becomes three label items
                // in the wrapping flexbox row.
                LabelListAdapter labelAdapter = new LabelListAdapter(R.layout.item_center_label, Arrays.asList(userInfo.getMyTag().split(",")));
                meLabelRecycler.setAdapter(labelAdapter);
        }
        //  TA的标签
        if (null != userInfo.getDreamTag()) {
            LabelListAdapter labelAdapter = new LabelListAdapter(R.layout.item_center_label, Arrays.asList(userInfo.getDreamTag().split(",")));
            herLabelRecycler.setAdapter(labelAdapter);
        }

        // 设置照片
        if (CardConfig.isVis) {
            loadVideoImages();
        } else {
            // 首先隐藏vip解锁标签部分
            photoLayout.setVisibility(View.GONE);
        }

        // This block runs after the isVis branch, so its result decides the final visibility. The
        // lock bar ends visible only when the viewed user is someone else, has vipLevel 0 and
        // photoLock 1, and isUnlockPhoto is not 1. Every other path sets it to GONE.
        if (RoomUtils.isCurrentUser(String.valueOf(getAttachActivity().userId))) {
            // 当前用户是自己
            photoLayout.setVisibility(View.GONE);
        } else {
            // 非会员人群
            if (userInfo.getVipLevel() != 0) {
                // 是会员 不显示锁
                photoLayout.setVisibility(View.GONE);
            } else {
                // 当无锁时 隐藏锁定开锁标签
                if (userInfo.getPhotoLock() != 1) {
                    photoLayout.setVisibility(View.GONE);
                } else {
                    // 照片已锁 判断是否解锁
                    if (userInfo.getIsUnlockPhoto() == 1) {
                        // 已解锁
                        photoLayout.setVisibility(View.GONE);
                    } else {
                        // 未解锁
                        photoLayout.setVisibility(View.VISIBLE);
                        // Example: a price of "30" makes the bar read "30钻石即刻解锁相册", and the same
                        // "30" is what the unlock dialog shows.
                        photoPrice = userInfo.getPhotoPrice();
                        lockPriceText.setText(photoPrice + "钻石即刻解锁相册");
                        ImageLoader.withContext(getContext()).load(R.drawable.user_info_vip_lock_ic).into(vipLockImage);
                    }
                }
            }
        }
    }

    // 获取有效照片的视频以及图片
    private void loadVideoImages() {
        // Requests the viewed user's photos (the activity's userId), using the API's preset image
        // type, security flag, row count and first page.
        EasyHttp.j(AboutMeFragment.this).a(new UserVideoImgGetApi()
                .setBeUserId(getAttachActivity().userId + "") // 这里是被阅读人的id
                .presetImageType().presetSecurityOn().presetListRows().presetPageOne()).s(new HttpCallback<HttpData<UserVideoImgGetApi.Bean>>(this) {
            @Override
            public void J(HttpData<UserVideoImgGetApi.Bean> data) {
                if (data != null) {
                    // An empty list shows the empty placeholder, hides the strip and also hides
                    // the lock bar.
                    if (data.getData().getData().isEmpty()) {
                        photoEmptyLayout.setVisibility(View.VISIBLE);
                        photoRecycler.setVisibility(View.GONE);
                        photoLayout.setVisibility(View.GONE); // 照片为空
                    } else { // 照片不为空
                        photoEmptyLayout.setVisibility(View.GONE);
                        photoRecycler.setVisibility(View.VISIBLE);
                        // Example: 5 photos give a selected count of 5. They also give the text
                        // "内含本人照片5张" when the lock bar is showing, five URLs in photoUrls, and
                        // only items 0 to 2 in the adapter.
                        photoAdapter.setSelectedCount(data.getData().getData().size());
                        if (photoLayout.getVisibility() == View.VISIBLE) {
                            photoNumText.setText("内含本人照片" + data.getData().getData().size() + "张");
                        }
                        // 拿到图片url地址传递给图片预览
                        photoUrls = new ArrayList<>();
                        for (int i = 0; i < data.getData().getData().size(); i++) {
                            photoUrls.add(data.getData().getData().get(i).getFilePathImage());
                        }
                        // 只显示3个 其他的点击显示
                        List<UserVideoImgGetApi.Bean.PhotoData> resultData = new ArrayList<>();
                        if (data.getData().getData().size() > 3) {
                            // subList returns a view of the response list rather than a copy, and
                            // it holds the first three entries.
                            resultData = data.getData().getData().subList(0, 3);
                        } else {
                            resultData = data.getData().getData();
                        }
                        photoAdapter.setData(resultData);
                    }
                }
            }
        });
    }

    /**
     * The self-check here uses the activity's userId, as initData does.
     */
    private void onPhotoClick(RecyclerView parent, View view, int position) {
        // 根据id判断进入图片上传或是预览图片
        if (RoomUtils.isCurrentUser(String.valueOf(getAttachActivity().userId))) {
            // 当前界面是自己 跳图片上传编辑
            startActivity(PictureActivity.class);
        } else {
            // 预览图片
            ImagePreviewActivity.start(getContext(), photoUrls, position);
        }
    }

    @Override
    public void initView() {
        // 标签数据加载
        meLabelRecycler = findViewById(R.id.me_label_rv);
        herLabelRecycler = findViewById(R.id.her_label_rv);
        // Both label lists use a wrapping row flexbox, so tags flow left to right and break onto
        // new lines. The second manager repeats the same settings for the other list.
        FlexboxLayoutManager meFlexboxLayoutManager = new FlexboxLayoutManager(requireContext());
        //方向 主轴为水平方向，起点在左端
        meFlexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //按正常方向换行
        meFlexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        //交叉轴方向拉伸填充
        meFlexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        //主轴方向上的对齐
        meFlexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        meLabelRecycler.setLayoutManager(meFlexboxLayoutManager);

        FlexboxLayoutManager herFlexboxLayoutManager = new FlexboxLayoutManager(requireContext());
        herFlexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //按正常方向换行
        herFlexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        //交叉轴方向拉伸填充
        herFlexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        //主轴方向上的对齐
        herFlexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        herLabelRecycler.setLayoutManager(herFlexboxLayoutManager);
        // 图片数据
        photoRecycler = findViewById(R.id.rl_user_info_photo);
        vipLockImage = findViewById(R.id.iv_user_info_vip_lock);
        meLabelView = findViewById(R.id.me_label_rv);
        herLabelView = findViewById(R.id.her_label_rv);
        photoAdapter = new UserPhontAdapter(getContext(), true);
        // The adapter position indexes photoUrls. Since the adapter holds at most three items,
        // only the first three URLs can be tapped directly, though the preview receives the full
        // list.
        photoAdapter.setOnItemClickListener((parent, view, position) -> onPhotoClick(parent, view, position));
        photoRecycler.setAdapter(photoAdapter);
        // Both the lock bar and the lock icon are routed to onClick, which handles the two ids the
        // same way.
        setOnClickListener(R.id.ll_user_center_photo, R.id.iv_user_info_vip_lock);
        photoLayout = findViewById(R.id.ll_user_center_photo);
        realNameText = findViewById(R.id.tv_user_center_real_name);
        heightText = findViewById(R.id.tv_user_center_height);
        weightText = findViewById(R.id.tv_user_center_weight);
        workText = findViewById(R.id.tv_user_center_work);
        residentCityText = findViewById(R.id.tv_user_center_resident_city);
        wechatText = findViewById(R.id.tv_user_center_wechat);
        wechatCodeText = findViewById(R.id.tv_user_center_wechat_code);

        photoEmptyLayout = findViewById(R.id.ll_user_center_photo_empty);
        lockPriceText = findViewById(R.id.tv_user_info_lock_price);
        photoNumText = findViewById(R.id.tv_user_info_photo_num);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about_me;
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        // Either id opens the unlock dialog with the current photoPrice and the viewed user's
        // avatar. UnlockDialogListener then handles the dialog's commit and VIP buttons.
        int id = view.getId();
        if (id == R.id.iv_user_info_vip_lock || id == R.id.ll_user_center_photo) {
            new UnlockPhotoDialog.Builder(this.getContext())
                    .setPriceText(photoPrice)
                    .setAvatar(getAttachActivity().userInfo.getAvatar())
                    .setListener(new UnlockDialogListener(this))
                    .show();
        }
    }

    /**
     * This public static entry lets UnlockDialogListener, which holds only the fragment reference,
     * start the private pay request.
     */
    public static void triggerPayForPhotos(AboutMeFragment fragment) {
        fragment.payForPhotos();
    }

    private void payForPhotos() {
        // Buys the album of the viewed user (the activity's userId). The response message is
        // toasted and the lock bar hidden, without reloading the photos.
        EasyHttp.j(AboutMeFragment.this)
                .a(new UserPhotoPayApi()
                        .setBuyUserId(String.valueOf(getAttachActivity().userId))
                )
                .s(new HttpCallback<HttpData<UserPhotoSettingApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<UserPhotoSettingApi.Bean> data) {
                        toast(data.getMessage());
                        photoLayout.setVisibility(View.GONE);
                    }
                });
    }
}
