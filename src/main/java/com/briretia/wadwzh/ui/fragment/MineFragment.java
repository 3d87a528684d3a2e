/*
 * Shows the signed-in user's profile page and routes its many entries to other screens. initView
 * binds the views, wires one shared click listener and sets up a three-column photo grid; onClick
 * dispatches by view id. Each onResume sends three requests: photos, user info and the user-centre
 * summary. Their callbacks fill the views and set guildId, isGuildLeader and photoLock, which
 * later clicks read. CardConfig.isVis decides which views are visible and where some clicks lead,
 * and CardConfig.isFirst limits the prompt dialogs to a single showing while it stays false.
 */
package com.briretia.wadwzh.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.aop.SingleClick;
import app.imageload.ImageLoader;
import com.app.common.util.MoneyUtils;
import app.ui.dialog.RealCertificationDialogs;
import app.ui.dialog.BoxFinishDialog;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.CardConfig;
import com.briretia.wadwzh.app.TitleBarFragment;
import com.briretia.wadwzh.http.api.UserCenterApi;
import com.briretia.wadwzh.http.api.UserInfoApi;
import com.briretia.wadwzh.http.api.UserVideoImgGetApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.activity.CertificationInstructionsActivity;
import com.briretia.wadwzh.ui.activity.EditUserInfoActivity;
import com.briretia.wadwzh.ui.activity.FeedbackActivity;
import com.briretia.wadwzh.ui.activity.GoddessCertificateActivity;
import com.briretia.wadwzh.ui.activity.HerOpenBoxActivity;
import com.briretia.wadwzh.ui.activity.HomeActivity;
import com.briretia.wadwzh.ui.activity.IIIegalPublicityActivity;
import com.briretia.wadwzh.ui.activity.ImagePreviewActivity;
import com.briretia.wadwzh.ui.activity.JoinTeamActivity;
import com.briretia.wadwzh.ui.activity.MineBoxCenterActivity;
import com.briretia.wadwzh.ui.activity.MineOpenAnyOneActivity;
import com.briretia.wadwzh.ui.activity.MyActivitiesActivity;
import com.briretia.wadwzh.ui.activity.MyBagActivity;
import com.briretia.wadwzh.ui.activity.MyTeamActivity;
import com.briretia.wadwzh.ui.activity.OnlineServiceActivity;
import com.briretia.wadwzh.ui.activity.PersonalCenterActivity;
import com.briretia.wadwzh.ui.activity.PhotoSettingActivity;
import com.briretia.wadwzh.ui.activity.PictureActivity;
import com.briretia.wadwzh.ui.activity.SettingActivity;
import com.briretia.wadwzh.ui.activity.ShareActivity;
import com.briretia.wadwzh.ui.activity.SoubretteCenterActivity;
import com.briretia.wadwzh.ui.activity.StoreActivity;
import com.briretia.wadwzh.ui.activity.VipCenterActivity;
import com.briretia.wadwzh.ui.activity.WalletActivity;
import com.briretia.wadwzh.ui.adapter.MinePhotoAdapter;
import com.briretia.wadwzh.ui.adapter.UserPhontAdapter;
import com.briretia.wadwzh.ui.bean.UserCenterBean;
import com.briretia.wadwzh.ui.bean.UserInfoBean;
import com.opensource.svgaplayer.SVGAImageView;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

/**
 * 个人相关
 */
public final class MineFragment extends TitleBarFragment<HomeActivity> {

