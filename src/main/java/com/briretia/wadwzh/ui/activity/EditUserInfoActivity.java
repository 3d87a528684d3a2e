/*
 * Lets the signed-in user edit a profile and save it. initData fires three requests, for tags,
 * works and user info, and their J callbacks fill tagsBean, workList and userInfo, which also sets
 * the right-hand texts of the setting bars. Each click opens a dialog, and the matching save
 * method writes the choice both to the bar and to userInfo, so userInfo is the working copy that
 * gets sent. The avatar path runs from image select to crop to upload, and the upload records the
 * returned urls. Commit checks for a resident city, then submitUserInfo posts every userInfo
 * field; its J callback stores a few values through SpConfigUtils and sends message 1 to the
 * handler, which shows a completion dialog that ends the activity.
 */
package com.briretia.wadwzh.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;

import app.aop.CheckNetAnnotation;
import app.aop.LogAnnotation;
import app.aop.SingleClick;
import app.common.RoomUtils;
import app.imageload.ImageLoader;
import app.ui.dialog.BoxFinishDialog;
import app.ui.dialog.DateDialog;
import app.ui.dialog.InputDialogs;
import app.ui.dialog.LabelListDialog;
import app.ui.dialog.AddressDialog;
import app.ui.dialog.SingleSelectDialog;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.model.FileContentResolver;
import com.hjq.http.request.PostRequest;

import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.SettingBar;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.GetTagsApi;
import com.briretia.wadwzh.http.api.GetWorksApi;
import com.briretia.wadwzh.http.api.UpdateImageApi;
import com.briretia.wadwzh.http.api.UserInfoApi;
import com.briretia.wadwzh.http.api.UserInfoUpdateApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.widget.CustomButton;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The bars and userInfo are kept in step by the save methods. Nothing reaches the server until the
 * commit button runs submitUserInfo.
 */
public class EditUserInfoActivity extends AppActivity {
    private SettingBar avatarBar;
    private AppCompatImageView avatarView;
    /**
     * Shows and edits the wechatCode field of userInfo; saveCipher writes it.
     */
    private SettingBar cipherBar;
    private SettingBar nicknameBar;
    private SettingBar sexBar;
    private SettingBar birthdayBar;
    private SettingBar addressBar;
    private SettingBar realnameBar;
    private SettingBar workBar;
    private SettingBar heightBar;
    private SettingBar weightBar;
    private SettingBar tagBar;
    private SettingBar taBar;
    /**
     * Shows and edits the wechat field of userInfo; saveWechat writes it.
     */
    private SettingBar wechatBar;
    private SettingBar signatureBar;
    /**
     * Bound in initView to the same view as commitBox (R.id.commit_box). onClick compares the
     * clicked view against this field.
     */
    private CustomButton commitButton;
    /**
     * Replaced each time the handler gets message 1. The listener callbacks dismiss whatever
     * dialog this field holds at that moment.
     */
    private BoxFinishDialog dialog;
    private CustomButton commitBox;
    private LinearLayout topHeadLayout;
    /**
     * Restyled by fadeIn when one of the make-box layouts finishes fading in.
     */
    private TextView makeTwoText;

