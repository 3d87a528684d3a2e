/*
 * Vertical video feed paged through ViewPagerLayoutManager and played with the Jzvd player. start
 * and startWithNetCheck pass through the logging and network-check aspects and then launch the
 * activity with a video URL and a starting page; initData requests that page, and the response
 * moves the item whose first image URL matches the launch URL to the front. The pager callback
 * tracks currentPosition, requests the next page near the end of a full set of pages and starts
 * child 0's player, while pause, page release and child detach release all videos. Per-item
 * buttons send like, comment, delete and open-box requests and update adapter items in place.
 */
package com.briretia.wadwzh.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.aop.CheckNetAnnotation;
import app.aop.LogAnnotation;
import app.common.RoomUtils;
import app.shared.core.common.ViewPagerCallback;
import app.ui.dialog.CommentDialogs;
import app.ui.dialog.MenuDialogs;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;

import cn.jzvd.Jzvd;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.DynamicCommentsApi;
import com.briretia.wadwzh.http.api.DynamicLikeApi;
import com.briretia.wadwzh.http.api.DynamicListApi;
import com.briretia.wadwzh.http.api.DynamicListApi.Bean.DynamicData;
import com.briretia.wadwzh.http.api.DynamicdelApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.manager.ViewPagerLayoutManager;
import com.briretia.wadwzh.ui.adapter.VideoListAdapter;
import com.briretia.wadwzh.widget.JzvdStdTikTok;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.ui.callback.VideoListTask;
import com.briretia.wadwzh.aop.LogAspect;
import com.briretia.wadwzh.aop.CheckNetAspect;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 视频列表
 */
public class VideoListActivity extends AppActivity{

    /**
     * AspectJ static join point for the start method's execution, built once when the class loads
     * and reused by every start call to build its JoinPoint.
     */
    private static final JoinPoint.StaticPart startJoinPoint;