    /// 昵称
    private AppCompatTextView userNameView;
    /// 访客
    private TextView visitorView;
    /// 喜欢我的
    private TextView likeMeView;
    /// 她喜欢的
    private TextView herLikeView;
    /// 我喜欢的
    private TextView meLikeView;
    /// 钻石
    private AppCompatTextView diamondsView;
    /// 头像
    private ImageView avatarView;
    /// 红墙
    private ImageView redWallView;
    /// 复制用户ID
    private AppCompatTextView idCopyText;
    /// 用户ID
    private AppCompatTextView idText;
    /// 动态、行动、背包
    private AppCompatTextView dynamicText;
    private AppCompatTextView actionText;
    private AppCompatTextView bagText;
    private AppCompatTextView shareText;
    private AppCompatTextView wechatText;
    private AppCompatTextView goddessCertificateText;
    private AppCompatTextView complaintText;
    private AppCompatTextView serviceText;
    private AppCompatTextView inviteText;
    private AppCompatTextView settingText;
    private AppCompatTextView goddessTeamText;
    /// 头像框
    private SVGAImageView headwearView;
    /// 昵称
    private AppCompatTextView userNameTextView;
    /// 访客
    private TextView visitorTextView;
    /// 喜欢我的
    private TextView likeMeTextView;
    /// 我喜欢的
    private TextView meLikeTextView;
    /// 钻石
    private AppCompatTextView diamondsTextView;
    /// 头像
    private AppCompatImageView avatarImageView;
    /// 编辑资料
    private RelativeLayout userCenterEditButton;
    private LinearLayout userCenterEditLayout;
    private AppCompatImageView userCenterImageView;
    /// 钱包
    private RelativeLayout walletLayout;
    /// 认证按钮
    private RelativeLayout certificationLayout;
    /// 相册设置
    private AppCompatTextView photoSettingText;
    /// 照片更多
    private LinearLayout photoLayout;
    /// 无照片
    private LinearLayout photoEmptyLayout;
    /// 有照片
    private LinearLayout photoContentLayout;
    /// 图库列表
    private  RecyclerView photoRecyclerView;
    // 照片数量
    private TextView photoNumText;
    private ImageView souImageView;
    //认证状态
    private ImageView authImageView;
    //用户照片
    private UserPhontAdapter userPhotoAdapter;
    /**
     * Holds at most three photo entries from the latest photo response. loadUserVideoImages swaps
     * in a fresh list on each non-empty reply rather than clearing the old one.
     */
    private List<UserVideoImgGetApi.Bean.PhotoData> photoDataList;
    // vip中心
    private AppCompatImageView vipCenterImageView;
    private LinearLayout subLayout;
    private RecyclerView photoRv;
    //数字
    private LinearLayout numberLayout;
    //红墙
    private ImageView redWallImageView;
    /**
     * Holds the image path of every returned photo, not only the three shown. Photo clicks hand
     * this list to ImagePreviewActivity, so a preview can page past the visible grid.
     */
    private List<String> photoUrls;
    //团队Id
    private int guildId = 0;
    //判断是否女神团队长。1是 0否
    private int isGuildLeader = 0;
    //相册是否有锁
    private int photoLock = 0;
    /**
     * Adapter for the three-column photo grid. It is created once in initView over the first
     * photoDataList instance, and later responses are passed to it through A1.
     */
    private MinePhotoAdapter photoAdapter;//照片adapter
    /**
     * Kept as a field so the listener callbacks can dismiss the same dialog they were attached to.
     * It is only assigned when the first-visit box prompt is shown.
     */
    private BoxFinishDialog dialog;