    /**
     * Null until the J callback of loadUserInfo receives data. The save methods and submitUserInfo
     * dereference it, and onClick keeps most dialogs closed while it is null.
     */
    private UserInfoApi.Bean userInfo;
    /**
     * Holds the url from the last avatar upload and stays empty until one returns. If it is still
     * empty, submitUserInfo falls back to userInfo.getAvatar().
     */
    private String avatarUrl = "";
    /**
     * Passed as-is to the LabelListDialog of both tag bars. It keeps its previous value, null at
     * first, when the tags response has no data.
     */
    private GetTagsApi.Bean tagsBean;
    /**
     * Replaced with a fresh list on every J call of loadWorks and null before that. The work
     * dialog receives it directly.
     */
    private List<String> workList;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which for an activity is the main thread, so handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("RestrictedApi")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // Only message 1 is handled, and only submitUserInfo sends it, after the update
            // request's J callback.
            if (msg.what == 1) {
                // A new dialog is built for every message 1, overwriting the field the listener
                // reads.
                dialog = new BoxFinishDialog(EditUserInfoActivity.this, R.style.home_vip_dialog);
                dialog.show();
                dialog.setCommitText("查看我的宇宙盲盒");
                dialog.setContentText("宇宙盲盒创建完成\n坐等被拆领取收益吧");
                dialog.setListener(new BoxFinishDialog.BoxFinishListener() {
                    @Override
                    public void onCommit() {
                        // Dismisses first, then opens MineBoxCenterActivity. finish() takes the
                        // editor off the back stack, so Back does not return here.
                        dialog.dismiss();
                        startActivity(MineBoxCenterActivity.class);
                        finish();
                    }

                    @Override
                    public void close() {
                        // Closing also finishes the activity, so both buttons leave the editor.
                        dialog.dismiss();
                        finish();
                    }
                });
            }
        }
    };

    /**
     * Built in initView. They list the choices for the height and weight select dialogs.
     */
    private List<String> heightOptions;
    private List<String> weightOptions;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only when the context is not an Activity, because Android
     * needs a new task to start an activity from a non-activity context such as a service or
     * application context.
     */
    @CheckNetAnnotation
    @LogAnnotation
    public static void start(Context context) {
        Intent intent = new Intent(context, EditUserInfoActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // All three requests start at once and their responses may arrive in any order. Until
        // their callbacks run, tagsBean, workList and userInfo stay null.
        loadTags();
        loadWorks();
        loadUserInfo();
    }

    @Override
    public void initView() {
        // Bound to the same view id as commitButton further down.
        commitBox = findViewById(R.id.commit_box);
        // Covers 150 up to 199 inclusive, 50 entries: the first is "150" and the last is "199",
        // since the loop stops before 200.
        heightOptions = new ArrayList<>();
        for (int height = 150; height < 200; height++) {
            heightOptions.add(String.format("%d", height));
        }
        // Covers 35 up to 99 inclusive, 65 entries, from "35" to "99".
        weightOptions = new ArrayList<>();
        for (int weight = 35; weight < 100; weight++) {
            weightOptions.add(String.format("%d", weight));
        }
        topHeadLayout = findViewById(R.id.top_head_ll);
        makeTwoText = findViewById(R.id.mine_make_two_tv);
        // These two layouts and makeBoxOneNextButton are declared near the end of the class. They
        // are bound here so onClick and the fade helpers can use them.
        makeBoxTwoLayout = findViewById(R.id.make_box_two_ll);
        makeBoxOneLayout = findViewById(R.id.make_box_one_ll);
        avatarBar = findViewById(R.id.fl_edit_userinfo_avatar);
        avatarView = findViewById(R.id.iv_edit_userinfo_avatar);
        nicknameBar = findViewById(R.id.sb_edit_userinfo_nickname);
        sexBar = findViewById(R.id.sb_edit_userinfo_sex);
        birthdayBar = findViewById(R.id.sb_edit_userinfo_birthday);
        addressBar = findViewById(R.id.sb_edit_userinfo_address);
        makeBoxOneNextButton = findViewById(R.id.make_box_one_next_btn);
        realnameBar = findViewById(R.id.sb_edit_userinfo_realname);
        workBar = findViewById(R.id.sb_edit_userinfo_work);
        heightBar = findViewById(R.id.sb_edit_userinfo_height);
        weightBar = findViewById(R.id.sb_edit_userinfo_weight);
        tagBar = findViewById(R.id.sb_edit_userinfo_tag);
        taBar = findViewById(R.id.sb_edit_userinfo_ta);
        wechatBar = findViewById(R.id.sb_edit_userinfo_wechat);
        cipherBar = findViewById(R.id.sb_edit_userinfo_cipher);
        signatureBar = findViewById(R.id.sb_edit_userinfo_signature);
        commitButton = findViewById(R.id.commit_box);

        // Every view listed here routes its clicks to onClick. Because commitButton and commitBox
        // are the same view, that view is registered once, through commitButton.
        setOnClickListener(avatarBar, avatarView, nicknameBar, sexBar, birthdayBar, addressBar, makeBoxOneNextButton, realnameBar, workBar, heightBar,
                weightBar, tagBar, taBar, wechatBar, cipherBar, signatureBar, commitButton);
    }

    /**
     * Only page "1" is requested, with the default row count set by setDefaultListRows, so the tag
     * dialogs see just that page.
     */
    private void loadTags () {
        ((PostRequest) EasyHttp.j(this)
                .a(new GetTagsApi()
                        .setDefaultListRows()
                        .setPage("1"))
        ).s(new HttpCallback<HttpData<GetTagsApi.Bean>>(this) {
            @Override
            public void J(HttpData<GetTagsApi.Bean> result) {
                // A response without data leaves any earlier tagsBean in place.
                if (result.getData() != null) {
                    tagsBean = result.getData();
                }
            }
        });
    }

    /**
     * The user id from SpConfigUtils is turned into a String by concatenating it with an empty
     * string.
     */
    private void loadUserInfo() {
        ((PostRequest) EasyHttp.j(this)
                .a(new UserInfoApi()
                        .setUserId(SpConfigUtils.getUserId() + ""))
        ).s(new HttpCallback<HttpData<UserInfoApi.Bean>>(this) {
            @SuppressLint("SetTextI18n")
            @Override
            public void J(HttpData<UserInfoApi.Bean> result) {
                if (result != null && result.getData() != null) {
                    userInfo = result.getData();
                    // Missing coordinates become "0.0", so submitUserInfo later sends that value
                    // instead of null for lat and lng.
                    if (userInfo.getLat() == null) {
                        userInfo.setLat("0.0");
                    }
                    if (userInfo.getLng() == null) {
                        userInfo.setLng("0.0");
                    }
                    // CenterCrop runs before CircleCrop, so the image first fills a square and is
                    // then clipped to a circle. Reversing the order would crop differently.
                    ImageLoader.withActivity(getActivity())
                            .load(userInfo.getAvatar())
                            .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()))
                            .into(avatarView);
                    nicknameBar.setRightText(userInfo.getNickname());
                    // Gender 0 shows the first label, and any other value shows the second. For
                    // example, gender 1 shows "女".
                    sexBar.setRightText(userInfo.getGender() == 0 ? "男" : "女");
                    // The birthday is set without a null check. The optional fields below are set
                    // only when non-null, so a null one leaves its bar text as the layout had it.
                    birthdayBar.setRightText(userInfo.getBirthday());
                    if (userInfo.getResidentCity() != null) {
                        addressBar.setRightText(userInfo.getResidentCity());
                    }
                    if (userInfo.getTruename() != null) {
                        realnameBar.setRightText(userInfo.getTruename());
                    }
                    if (userInfo.getWork() != null) {
                        workBar.setRightText(userInfo.getWork());
                    }
                    if (userInfo.getHeight() != null) {
                        heightBar.setRightText(userInfo.getHeight());
                    }
                    if (userInfo.getWeight() != null) {
                        weightBar.setRightText(userInfo.getWeight());
                    }
                    if (userInfo.getMyTag() != null) {
                        tagBar.setRightText(userInfo.getMyTag());
                    }
                    if (userInfo.getDreamTag() != null) {
                        taBar.setRightText(userInfo.getDreamTag());
                    }
                    if (userInfo.getWechat() != null) {
                        wechatBar.setRightText(userInfo.getWechat());
                    }
                    if (userInfo.getWechatCode() != null) {
                        cipherBar.setRightText(userInfo.getWechatCode());
                    }
                    if (userInfo.getBio() != null) {
                        signatureBar.setRightText(userInfo.getBio());
                    }
                }
            }
        });
    }

    private void loadWorks () {
        ((PostRequest) EasyHttp.j(this)
                .a(new GetWorksApi())
        ).s(new HttpCallback<HttpData<List<String>>>(this) {
            @Override
            public void J(HttpData<List<String>> result) {
                // A non-null result always replaces the list. Its contents are copied from
                // getData() into a new ArrayList.
                if (result != null) {
                    workList = new ArrayList<>();
                    workList.addAll(result.getData());
                }
            }
        });
    }

    /**
     * 裁剪选中的第一张图片，裁剪失败时上传原图
     */
    public void cropFirstImage(List<String> data) {
        // Only the first selected path is cropped, so data needs at least one entry.
        final File cropSourceFile = new File(data.get(0));
        // The crop callback decides what gets uploaded. A cropped result is uploaded from its Uri,
        // and an error uploads the untouched source file.
        ImageCropActivity.start(this, cropSourceFile, 1, 1,
                new ImageCropActivity.ImageCropCallback() {

                    @Override
                    public void onCropped(Uri uri, String lastImagePath) {
                        File file;
                        // On Android 10 (API 29) and later the upload file is built from the Uri
                        // and lastImagePath through FileContentResolver. Earlier versions convert the file: Uri
                        // directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            file = new FileContentResolver(getContext(), uri, lastImagePath);
                        } else {
                            try {
                                // The Uri string is parsed as a java.net.URI so that File can take
                                // a file: URI. If parsing throws URISyntaxException, the raw Uri
                                // string is used as a path.
                                file = new File(new URI(uri.toString()));
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                                file = new File(uri.toString());
                            }
                        }
                        // The crop path passes true for isDelete, while the error path below
                        // passes false.
                        uploadHeader(file, true);
                    }

                    @Override
                    public void onError(String details) {
                        // Falls back to uploading the originally selected image.
                        uploadHeader(cropSourceFile, false);
                    }
                });
    }

    /**
     * 上传图片
     */
    private void uploadHeader (File file, boolean isDelete) {
        ((PostRequest) EasyHttp.j(this).a(new UpdateImageApi()
                .setFile(file)
                .setEvent("header")))
                .s(new HttpCallback<HttpData<UpdateImageApi.Bean>>(this) {

                    @Override
                    public void J(HttpData<UpdateImageApi.Bean> result) {
                        // Two forms of the address are kept. The url goes into avatarUrl and is
                        // sent on commit, while fullurl goes onto userInfo for preview and
                        // display.
                        avatarUrl = result.getData().getUrl();
                        userInfo.setAvatar(result.getData().getFullurl());
                            // The new avatar is shown right away with the same center-then-circle
                            // crop used when loading.
                            ImageLoader.withActivity(EditUserInfoActivity.this.getActivity())
                                    .load(result.getData().getFullurl())
                                    .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()))
                                    .into(avatarView);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user_info;
    }

    /**
     * Unlike saveWork and the other pick-list savers, the text savers store whatever the dialog
     * returns, with no emptiness check. An empty entry therefore replaces the previous value.
     */
    public void saveNickname(BaseDialog dialog, String text) {
        nicknameBar.setRightText(text);
        userInfo.setNickname(text);
    }

    public void saveWechat(BaseDialog dialog, String text) {
        wechatBar.setRightText(text);
        userInfo.setWechat(text);
    }

    public void saveCipher(BaseDialog dialog, String text) {
        cipherBar.setRightText(text);
        userInfo.setWechatCode(text);
    }

    public void saveSignature(BaseDialog dialog, String text) {
        signatureBar.setRightText(text);
        userInfo.setBio(text);
    }

    /**
     * Only the city is kept. It goes both to the address bar, whose text the commit check reads,
     * and to residentCity; province and area are not stored.
     */
    public void saveAddress(android.app.Dialog dialog, String province, String city, String area) {
        addressBar.setRightText(city);
        userInfo.setResidentCity(city);
    }

    /**
     * The date is joined without zero padding. Year 1999, month 3, day 7 becomes "1999-3-7".
     */
    public void saveBirthday(BaseDialog dialog, int year, int month, int day) {
        birthdayBar.setRightText(year + "-" + month + "-" + day);
        userInfo.setBirthday(year + "-" + month + "-" + day);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Calendar months count from zero, so the dialog's month is treated as 1-based and reduced
        // by one. Month 3 becomes index 2, March.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // The age is recomputed from the picked date, so the age sent on commit follows the new
        // birthday rather than the one that was loaded.
        userInfo.setAge(RoomUtils.getAgeYears(calendar));
    }

    public void saveRealname(BaseDialog dialog, String text) {
        realnameBar.setRightText(text);
        userInfo.setTruename(text);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so an empty pick leaves the bar and userInfo
     * unchanged. saveHeight, saveWeight, saveTag and saveTa follow the same rule.
     */
    private void saveWork (String text) {
        if (!TextUtils.isEmpty(text)) {
            workBar.setRightText(text);
            userInfo.setWork(text);
        }
    }

    private void saveHeight (String text) {
        if (!TextUtils.isEmpty(text)) {
            heightBar.setRightText(text);
            userInfo.setHeight(text);
        }
    }

    private void saveWeight (String text) {
        if (!TextUtils.isEmpty(text)) {
            weightBar.setRightText(text);
            userInfo.setWeight(text);
        }
    }

    private void saveTag (String text) {
        if (!TextUtils.isEmpty(text)) {
            tagBar.setRightText(text);
            userInfo.setMyTag(text);
        }
    }

    /**
     * Writes the dreamTag field. The pick comes from the same tagsBean that feeds saveTag.
     */
    private void saveTa (String text) {
        if (!TextUtils.isEmpty(text)) {
            taBar.setRightText(text);
            userInfo.setDreamTag(text);
        }
    }

    /**
     * Branch order matters. The avatar bar and avatar view are checked before the userInfo guard,
     * so choosing a new image works before loading finishes, and the guard lets sexBar and
     * commitButton through.
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        //上传头像
        if (view == avatarBar) {
            // The selected paths go to cropFirstImage, which crops the first one and uploads the
            // result.
            ImageSelectActivity.start(this, data -> cropFirstImage(data));
        } else if (view == avatarView) {
            // The preview opens only once userInfo exists and shows the current avatar address,
            // which is the fullurl after an upload.
            if (userInfo != null)
              ImagePreviewActivity.start(getContext(), userInfo.getAvatar());
        } else if (userInfo == null && view != sexBar && view != commitButton) {
            // The editable fields open only after the user info has loaded.
        } else if (view == nicknameBar) {
            //输入名字
            new InputDialogs.InputDialog(this)
                    .setTitleText(getString(R.string.personal_data_name_hint))
                    .setMessage(userInfo.getNickname())
                    .setConfirmText(getString(R.string.common_confirm))
                    .setCancelText(getString(R.string.common_cancel))
                    .setListener((dialog, content) -> saveNickname(dialog, content))
                    .show();
        } else if (view == sexBar) {
            // Sex cannot be edited here and the click only shows a hint toast, which is why the
            // guard lets sexBar pass.
            toast(R.string.personal_data_sex_hint);
        } else if (view == birthdayBar) {
            //选择生日
            new DateDialog.Builder(this)
                    .setTitleText(getString(R.string.date_title))
                    .setConfirmText(getString(R.string.common_confirm))
                    .setCancelText(getString(R.string.common_cancel))
                    .setDate("2002-01-01")
                    .setListener((dialog, year, month, day) -> saveBirthday(dialog, year, month, day))
                    .show();
        } else if (view == addressBar) {
            //选择常驻城市
            AddressDialog addressDialog = new AddressDialog(this, R.style.home_vip_dialog);
            // All three address parts are forwarded to saveAddress, which stores only the city.
            addressDialog.setListener((dialog, province, city, area) -> saveAddress(dialog, province, city, area));
            addressDialog.show();
        } else if (view == makeBoxOneNextButton) {
            // 下一步按钮点击不做处理
        } else if (view == realnameBar) {
            // 真实姓名
            new InputDialogs.InputDialog(this)
                    .setTitleText(getString(R.string.personal_data_realname))
                    .setHint(getString(R.string.personal_data_realname_hint))
                    .setConfirmText(getString(R.string.common_confirm))
                    .setCancelText(getString(R.string.common_cancel))
                    .setListener((dialog, content) -> saveRealname(dialog, content))
                    .show();
        } else if (view == workBar) {
            //职业选择
            SingleSelectDialog dialog = new SingleSelectDialog(getContext(), R.style.home_vip_dialog, workList, "");
            // The work choices come from workList with an empty suffix, while height and weight
            // use "cm" and "kg". The title and listener are set after show().
            dialog.show();
            dialog.setTitle(getString(R.string.personal_data_work));
            // A chosen value goes through saveWork, which ignores empty text.
            dialog.setListener(value -> saveWork(value));
        } else if (view == heightBar) {
            //身高选择
            SingleSelectDialog dialog = new SingleSelectDialog(getContext(), R.style.home_vip_dialog, heightOptions, "cm");
            // Uses the 50 prebuilt height strings with a "cm" suffix, and the pick goes through
            // saveHeight.
            dialog.show();
            dialog.setTitle(getString(R.string.personal_data_height));
            dialog.setListener(value -> saveHeight(value));
        } else if (view == weightBar) {
            //体重选择
            SingleSelectDialog dialog = new SingleSelectDialog(getContext(), R.style.home_vip_dialog, weightOptions, "kg");
            // Uses the 65 prebuilt weight strings with a "kg" suffix, and the pick goes through
            // saveWeight.
            dialog.show();
            dialog.setTitle(getString(R.string.personal_data_weight));
            dialog.setListener(value -> saveWeight(value));
        } else if (view == tagBar) {
            //自身标签
            LabelListDialog dialog = new LabelListDialog(getContext(), R.style.home_vip_dialog, tagsBean);
            // Both tag bars open the same tagsBean. Only the commit listener differs: this one
            // writes myTag through saveTag.
            dialog.show();
            dialog.setTitleText(getString(R.string.personal_data_tag));
            dialog.setCommitListener(value -> saveTag(value));
        } else if (view == taBar) {
            //你期望的
            LabelListDialog dialog = new LabelListDialog(getContext(), R.style.home_vip_dialog, tagsBean);
            // The same label list as the tag bar, but its commit listener writes dreamTag through
            // saveTa.
            dialog.show();
            dialog.setTitleText(getString(R.string.personal_data_ta));
            dialog.setCommitListener(value -> saveTa(value));
        } else if (view == wechatBar) {
            //微信号
            new InputDialogs.InputDialog(this)
                    .setTitleText(getString(R.string.personal_data_wechat))
                    .setHint(getString(R.string.personal_data_wechat_hint))
                    .setConfirmText(getString(R.string.common_confirm))
                    .setCancelText(getString(R.string.common_cancel))
                    .setListener((dialog, content) -> saveWechat(dialog, content))
                    .show();
        } else if (view == cipherBar) {
            //微信暗号
            new InputDialogs.InputDialog(this)
                    .setTitleText(getString(R.string.personal_data_cipher))
                    .setHint(getString(R.string.personal_data_cipher_hint))
                    .setConfirmText(getString(R.string.common_confirm))
                    .setCancelText(getString(R.string.common_cancel))
                    .setListener((dialog, content) -> saveCipher(dialog, content))
                    .show();
        } else if (view == signatureBar) {
            //个性签名
            new InputDialogs.InputDialog(this)
                    .setTitleText(getString(R.string.personal_data_signature))
                    .setHint(getString(R.string.personal_data_signature_hint))
                    .setConfirmText(getString(R.string.common_confirm))
                    .setCancelText(getString(R.string.common_cancel))
                    .setListener((dialog, content) -> saveSignature(dialog, content))
                    .show();
        } else if (view == commitButton) {
            // The resident city is the only field checked before saving. With an empty address bar
            // a toast is shown and nothing is sent.
            if (addressBar.getRightText().toString().isEmpty()) {
                toast("请选择常驻城市");
                return;
            }
            // Sends every field held in userInfo, including ones the user did not touch.
            submitUserInfo();
        }
    }

    /**
     * Needs userInfo loaded and getAge() non-null, because the age is sent via toString(). The
     * gender int is turned into a string by concatenation, so gender 1 is sent as "1".
     */
    private void submitUserInfo () {
        // With no upload in this session, avatarUrl is still "", and the address already on
        // userInfo is sent instead.
        if (avatarUrl.equals("")) {
            avatarUrl = userInfo.getAvatar();
        }
        ((PostRequest) EasyHttp.j(this)
                .a(new UserInfoUpdateApi()
                        .setNickname(userInfo.getNickname())
                        .setGender(userInfo.getGender() + "")
                        .setBirthday(userInfo.getBirthday())
                        .setAvatar(avatarUrl)
                        .setCity(userInfo.getCity())
                        .setLng(userInfo.getLng())
                        .setLat(userInfo.getLat())
                        .setAge(userInfo.getAge().toString())
                        .setResidentCity(userInfo.getResidentCity())
                        .setTruename(userInfo.getTruename())
                        .setWork(userInfo.getWork())
                        .setHeight(userInfo.getHeight())
                        .setWeight(userInfo.getWeight())
                        .setMyTag(userInfo.getMyTag())
                        .setDreamTag(userInfo.getDreamTag())
                        .setWechat(userInfo.getWechat())
                        .setWechatCode(userInfo.getWechatCode())
                        .setBio(userInfo.getBio())
                )
        ).s(new HttpCallback<HttpData<UserInfoUpdateApi.Bean>>(this) {
            @Override
            public void J(HttpData<UserInfoUpdateApi.Bean> result) {
                // The stored nickname and avatar are taken from the server's returned userinfo,
                // not from the local copy.
                SpConfigUtils.setNickname(result.getData().getUserinfo().getNickname());
                SpConfigUtils.setAvatar(result.getData().getUserinfo().getAvatar());
                // Sets the commit flag in SpConfigUtils before the completion dialog is requested.
                SpConfigUtils.setCommit(true);
                // Message 1 makes the handler show the completion dialog, whose buttons finish
                // this activity.
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Bound in initView. makeBoxOneNextButton is also registered for clicks, where its branch does
     * nothing.
     */
    private CustomButton makeBoxOneNextButton;
    private LinearLayout makeBoxOneLayout;
    private LinearLayout makeBoxTwoLayout;

    /**
     * Fades from fully opaque to fully transparent over 1000 ms. setFillAfter keeps the final
     * transparent state instead of snapping back.
     */
    private void fadeOut(View view) {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(1000);
        animation.setFillAfter(true);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view != null) {
                    // Setting GONE at the end also removes the view from layout, which the
                    // transparent fill alone would not do.
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    /**
     * Fades from transparent to opaque over 1000 ms and keeps the opaque end state.
     */
    private void fadeIn(View view) {
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(1000);
        animation.setFillAfter(true);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (view != null) {
                    // Making the view visible as the animation starts lets the fade be seen even
                    // if the view was GONE.
                    view.setVisibility(View.VISIBLE);
                }
            }

            // Needed because Context.getColor(int) exists only from API 23 (Android M).
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onAnimationEnd(Animation animation) {
                // The make_box_one_ll layout gives makeTwoText the _bk drawable and the F787F7
                // text color, while make_box_two_ll gives the plain drawable and white text. Any
                // other view leaves makeTwoText unchanged.
                if (view.getId() == R.id.make_box_one_ll) {
                    makeTwoText.setBackground(getResources().getDrawable(R.drawable.cirle_shape_f787f7_bk));
                    makeTwoText.setTextColor(getColor(R.color.color_F787F7));
                } else if (view.getId() == R.id.make_box_two_ll) {
                    makeTwoText.setBackground(getResources().getDrawable(R.drawable.cirle_shape_f787f7));
                    makeTwoText.setTextColor(Color.WHITE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }
}