    static {
        Factory factory = new Factory("VideoListActivity.java", VideoListActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start",
                "com.briretia.wadwzh.ui.activity.VideoListActivity", "android.content.Context:java.lang.String:int",
                "context:url:index", "", "void"), 223);
    }

    // 默认状态
    public final static String DEFAULT_STATE = "";
    // 刷新状态
    public final static String STATE_REFRESH = "Refresh";
    // 加载更多
    public final static String STATE_LOAD_MORE = "LoadMore";



    private RecyclerView recyclerView;
    private ViewPagerLayoutManager layoutManager;
    private VideoListAdapter adapter;
    private String videoUrl;

    /**
     * Starts at -1, which matches no adapter position, so the first page selection always passes
     * the same-position check.
     */
    private int currentPosition = -1;

    /**
     * Overwritten in initData by the index extra; nextPage raises it before a load-more request,
     * and a failed load-more lowers it back.
     */
    private int page = 1;
    /**
     * Sent only as the gender field of the list request, as the string "2".
     */
    private int pageSize = 2;
    // 当前的加载状态
    private String loadState = DEFAULT_STATE;


    @Override
    public int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    public void onBackPressed() {
        // When the player library reports that it handled the back press, the activity does not
        // close.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every player when the activity pauses, so no video keeps playing behind another
        // screen.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void initData() {
        // The index passed to start becomes the first page requested, under DEFAULT_STATE so that
        // the response is reordered around the launch URL.
        page = getInt("index");
        loadState = DEFAULT_STATE;
        requestVideoList();
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.rv_video_list);
        // The layout manager reports page selection, page release and layout readiness through the
        // callback set below.
        layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoListAdapter(getContext());
        // Each child click handler receives the adapter position; the like and comment handlers
        // also cast the clicked view to TextView so its count can be rewritten.
        adapter.setOnChildClickListener(R.id.tv_video_list_like, (recyclerView, itemView, position) -> {
            toggleLike(position, (TextView) itemView);
        });
        adapter.setOnChildClickListener(R.id.tv_video_list_open_box, (recyclerView, itemView, position) -> {
            onOpenBoxClick(recyclerView, itemView, position);
        });
        adapter.setOnChildClickListener(R.id.iv_video_list_avatar, (recyclerView, itemView, position) -> {
            onAvatarClick(recyclerView, itemView, position);
        });
        adapter.setOnChildClickListener(R.id.iv_video_list_more, (recyclerView, itemView, position) -> {
            onMoreClick(recyclerView, itemView, position);
        });
        adapter.setOnChildClickListener(R.id.tv_video_list_comment, (recyclerView, itemView, position) -> {
            openComments(position, (TextView) itemView);
        });
        recyclerView.setAdapter(adapter);
        layoutManager.setViewPagerCallback(new ViewPagerCallback() {
            // A true b shows the no-more-data toast; selecting currentPosition again stops here,
            // before the load-more check and before the player start.
            @Override
            public void onPageSelected(int i, boolean b) {
                if (b) {
                    toast(getString(R.string.common_not_more_data));
                }
                if (getCurrentPosition(VideoListActivity.this) == i) return;

                // Loads more only when the item count is a multiple of 20 and the second-to-last
                // item is selected. With 40 items, selecting index 38 raises page and requests in
                // STATE_LOAD_MORE, while 37 items never trigger it. An empty adapter has a count
                // of 0, but no position equals -2.
                if ((getAdapter(VideoListActivity.this).getItemCount() % 20) == 0) {
                    if ((getAdapter(VideoListActivity.this).getItemCount() - 2) == i) {
                        nextPage(VideoListActivity.this);
                        loadState = STATE_LOAD_MORE;
                        VideoListActivity.requestVideoListStatic(VideoListActivity.this);
                    }
                }

                // releasePlayerAt starts the player found in RecyclerView child 0 after
                // preloading, and then the selected index is stored as currentPosition.
                releasePlayerAt(VideoListActivity.this, i);
                setCurrentPosition(VideoListActivity.this, i);
            }

            @Override
            public void onPageRelease(boolean b, int i) {
                // Only releasing the page at currentPosition stops playback; releasing any other
                // page leaves the player alone.
                if (getCurrentPosition(VideoListActivity.this) == i) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onLayoutReady() {
                // Finds the first item whose first image URL equals the video_url value and
                // defaults to 0, but releasePlayerAt works on child 0 whatever index is found.
                int currentIndex = 0;
                for (int i = 0; i < getAdapter(VideoListActivity.this).getCount(); i++) {
                    String img = getAdapter(VideoListActivity.this).getItem(i).getImagesUrl().get(0);
                    if (img.equals(getString("video_url"))) {
                        currentIndex = i;
                        break;
                    }
                }
                releasePlayerAt(VideoListActivity.this, currentIndex);
            }
        });

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull @NotNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull @NotNull View view) {
                // Releases playback only when the detached item holds the URL now playing in
                // Jzvd.CURRENT_JZVD and that player's screen is not 1; any other detach leaves the
                // current player running.
                Jzvd jzvd = view.findViewById(R.id.jtt_video_list_videoplayer);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    // 1 = fullscreen
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });


    }

    private void releasePlayer(int position) {
        // With no RecyclerView or no attached child there is nothing to start; position is never
        // read, and the player always comes from child 0.
        if (recyclerView == null || recyclerView.getChildAt(0) == null) {
            return;
        } else {
            JzvdStdTikTok jzvd = recyclerView.getChildAt(0).findViewById(R.id.jtt_video_list_videoplayer);
            if (jzvd != null) {
                jzvd.startVideoAfterPreloading();
            }
        }
    }

    /**
     * These static accessors over instance state are what the anonymous pager callback calls with
     * VideoListActivity.this.
     */
    public static VideoListAdapter getAdapter(VideoListActivity activity) {
        return activity.adapter;
    }

    public static void releasePlayerAt(VideoListActivity activity, int position) {
        activity.releasePlayer(position);
    }

    @CheckNetAnnotation
    @LogAnnotation
    public static void start(Context context, String url, int index) {
        // Packs the three arguments into a JoinPoint for LogAspect's around advice; the
        // VideoListTask closure carries the same arguments plus that JoinPoint.
        JoinPoint joinPoint = Factory.makeJP(startJoinPoint, null, null, new Object[]{context, url, index});
        try {
            LogAspect.aspectOf().aroundJoinPoint(new VideoListTask(new Object[]{context, url, index, joinPoint})
                    .linkClosureAndJoinPoint(65536), null);
        } catch (Throwable throwable) {
            // Any Throwable from the advice chain, checked or not, is rethrown wrapped in
            // RuntimeException, because start declares no exceptions.
            throw new RuntimeException(throwable);
        }
    }

    /** The CheckNetAnnotation layer: CheckNetAspect goes on into the body only with a network. */
    public static void startWithNetCheck(Context context, String url, int index, JoinPoint joinPoint) {
        // The closure's run body builds the launch intent with the video_url and index extras, the
        // same keys that initData and the list response read back.
        try {
            CheckNetAspect.aspectOf().aroundJoinPoint(new AroundClosure(new Object[]{joinPoint}) {
                @Override
                public Object run(Object[] args) {
                    Intent intent = new Intent(context, VideoListActivity.class);
                    intent.putExtra("video_url", url);
                    intent.putExtra("index", index);
                    // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a
                    // context that is not an Activity, such as an application context.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    return null;
                }
            }.linkClosureAndJoinPoint(65536), null);
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    public static int getCurrentPosition(VideoListActivity activity) {
        return activity.currentPosition;
    }

    public static int setCurrentPosition(VideoListActivity activity, int position) {
        return activity.currentPosition = position;
    }

    public static int nextPage(VideoListActivity activity) {
        // Post-increment: it returns the old page and leaves the field one higher, so page 3
        // returns 3 and becomes 4.
        return activity.page++;
    }

    public static String getLoadState(VideoListActivity activity) {
        return activity.loadState;
    }

    public static String setLoadState(VideoListActivity activity, String string) {
        return activity.loadState = string;
    }

    public static void requestVideoListStatic(VideoListActivity videoListActivity) {
        videoListActivity.requestVideoList();
    }

    public static void deleteDynamicById(VideoListActivity videoListActivity, int id) {
        videoListActivity.deleteDynamic(id);
    }

    private void toggleLike(int position, TextView textView) {
        // The item is captured at click time, and that same object is written back at the same
        // position after the request succeeds.
        DynamicData item = adapter.getItem(position);
        ((PostRequest) EasyHttp.j(this)
                .a(new DynamicLikeApi()
                        .setId(item.getId().toString())
                        .setType("bbs")))
                .s(new HttpCallback<HttpData<DynamicLikeApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<DynamicLikeApi.Bean> t) {
                        // The local state flips whatever the response body contains: isLike 0 with
                        // 9 likes becomes 1 with 10, the label shows RoomUtils.formatCountW(10)
                        // and the view is selected. A second tap reverses it.
                        if (item.getIsLike() == 0) {
                            item.setIsLike(1);
                            item.setLikes(item.getLikes() + 1);
                        } else {
                            item.setIsLike(0);
                            item.setLikes(item.getLikes() - 1);
                        }
                        textView.setText(RoomUtils.formatCountW(item.getLikes()));
                        if (item.getIsLike() == 0) {
                            textView.setSelected(false);
                        } else {
                            textView.setSelected(true);
                        }
                        adapter.getData().set(position, item);
                    }
                });
    }

    private void onOpenBoxClick(RecyclerView recyclerView, View itemView, int position) {
        // An open-box state of 1 leads to chat, but only with a non-empty Easemob username; any
        // other state opens the open-box screen with source "video".
        DynamicData item = adapter.getData().get(position);
        // 开箱状态
        if (item.getIsOpenBox() == 1) {
            if (TextUtils.isEmpty(item.getEasemobUsername())) {
                toast("该用户暂未注册环信账号");
                return;
            }
            ChatActivity.start(getActivity(), item.getEasemobUsername(), 1, item.getNickname());
        } else {
            OpenBoxActivity.start(getContext(), item.getUserId(), item.getNickname(), item.getAge(), item.getGender(), item.getAvatar(), item.getIsVerifyVideo(),
                "video", false);
            // 如果没开箱，打开开箱页面
        }
    }

    private void onBbsOpenBoxClick(RecyclerView recyclerView, View itemView, int position) {
        // Follows the same flow as onOpenBoxClick, except that the open-box screen gets source
        // "bbs".
        DynamicData item = adapter.getData().get(position);
        // 开箱状态
        if (item.getIsOpenBox() == 1) {
            if (TextUtils.isEmpty(item.getEasemobUsername())) {
                toast("该用户暂未注册环信账号");
                return;
            }
            ChatActivity.start(getActivity(), item.getEasemobUsername(), 1, item.getNickname());
        } else {
            OpenBoxActivity.start(getContext(), item.getUserId(), item.getNickname(), item.getAge(), item.getGender(), item.getAvatar(), item.getIsVerifyVideo(),
                "bbs", false);
            // 如果没开箱，打开开箱页面
        }
    }

    private void onAvatarClick(RecyclerView recyclerView, View itemView, int position) {
        DynamicData item = adapter.getData().get(position);
        // Opens the profile screen with the item's user id and open-box state, tagged "bbs".
        PersonalCenterActivity.start(getContext(), item.getUserId(), item.getIsOpenBox(), "bbs");
    }

    private void onMoreClick(RecyclerView recyclerView, View itemView, int position) {
        // The menu always holds exactly one entry: delete for the current user's own post and
        // report for anyone else's.
        ArrayList<String> data = new ArrayList<>();
        // user_id相同为本人
        if (RoomUtils.isCurrentUser(String.valueOf(adapter.getItem(position).getUserId()))) {
            data.add("删除");
        } else {
            data.add("举报");
        }

        new MenuDialogs.MenuDialog(this)
                .setItems(data)
                .setListener(new MenuDialogs.MenuListener<String>() {
                    @Override
                    public void onMenuItemSelected(BaseDialog dialog, int menuPosition, String item) {
                        // Dispatch goes by the entry text, so these labels must match the strings
                        // added above; position still refers to the item the menu was opened for.
                        switch (item) {
                            case "删除":
                                deleteDynamic(adapter.getItem(position).getId());
                                break;
                            case "举报":
                                FeedbackActivity.start(getContext(), String.valueOf(adapter.getItem(position).getId()), "bbs", "动态举报");
                                break;
                            default:

                        }
                    }
                })
                .show();
    }

    private void onCommentClick(RecyclerView recyclerView, View itemView, int position) {
        // Takes the same path as the comment button's click handler.
        openComments(position, (TextView) itemView);
    }

    private void openComments(int position, TextView textView) {
        // Fetches page 1 with 50 rows, and the dialog receives those rows together with the total
        // from the response.
        DynamicData item = adapter.getItem(position);
        ((PostRequest) EasyHttp.j(this)
                .a(new DynamicCommentsApi()
                        .setId(String.valueOf(item.getId()))
                        .setListRows("50")
                        .setPage("1")
                        .setType("bbs")))
                .s(new HttpCallback<HttpData<DynamicCommentsApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<DynamicCommentsApi.Bean> data) {
                        // Nothing is shown when data is null; the count listener keeps the item,
                        // the label and the adapter entry in step with the dialog's count.
                        if (data != null) {
                            ArrayList comments = new ArrayList<>();
                            comments.addAll(data.getData().getData());
                            new CommentDialogs.VideoCommentDialog(getContext())
                                    .showComments(item.getId(), data.getData().getTotal(), comments)
                                    .setCountListener(count -> {
                                        updateCommentCount(item, textView, position, count);
                                    })
                                    .show();
                        }
                    }
                });
    }

    private void updateCommentCount(DynamicListApi.Bean.DynamicData item, TextView textView, int position, int count) {
        // Stores the new count on the item, shows it through RoomUtils.formatCountW and writes the
        // item back at its position.
        item.setComments((long) count);
        textView.setText(RoomUtils.formatCountW(item.getComments()));
        adapter.getData().set(position, item);
    }

    /**
     * 请求视频列表
     */
    private void requestVideoList() {
        ((PostRequest) EasyHttp.j(this)
                .a(new DynamicListApi()
                        .setDefaultListRows()
                        .setPage(page + "")
                        .setSort("recommend")
                        .setType("video")
                        .setGender(pageSize + "")))
                .s(new HttpCallback<HttpData<DynamicListApi.Bean>>(this) {
                    // Request failures are reported, and a failed load more steps the page back.
                    // loadState keeps its value.
                    @Override
                    public void T0(Exception e) {
                        super.T0(e);
                        if (STATE_LOAD_MORE.equals(loadState)) {
                            page--;
                        }
                    }

                    @Override
                    public void J(HttpData<DynamicListApi.Bean> data) {
                        ArrayList<DynamicData> dataList = new ArrayList<>();
                        // In DEFAULT_STATE each matching row is inserted at index 0 and the rest
                        // are appended: rows A, B, C with B matching give B, A, C, and if two rows
                        // match, the later one ends up first. STATE_LOAD_MORE appends rows in
                        // server order, and any other state adds nothing.
                        switch (loadState) {
                            case DEFAULT_STATE:
                                for (int i = 0; i < data.getData().getData().size(); i++) {
                                    String url = data.getData().getData().get(i).getImagesUrl().get(0);
                                    if (url.equals(getString("video_url"))) {
                                        dataList.add(0, data.getData().getData().get(i));
                                    } else {
                                        dataList.add(data.getData().getData().get(i));
                                    }
                                }
                                adapter.addData(dataList);
                                break;
                            case STATE_LOAD_MORE:
                                dataList.addAll(data.getData().getData());
                                adapter.addData(dataList);
                                break;
                            default:
                        }
                    }
                });
    }

    private void deleteDynamic(int id) {
        ((PostRequest) EasyHttp.j(this)
                .a(new DynamicdelApi()
                        .setType("bbs")
                        .setId(String.valueOf(id))))
                .s(new HttpCallback<HttpData<DynamicdelApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<DynamicdelApi.Bean> data) {
                        // On success the server message is shown and the whole activity closes;
                        // the item is not removed from the list.
                        toast(data.getMessage());
                        finish();
                    }
                });
    }



}