    /**
     * Factory method. It takes no arguments and the fragment needs no bundle state, because
     * everything it shows is loaded on resume.
     */
    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Runs the findViewById lookups against R.layout.fragment_mine. Several ids are looked up
     * twice into separate fields, such as iv_me_avatar into both avatarView and avatarImageView,
     * so either field refers to the same view.
     */
    @Override
    public void initView() {

        redWallView = findViewById(R.id.mine_red_wall_iv);
        avatarView = findViewById(R.id.iv_me_avatar);
        userNameView = findViewById(R.id.mine_user_name);
        visitorView = findViewById(R.id.mine_visitor);
        likeMeView = findViewById(R.id.mine_like_me);
        herLikeView = findViewById(R.id.mine_her_like);
        meLikeView = findViewById(R.id.mine_me_like);
        diamondsView = findViewById(R.id.mine_diamonds);
        photoNumText = findViewById(R.id.photo_num);
        souImageView = findViewById(R.id.mine_sou_iv);
        authImageView = findViewById(R.id.mine_auth_iv);
        photoRecyclerView = findViewById(R.id.mine_photo_rv);
        numberLayout = findViewById(R.id.mine_number_ll);
        headwearView =findViewById(R.id.iv_me_headwear);
        idText = findViewById(R.id.tv_me_id);
        idCopyText = findViewById(R.id.tv_user_id_copy);
        userCenterEditButton = findViewById(R.id.rl_user_center_edit);
        userCenterImageView = findViewById(R.id.iv_me_user_center);


        // The same red_wall drawable goes into both the red wall view and the mine_sou_iv view.
        // mine_sou_iv also opens SoubretteCenterActivity in onClick.
        ImageLoader.with(getAttachActivity()).load(R.drawable.red_wall).into(redWallView);
        ImageLoader.with(getAttachActivity()).load(R.drawable.red_wall).into(souImageView);

        //点击事件
        setOnClickListener(
                R.id.tv_me_store,
                R.id.tv_me_goddess_team,
                R.id.tv_me_level,
                R.id.mine_vip_center_iv,
                R.id.rl_me_wallet,
                R.id.ll_me_certification,
                R.id.me_photo_ll,
                R.id.ll_user_center_edit,
                R.id.rl_user_center_edit,
                R.id.iv_me_user_center,
                R.id.tv_user_id_copy,
                R.id.tv_me_photo_setting,
                R.id.ll_sub,
                R.id.mine_open_her_ll,
                R.id.mine_her_open_ll,
                R.id.mine_me_Like_ll,
                R.id.mine_like_me_ll,
                R.id.tv_me_function_dyn,
                R.id.tv_me_function_action,
                R.id.tv_me_function_bag,
                R.id.tv_me_tool_invite,
                R.id.mine_sou_iv,
                R.id.tv_me_tool_complaint,
                R.id.tv_me_tool_service,
                R.id.tv_me_tool_wetchat,

                R.id.tv_me_tool_share,
                R.id.tv_me_tool_set,

                R.id.tv_me_goddess_certificate
                );
        // A second group of lookups runs after the click wiring. Fields such as userNameTextView
        // and diamondsTextView point at the same ids as userNameView and diamondsView above, but
        // the network callbacks write only through the first group.
        userCenterEditLayout = findViewById(R.id.ll_user_center_edit);
        avatarImageView = findViewById(R.id.iv_me_avatar);
        userNameTextView = findViewById(R.id.mine_user_name);
        visitorTextView = findViewById(R.id.mine_visitor);
        likeMeTextView = findViewById(R.id.mine_like_me);
        meLikeTextView = findViewById(R.id.mine_me_like);
        vipCenterImageView = findViewById(R.id.mine_vip_center_iv);
        walletLayout = findViewById(R.id.rl_me_wallet);
        diamondsTextView = findViewById(R.id.mine_diamonds);
        certificationLayout = findViewById(R.id.ll_me_certification);
        photoLayout = findViewById(R.id.me_photo_ll);
        photoEmptyLayout = findViewById(R.id.ll_me_photo);
        photoContentLayout = findViewById(R.id.ll_mine_photo);
        photoSettingText = findViewById(R.id.tv_me_photo_setting);
        dynamicText = findViewById(R.id.tv_me_function_dyn);
        actionText = findViewById(R.id.tv_me_function_action);
        bagText = findViewById(R.id.tv_me_function_bag);
        subLayout = findViewById(R.id.ll_sub);
        redWallImageView = findViewById(R.id.mine_red_wall_iv);
        inviteText = findViewById(R.id.tv_me_tool_invite);
        goddessCertificateText = findViewById(R.id.tv_me_goddess_certificate);
        complaintText = findViewById(R.id.tv_me_tool_complaint);
        serviceText = findViewById(R.id.tv_me_tool_service);
        wechatText = findViewById(R.id.tv_me_tool_wetchat);
        settingText = findViewById(R.id.tv_me_tool_set);
        shareText= findViewById(R.id.tv_me_tool_share);
        goddessTeamText = findViewById(R.id.tv_me_goddess_team);

        // Both lists start empty so the adapter and the preview click have valid lists before the
        // first photo response arrives.
        photoDataList = new ArrayList<>();
        photoUrls = new ArrayList<>();
        // Three columns match the cap of three photos that loadUserVideoImages places in the grid,
        // so the visible photos fit on one row.
        photoRecyclerView.setLayoutManager(new GridLayoutManager(getAttachActivity(), 3));
        photoAdapter = new MinePhotoAdapter(R.layout.item_user_photo, photoDataList);

        photoRecyclerView.setAdapter(photoAdapter);
        // The clicked position indexes into photoUrls. The grid shows the first up to three photos
        // in server order, so position 0 to 2 maps to the same photo in the full URL list.
        photoAdapter.F1((adapter, view, position) -> {
            ImagePreviewActivity.start(getContext(), photoUrls, position);
        });

        // CardConfig.isVis shows or hides the VIP centre entry and the counters row together. The
        // same flag later changes the target of the dynamic entry, gates the edit-profile button
        // and enables the first-visit dialogs in loadUserInfo.
        if (CardConfig.isVis){
            vipCenterImageView.setVisibility(View.VISIBLE);
            numberLayout.setVisibility(View.VISIBLE);
        }else {
            vipCenterImageView.setVisibility(View.GONE);
            numberLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Returns the opposite of the parent's default, so this page reverses whatever
     * TitleBarFragment would otherwise choose.
     */
    @Override
    public boolean needsImmersionBar() {
        return !super.needsImmersionBar();
    }

    /**
     * Every id registered in initView lands here, and dispatch is a plain if-else chain on
     * view.getId(). Ids that match no branch, or that match the empty tv_me_level branch, do
     * nothing.
     */
    @SingleClick
    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.ll_user_center_edit) {
            // Both the edit layout and the user-centre image open PersonalCenterActivity for the
            // stored user id, with mode 1 and the "normal" tag.
            PersonalCenterActivity.start(getContext(), SpConfigUtils.getUserId(), 1, "normal");
        } else if (id == R.id.rl_user_center_edit) {
            // With CardConfig.isVis false, this tap does nothing at all and no fallback screen
            // opens.
            if (CardConfig.isVis){
                EditUserInfoActivity.start(getContext());
            }
        } else if (id == R.id.iv_me_user_center) {
            PersonalCenterActivity.start(getContext(), SpConfigUtils.getUserId(), 1, "normal");
        } else if (id == R.id.tv_me_store) {
            startActivity(StoreActivity.class);
        } else if (id == R.id.tv_me_goddess_team) {
            // guildId starts at 0 and is set only by the user-centre response. A tap before that
            // reply arrives, or with a non-positive id, opens JoinTeamActivity. Otherwise
            // MyTeamActivity opens with isGuildLeader, which is 1 for a leader and 0 otherwise per
            // its field comment.
            if (guildId <= 0) {
                startActivity(JoinTeamActivity.class);
            } else {
                startActivity(new Intent(getAttachActivity(), MyTeamActivity.class).putExtra("is_guild_leader", isGuildLeader));
            }
        } else if (id == R.id.tv_me_level) {

        } else if (id == R.id.rl_me_wallet) {
            startActivity(WalletActivity.class);
        } else if (id == R.id.ll_sub || id == R.id.mine_sou_iv) {
            startActivity(SoubretteCenterActivity.class);
        } else if (id == R.id.ll_me_certification) {
            startActivity(CertificationInstructionsActivity.class);
        } else if (id == R.id.tv_me_function_dyn) {

            // With isVis the dynamic entry opens the box centre. Without it, HomeActivity is asked
            // to show DynamicFragment instead of a separate screen.
            if (CardConfig.isVis) {
                startActivity(MineBoxCenterActivity.class);
            } else {
                HomeActivity.startWithFragment(getAttachActivity(), DynamicFragment.class);
            }
        } else if (id == R.id.tv_me_photo_setting) {
            // Passes the photo-lock value from the most recent user-info response. It is 0 until
            // that response has been received.
            PhotoSettingActivity.start(getContext(),photoLock);
        } else if (id == R.id.tv_me_function_action) {
            MyActivitiesActivity.start(getContext(),"action");
        } else if (id == R.id.tv_me_function_bag) {
            startActivity(MyBagActivity.class);
        } else if (id == R.id.tv_me_tool_invite) {
            // The invite entry and the share entry both open ShareActivity.
            startActivity(ShareActivity.class);
        } else if (id == R.id.tv_me_tool_complaint) {
            FeedbackActivity.start(getContext(),"0","suggest","意见反馈");
        } else if (id == R.id.tv_me_tool_service) {
            startActivity(OnlineServiceActivity.class);
        } else if (id == R.id.tv_me_tool_wetchat) {
            startActivity(IIIegalPublicityActivity.class);
        } else if (id == R.id.tv_me_goddess_certificate) {
            startActivity(GoddessCertificateActivity.class);
        } else if (id == R.id.tv_me_tool_share) {
            startActivity(ShareActivity.class);
        } else if (id == R.id.tv_me_tool_set) {
            startActivity(SettingActivity.class);
        }  else if (id ==R.id.me_photo_ll) {
            startActivity(PictureActivity.class);
        }  else if (id ==R.id.mine_vip_center_iv) {
            startActivity(VipCenterActivity.class);
        } else if (id == R.id.mine_open_her_ll) {
            startActivity(MineOpenAnyOneActivity.class);
        }  else if (id == R.id.mine_her_open_ll) {
            // One activity serves three lists, told apart by the title and the type code 1, 2 or 3
            // passed with it.
            HerOpenBoxActivity.start(getAttachActivity(), "ta开的我", 1);
        }  else if (id == R.id.mine_me_Like_ll) {
            HerOpenBoxActivity.start(getAttachActivity(), "我喜欢的", 2);
        }  else if (id == R.id.mine_like_me_ll) {
            HerOpenBoxActivity.start(getAttachActivity(), "喜欢我的", 3);
        }  else if (id == R.id.tv_user_id_copy) {
            // idText is always set as "ID:" followed by the unique id, so stripping the prefix
            // copies only the id. For example, "ID:10086" becomes "10086".
            ClipboardUtils.copyText(idText.getText().toString().replace("ID:", ""));
            toast("复制成功");
        }
    }

