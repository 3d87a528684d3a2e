/*
 * Shows one feed post, chosen by the id in the launching intent, and lets the user like it,
 * comment on it, delete it or report it. initView binds the views and the comments adapter.
 * initData reads the intent extras and then starts three independent requests: loadDetail,
 * loadComments and requestLocation. Their results can arrive in any order. Location fixes come
 * back through the LocationHelper callbacks into the latitude, longitude and address fields, which
 * postComment sends with each comment. Each successful like re-fetches the detail and each
 * successful comment re-fetches the comments. Deleting a comment also re-fetches the comments,
 * while deleting the post closes the screen.
 */
package com.briretia.wadwzh.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.aop.PermissionsAspect;
import com.briretia.wadwzh.action.ActionHelper;
import app.aop.Permissions;
import app.aop.SingleClick;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.app.CardConfig;
import com.briretia.wadwzh.http.api.DynamicCommentApi;
import com.briretia.wadwzh.http.api.DynamicCommentsApi;
import com.briretia.wadwzh.http.api.DynamicDetailApi;
import com.briretia.wadwzh.http.api.DynamicLikeApi;
import com.briretia.wadwzh.http.api.DynamicdelApi;
import com.briretia.wadwzh.http.model.HttpData;
import app.imageload.ImageLoader;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.adapter.DynamicCommentsAdapter;
import app.ui.adapter.ViewAdapter;
import app.ui.dialog.SendMessageDialogs;
import app.ui.dialog.MenuDialogs;
import app.common.LocationHelper;
import app.ui.callback.DynamicDetailsLauncher;
import com.briretia.wadwzh.util.TimeUtils;
import com.briretia.wadwzh.util.UserUtils;
import com.briretia.wadwzh.widget.NineImageLayout;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 动态详情
 */
public class DynamicDetailsActivity extends AppActivity implements LocationHelper.LocationCallback {

    /**
     * Static description of the requestLocation join point, built once in the static block and
     * reused by every call.
     */
    private static final JoinPoint.StaticPart requestLocationJoinPoint;
    /**
     * Permissions annotation of requestLocation, looked up by reflection on the first call and
     * then shared by all instances.
     */
    private static Annotation requestLocationAnnotation;