    /**
     * Reloads on every resume, so edits made on screens opened from here show up on return. The
     * three requests are independent: each callback updates its own views and fields, and none
     * reads another's result.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadUserVideoImages();
        loadUserInfo();
        loadUserCenter();
    }

    /**
     * 用户照片
     */
    private void loadUserVideoImages() {

        // Requests the current user's image list, with the security, row-count and first-page
        // presets. Only the first page is asked for, so the photo count reflects that page.
        EasyHttp.j(this)
                .a(new UserVideoImgGetApi()
                        .setBeUserId(SpConfigUtils.getUserId() + "")
                        .presetImageType()
                        .presetSecurityOn()
                        .presetListRows()
                        .presetPageOne())
                .s(new HttpCallback<HttpData<UserVideoImgGetApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<UserVideoImgGetApi.Bean> data) {
                        // An empty list shows the empty-state layout and leaves the adapter and
                        // photoUrls untouched, so the preview still holds the URLs from the
                        // previous non-empty reply.
                        if (data != null) {
                            if (data.getData().getData().isEmpty()) {
                                photoEmptyLayout.setVisibility(View.VISIBLE);
                                photoContentLayout.setVisibility(View.GONE);
                            } else {
                                photoEmptyLayout.setVisibility(View.GONE);
                                photoContentLayout.setVisibility(View.VISIBLE);

                                // Fresh lists replace the old ones instead of clearing them in
                                // place, so the adapter's earlier list instance is not modified.
                                photoDataList = new ArrayList<>();
                                photoUrls = new ArrayList<>();

                                for (int i = 0; i < data.getData().getData().size(); i++) {
                                    photoUrls.add(data.getData().getData().get(i).getFilePathImage());
                                }
                                // Worked example: with 5 photos, photoUrls gets all 5 paths, the
                                // grid gets photos 0 to 2, and setPhotoCount receives 5 - 3 = 2.
                                // With 3 or fewer photos the whole list goes to the adapter and
                                // setPhotoCount is not called, so any earlier count stays.
                                if (data.getData().getData().size() > 3) {

                                    for (int i = 0; i < 3; i++) {
                                        photoDataList.add(data.getData().getData().get(i));
                                    }
                                    photoAdapter.A1(photoDataList);
                                    photoAdapter.setPhotoCount(data.getData().getData().size() - 3);
                                } else {
                                    photoAdapter.A1(data.getData().getData());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 查询用户信息
     */
    private void loadUserInfo() {


        // Loads the user's profile fields. The callback stores photoLock, may show a one-time
        // prompt, sets the certification badge and loads the avatar frame.
        EasyHttp.j(this)
                .a(new UserInfoApi().setUserId(SpConfigUtils.getUserId() + ""))
                .s(new HttpCallback<HttpData<UserInfoBean>>(this) {

                    @Override
                    public void J(HttpData<UserInfoBean> data) {
                        if (data != null && data.getData() != null) {

                            // Stored for the photo-setting entry in onClick.
                            photoLock = data.getData().getPhoto_lock();

                            // isFirst is cleared before either dialog is built, so later resumes
                            // skip this block while the flag stays false, even if the user
                            // dismisses the dialog without acting.
                            if (CardConfig.isVis && CardConfig.isFirst) {
                                CardConfig.isFirst = false;
                                if (data.getData().getIs_makeblind() == 0) {
                                    // Shown when is_makeblind is 0. The texts and listener are set
                                    // after show(). Commit dismisses the dialog and opens
                                    // EditUserInfoActivity; close only dismisses it.
                                    dialog = new BoxFinishDialog(getAttachActivity(), R.style.home_vip_dialog);
                                    dialog.show();
                                    dialog.setCommitText("完善资料自动创建盲盒");
                                    dialog.setContentText("嗯哼！连个盒子都没有\n不想遇见那个TA？大额红包也不要？");
                                    dialog.setListener(new BoxFinishDialog.BoxFinishListener() {

                                        @Override
                                        public void onCommit() {
                                            dialog.dismiss();
                                            startActivity(EditUserInfoActivity.class);
                                        }

                                        @Override
                                        public void close() {
                                            dialog.dismiss();
                                        }
                                    });

                                } else {
                                    // Only reached when is_makeblind is non-zero. The real-person
                                    // certification dialog then appears when is_verify_video is 0.
                                    if (data.getData().getIs_verify_video() == 0) {
                                        RealCertificationDialogs.Builder realCertificationDialog = new RealCertificationDialogs.Builder(getContext());
                                        realCertificationDialog.show();
                                    }

                                }
                            }

                            //真人认证、女神认证
                            if (data.getData().getGender() == 1) {
                                // Only gender 1 gets a certification badge. With is_beauty equal
                                // to 1, the goddess-certificate entry is shown and an animated
                                // beauty badge is loaded. Otherwise the entry is hidden and a
                                // static icon is chosen.
                                if (data.getData().getIs_beauty() == 1) {
                                    goddessCertificateText.setVisibility(View.VISIBLE);
                                    ImageLoader.with(getAttachActivity()).asGif().load(R.drawable.beauty).into(authImageView);
                                } else {
                                    // The static badge reflects video verification: ic_immortal
                                    // when it is 1, ic_immortal_n for any other value.
                                    if (data.getData().getIs_verify_video()==1){
                                        authImageView.setImageResource(R.mipmap.ic_immortal);
                                    }else {
                                        authImageView.setImageResource(R.mipmap.ic_immortal_n);
                                    }
                                    goddessCertificateText.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                // For other genders only the certificate entry is hidden;
                                // authImageView keeps whatever image it already had.
                                goddessCertificateText.setVisibility(View.INVISIBLE);
                            }

                            //设置头像框
                            try {
                                // Decodes the avatar-frame animation from the prop image URL. A
                                // malformed URL or a missing header prop throws inside this try
                                // and is only printed. Because this is the last step, the fields
                                // set above are unaffected. onError is empty, so a failed decode
                                // leaves the current frame in place.
                                SVGAParser svgaParser = new SVGAParser(getContext());
                                svgaParser.decodeFromURL(new URL(data.getData().getHeader_prop().getProp_image()), new SVGAParser.ParseCompletion() {
                                    @Override
                                    public void onError() {
                                    }

                                    @Override
                                    public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                                        // The parse completes after the request callback, so the
                                        // view field is checked before use. The decoded item is
                                        // then set and positioned at frame 0.
                                        if (headwearView != null){
                                            headwearView.setVideoItem(videoItem);
                                            headwearView.stepToFrame(0, true);
                                        }
                                    }
                                }, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 我的（用户中心）
     */
    private void loadUserCenter() {

        // Loads the summary counts, wallet, guild data and identity shown at the top of the page.
        // It also refreshes guildId and isGuildLeader for the team entry.
        EasyHttp.j(this)
                .a(new UserCenterApi())
                .s(new HttpCallback<HttpData<UserCenterBean>>(this) {

                    @Override
                    public void J(HttpData<UserCenterBean> data) {

                        if (data != null &&
                                data.getData() != null) {

                            //用户信息
                            isGuildLeader = data.getData().getIs_guild_leader();
                            // The "ID:" prefix added here is what the copy handler strips off.
                            idText.setText("ID:" + data.getData().getUnique_id());
                            // The team entry treats a value of 0 or below as having no team.
                            guildId = data.getData().getGuild_id();
                            userNameView.setText(data.getData().getNickname());
                            likeMeView.setText(data.getData().getOpened_my()+"");
                            visitorView.setText(data.getData().getMy_opened()+"");
                            herLikeView.setText(data.getData().getFans_num()+"");
                            meLikeView.setText(data.getData().getFollow_num()+"");
                            // The money value is passed through MoneyUtils.format, and the diamond
                            // unit text is added after it.
                            diamondsView.setText(MoneyUtils.format(data.getData().getMoney()) + "钻石");
                            // set avatar
                            ImageLoader.with(getAttachActivity())
                                    .load(data.getData().getAvatar())
                                    .circleCrop()
                                    .into(avatarView);

                            // Only ever sets the stored flag to true; a response with any other
                            // value leaves an earlier true in place.
                            if (data.getData().getIs_verify_video() == 1) {
                                SpConfigUtils.setVerifyVideo(true);
                            }
                            //缓存手机号
                            if (data.getData().getMobile() != null) {
                                // A null mobile number leaves the previously cached phone
                                // unchanged.
                                SpConfigUtils.setPhone(data.getData().getMobile());
                            }
                        }
                    }
                });
    }
}