    static {
        Factory factory = new Factory("DynamicDetailsActivity.java", DynamicDetailsActivity.class);
        requestLocationJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "requestLocation",
                "com.briretia.wadwzh.ui.activity.DynamicDetailsActivity", "", "", "", "void"), 180);
    }

    /**
     * Intent extra keys written by start. The post id is read back with getInt(DynamicIdKey) each
     * time a request needs it and is never kept in a field.
     */
    private static final String DynamicIdKey = "DynamicId";
    private static final String fromKey = "from";
    private static final String isVerKey = "is_ver";
    private static final String isOpenKey = "is_open"; //是否开通盒子
    private static final String easeNameKey = "ease_name"; //开通盒子环信用户名
    private AppCompatImageView avatarImage;
    private AppCompatTextView nameText;
    private AppCompatTextView ageSexText;
    private AppCompatTextView timeText;
    private AppCompatTextView openBoxText;
    private AppCompatTextView contentText;
    private NineImageLayout nineImageLayout;
    private AppCompatTextView messageText;
    private AppCompatTextView likeText;
    private AppCompatTextView commentsText;
    private AppCompatTextView contentInput;
    private RecyclerView commentsList;
    /**
     * User id of the post from the detail response. It stays 0 until loadDetail succeeds, so a
     * menu opened before then compares the current user against "0".
     */
    private int ownerId = 0;
    private String nickname;
    private String infoId = "";
    private String avatarUrl;
    private LinearLayout detailsLayout;
    private LinearLayout sendLayout;
    private DynamicCommentsAdapter commentsAdapter;
    private String fromSource;
    private int isVerified;
    /**
     * A value of 1 makes the box button open a chat and read "私聊ta". Any other value opens
     * OpenBoxActivity.
     */
    private int isOpen = 0;
    private String easeName;
    private int age;
    private int sex;
    /**
     * Taken from the nested user object, unlike ownerId, which comes from the info's userId. It is
     * the id passed to OpenBoxActivity.
     */
    private int authorId;
    /**
     * These defaults (0.0, 0.0 and "保密") are what postComment sends until onLocationReceived
     * stores a fix.
     */
    private double latitudeValue = 0.0;
    private double longitudeValue = 0.0;
    private String addressValue = "保密";

    /**
     * Packs every argument into the intent under the keys above. Starting an activity from a
     * non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so that flag is added only in that
     * case.
     */
    public static void start(Context context, int bbsId, String from, int is_ver, int is_open, String ease_name) {
        Intent intent = new Intent(context, DynamicDetailsActivity.class);
        intent.putExtra(DynamicIdKey, bbsId);
        intent.putExtra(fromKey, from);
        intent.putExtra(isVerKey, is_ver);
        intent.putExtra(isOpenKey, is_open);
        intent.putExtra(easeNameKey, ease_name);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_details;
    }

    @Override
    public void initView() {
        avatarImage = findViewById(R.id.iv_dynamic_details_avatar);
        nameText = findViewById(R.id.tv_dynamic_details_name);
        ageSexText = findViewById(R.id.tv_dynamic_details_list_age_sex);
        timeText = findViewById(R.id.tv_dynamic_details_time);
        openBoxText = findViewById(R.id.tv_dynamic_details_open_box);
        contentText = findViewById(R.id.tv_dynamic_details_content);
        nineImageLayout = findViewById(R.id.nil_dynamic_details_nine_image);
        messageText = findViewById(R.id.tv_dynamic_details_message);
        likeText = findViewById(R.id.tv_dynamic_details_like);
        commentsText = findViewById(R.id.tv_dynamic_details_comments);
        commentsList = findViewById(R.id.rl_dynamic_details_comments_list);
        detailsLayout = findViewById(R.id.ll_dynamic_details);
        sendLayout = findViewById(R.id.ll_dynamic_details_send);
        contentInput = findViewById(R.id.et_dynamic_details_content);
        setOnClickListener(likeText,
                openBoxText,
                sendLayout);


        // INVISIBLE keeps the button's layout space when hidden. loadDetail may later switch it to
        // GONE when the post belongs to the current user.
        if (CardConfig.isVis) {
            openBoxText.setVisibility(View.VISIBLE);
        } else {
            openBoxText.setVisibility(View.INVISIBLE);
        }

        commentsAdapter = new DynamicCommentsAdapter(this);
        // Comment row taps go to onCommentItemClick with the tapped position.
        commentsAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            onCommentItemClick(recyclerView, itemView, position);
        });

        commentsList.setAdapter(commentsAdapter);
    }

    @Override
    public void initData() {
        fromSource = getString(fromKey);
        isVerified = getInt(isVerKey);
        isOpen = getInt(isOpenKey);
        easeName = getString(easeNameKey);
        // Uses openBoxText, so initView must already have bound it. The label chosen here must
        // stay in step with the branch in onClick.
        if (isOpen == 1) {
            openBoxText.setText("私聊ta");
        } else {
            openBoxText.setText("TA的盒子");
        }
        loadDetail();
        loadComments();
        requestLocation();
    }

    @Permissions({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    @SuppressLint("MissingPermission")
    private void requestLocation() {
        // Builds the runtime join point, with this activity as both the executing object and the
        // target.
        JoinPoint joinPoint = Factory.makeJP(requestLocationJoinPoint, this, this);
        try {
            Annotation annotation = requestLocationAnnotation;
            if (annotation == null) {
                annotation = DynamicDetailsActivity.class.getDeclaredMethod("requestLocation").getAnnotation(Permissions.class);
                requestLocationAnnotation = annotation;
            }
            // Hands the activity and join point, wrapped in a DynamicDetailsLauncher, to
            // PermissionsAspect's around advice together with the Permissions annotation. The
            // location logic itself is in locateUser, whose parameters match that Object array.
            PermissionsAspect.aspectOf().aroundJoinPoint(new DynamicDetailsLauncher(new Object[]{this, joinPoint})
                    .linkClosureAndJoinPoint(69648), (Permissions) annotation);
        } catch (Throwable throwable) {
            // Wraps any Throwable from the advice, checked or not, in a RuntimeException, so
            // requestLocation needs no throws clause.
            throw new RuntimeException(throwable);
        }
    }

    @SuppressLint("MissingPermission")
    public static void locateUser(DynamicDetailsActivity activity, JoinPoint joinPoint) {
        // When both the GPS and the network provider are disabled, it opens the location settings
        // instead of requesting updates. Nothing here retries once the user comes back.
        if (!LocationHelper.isGpsEnabled()
                && !LocationHelper.isNetworkEnabled()) {
            LocationHelper.openLocationSettings();
        } else {
            // The activity is passed as the LocationHelper.LocationCallback, so fixes reach
            // onLocationReceived.
            LocationHelper.requestLocationUpdates(5000L, 5000L, activity);
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onLocationReceived(Location locationResult) {
        // Each fix overwrites the previous one, so a later comment carries the most recent
        // coordinates and the address resolved from them.
        latitudeValue = locationResult.getLatitude();
        longitudeValue = locationResult.getLongitude();
        addressValue = LocationHelper.getAddress(latitudeValue, longitudeValue);

        // 检查定位权限是否已经被授予
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationHelper.stopLocation();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onDestroy() {
        super.onDestroy();
        // Updates are stopped under the same permission check used in onLocationReceived.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationHelper.stopLocation();
        }

    }


    //点击列表
    private void onCommentItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Only the post's owner can delete comments, and the comment's own author is not checked.
        // The comment id comes from the adapter item at the tapped position.
        if (UserUtils.isCurrentUser(String.valueOf(ownerId))) {
            showDeleteMenu("comment", commentsAdapter.getItem(position).getId());
        }
    }

    //点击右上角
    @Override
    public void onRightClick(View view) {
        ActionHelper.recordClick(this, view);
        List<String> stringList = new ArrayList<>();
        // The owner is offered "删除" (delete). Everyone else is offered "举报" (report).
        if (UserUtils.isCurrentUser(String.valueOf(ownerId))) {
            stringList.add("删除");
        } else {
            stringList.add("举报");
        }
        new MenuDialogs.MenuDialog(this)
                .setItems(stringList)
                .setListener(new MenuDialogs.MenuListener<String>() {

                    @Override
                    public void onMenuItemSelected(BaseDialog dialog, int position, String menu) {
                        // Matches on the label text, so these cases must stay identical to the
                        // strings added above.
                        switch (menu) {
                            case "删除":
                                // Deletes the post itself. deleteItem finishes the activity when
                                // the type is "bbs".
                                deleteItem("bbs", getInt(DynamicIdKey));
                                break;
                            case "举报":
                                // Opens the report screen with the post id as a string and the
                                // type "bbs".
                                FeedbackActivity.start(getContext(), String.valueOf(getInt(DynamicIdKey)), "bbs", "动态举报");
                                break;
                            default:
                                break;

                        }
                    }
                })
                .show();
    }

    private void loadDetail() {
        EasyHttp.j(this).a(new DynamicDetailApi()
                .setId(getInt(DynamicIdKey) + "")
        ).s(new HttpCallback<HttpData<DynamicDetailApi.Bean>>(this) {

            @Override
            public void J(HttpData<DynamicDetailApi.Bean> data) {
                // Fills the fields that later actions depend on: ownerId for the menu checks, and
                // authorId, nickname, age, sex and avatarUrl for OpenBoxActivity.
                DynamicDetailApi.Bean.InfoDTO infoDTO = data.getData().getInfo();
                ownerId = infoDTO.getUserId();
                authorId = infoDTO.getUser().getId();
                nickname = infoDTO.getUser().getNickname();
                avatarUrl = infoDTO.getUser().getAvatar();
                sex = infoDTO.getUser().getGender();
                age = infoDTO.getUser().getAge();
                ImageLoader.withContext(getContext())
                        .load(infoDTO.getUser().getAvatar())
                        .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()))
                        .into(avatarImage);
                infoId = data.getData().getInfo().getId() + "";
                // When CardConfig.isVis is false, the visibility set in initView is left
                // unchanged.
                if (CardConfig.isVis) {
                    if (SpConfigUtils.getUserId() == infoDTO.getUser().getId()) {
                        openBoxText.setVisibility(View.GONE);
                    } else {
                        openBoxText.setVisibility(View.VISIBLE);
                    }
                }
                nameText.setText(infoDTO.getUser().getNickname());
                contentText.setText(infoDTO.getContent());
                ageSexText.setText(infoDTO.getUser().getAge() + "");
                // Gender 0 gets the men background, and any other value gets the women background.
                if (infoDTO.getUser().getGender() == 0) {
                    ageSexText.setBackgroundResource(R.mipmap.arrow_men_ic);
                } else {
                    ageSexText.setBackgroundResource(R.mipmap.arrow_women_ic);
                }
                // An openswitch of 1 shows the real address; otherwise the "保密" placeholder is
                // shown. The 1000L literal makes the product a long, so 1700000000 becomes
                // 1700000000000 without passing the int limit of 2147483647.
                if (infoDTO.getOpenswitch() == 1) {
                    timeText.setText(infoDTO.getAddress() + " • " + TimeUtils.formatTime(infoDTO.getCreatetime() * 1000L));
                } else {
                    timeText.setText("保密" + " • " + TimeUtils.formatTime(infoDTO.getCreatetime() * 1000L));
                }

                Drawable drawable;
                // An isLike of 0 shows the unliked icon, and any other value shows the liked icon.
                if (infoDTO.getIsLike() == 0) {
                    drawable = getContext().getResources().getDrawable(R.mipmap.arrow_praise_no);
                } else {
                    drawable = getContext().getResources().getDrawable(R.mipmap.arrow_praise_yes);

                }

                // The drawable goes on the left using its intrinsic size, so no explicit bounds
                // are needed.
                likeText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                likeText.setText(infoDTO.getLikes() + "");
                messageText.setText(infoDTO.getComments() + "");
                // Local copy shared by bindView and the preview click. An empty list hides the
                // grid and no adapter is set.
                List<String> imageUrls = new ArrayList<>();
                imageUrls.addAll(infoDTO.getImagesUrl());
                if (imageUrls.isEmpty()) {
                    nineImageLayout.setVisibility(View.GONE);
                } else {
                    nineImageLayout.setVisibility(View.VISIBLE);
                    nineImageLayout.setAdapter(new ViewAdapter() {
                        @Override
                        public int getItemViewType() {
                            return infoDTO.getImagesUrl().size();
                        }

                        @Override
                        public View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                            return inflater.inflate(R.layout.item_img_layout, parent, false);
                        }

                        @Override
                        public void bindView(View itemView, int position) {
                            ImageView imageView = itemView.findViewById(R.id.iv_image_show_image);
                            ImageLoader.withContext(getContext()).load(imageUrls.get(position)).into(imageView);
                            // With exactly one image, the bitmap is loaded separately to get its
                            // pixel size. For example, a 1080×720 image passes width 1080 and
                            // height 720 to setSingleImageSize for that single cell.
                            if (imageUrls.size() == 1) {
                                ImageLoader.withContext(getContext()).asBitmap().load(imageUrls.get(0)).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {

                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        int width = resource.getWidth();
                                        int height = resource.getHeight();
                                        nineImageLayout.setSingleImageSize(width, height, imageView);
                                    }
                                });
                                ImageLoader.withContext(getContext()).load(imageUrls.get(0)).into(imageView);
                            } else {
                                ImageLoader.withContext(getContext()).load(imageUrls.get(position)).into(imageView);
                            }

                        }

                        @Override
                        public void onChildClick(int position, View view) {
                            super.onChildClick(position, view);
                            // The preview receives the whole URL list and starts at the tapped
                            // index.
                            ImagePreviewActivity.start(getContext(), imageUrls, position);
                        }

                    });
                }

            }

        });
    }

    private void loadComments() {
        // Only page 1 with 50 rows is requested, and no further pages are loaded.
        EasyHttp.j(this).a(new DynamicCommentsApi()
                .setId(String.valueOf(getInt(DynamicIdKey)))
                .setListRows("50")
                .setPage("1")
                .setType("bbs"))
                .s(new HttpCallback<HttpData<DynamicCommentsApi.Bean>>(this) {

                    @Override
                    public void J(HttpData<DynamicCommentsApi.Bean> data) {
                        // A null response changes nothing, leaving the current rows and count on
                        // screen.
                        if (data != null) {
                            List<DynamicCommentsApi.Bean.DataDTO> mDynamicList = new ArrayList<>();
                            mDynamicList.addAll(data.getData().getData());
                            // An empty page clears the rows (the last comment may just have
                            // been deleted) and sets the count to 0.
                            if (mDynamicList.size() == 0) {
                                commentsAdapter.clearData();
                                commentsText.setText("最新评论 0");
                            } else {
                                // Existing rows are cleared before new ones are set. The header
                                // shows the server total, which can be larger than the 50 rows
                                // listed.
                                commentsAdapter.clearData();
                                commentsText.setText("最新评论 " + data.getData().getTotal() + "");
                                commentsAdapter.setData(mDynamicList);
                            }
                        }
                    }

                });
    }

    private void likeDynamic() {
        EasyHttp.j(this).a(new DynamicLikeApi()
                .setId(getInt(DynamicIdKey) + "")
                .setType("bbs")
        ).s(new HttpCallback<HttpData<DynamicLikeApi.Bean>>(this) {

            @Override
            public void J(HttpData<DynamicLikeApi.Bean> data) {
                // Re-fetches the full detail so the like icon and count come from the server
                // instead of being toggled locally.
                loadDetail();
            }

        });
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        if (likeText == view) {
            likeDynamic();
        } else if (openBoxText == view) {
            // Follows the same isOpen rule as the label set in initData.
            if (isOpen == 1) {
                ChatActivity.start(this, easeName, 1, nickname);
            } else {
                OpenBoxActivity.start(this, authorId, nickname, age, sex, avatarUrl, isVerified, fromSource, false);
            }
        } else if (view == sendLayout) {
            new SendMessageDialogs.SendMessageFullDialog(this)
                    .setListener(text -> {
                        submitComment(text);
                    })
                    .show();

        }
    }

    private void submitComment(String text) {
        postComment(text);
    }

    private void postComment(String text) {
        // Sends the latest location fields, or their defaults if no fix has arrived yet.
        EasyHttp.j(this).a(new DynamicCommentApi()
                .setId(String.valueOf(getInt(DynamicIdKey)))
                .setContent(text)
                .setLatitude(String.valueOf(latitudeValue))
                .setLongitude(String.valueOf(longitudeValue))
                .setAddress(addressValue)
                .setType("bbs")
        ).s(new HttpCallback<HttpData<String>>(this) {

            @Override
            public void J(HttpData<String> data) {
                // On a non-null response, shows the server message and reloads comments so the new
                // one and the updated total appear.
                if (data != null) {
                    toast(data.getMessage());
                    loadComments();
                }
            }

        });
    }

    private void deleteItem(String type, int id) {
        EasyHttp.j(this).a(new DynamicdelApi()
                .setType(type)
                .setId(String.valueOf(id))
        ).s(new HttpCallback<HttpData<DynamicdelApi.Bean>>(this) {

            @Override
            public void J(HttpData<DynamicdelApi.Bean> data) {
                // After "bbs" (the post) is deleted, the screen closes because nothing is left to
                // show. Any other type reloads the comment list.
                toast(data.getMessage());
                if (type.equals("bbs")) {
                    finish();
                } else {
                    loadComments();
                }
            }

        });
    }

    private void showDeleteMenu(String type, int id) {

        List<String> stringList = new ArrayList<>();
        // The menu has a single entry, so any selection deletes the item; the position and label
        // are not checked.
        if (type.equals("bbs")) {
            stringList.add("删除动态");
        } else {
            stringList.add("删除评论");
        }
        new MenuDialogs.MenuDialog(this)
                .setItems(stringList)
                .setListener(new MenuDialogs.MenuListener() {

                    @Override
                    public void onMenuItemSelected(BaseDialog dialog, int position, Object menu) {
                        deleteItem(type, id);
                    }
                })
                .show();
    }
}
