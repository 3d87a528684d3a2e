/*
 * Shows a voice room's blacklist in pages of 20 and lets a listed user be taken off it.
 * loadBlackList requests page pageNumber for the room id extra and appends the rows to the
 * adapter. onRefresh clears the adapter and restarts at page 1, while onLoadMore advances the page
 * only when the row count is a multiple of 20. loadMode records which gesture started the request
 * so the matching refresh-layout indicator is finished afterwards. Tapping an item's
 * tv_room_blacklist_wheat child removes that user, drops the row and triggers a refresh, and start
 * and startChecked launch the screen through LogAspect and CheckNetAspect.
 */
package com.briretia.wadwzh.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.PagingUtils;
import app.aop.CheckNetAnnotation;
import app.aop.LogAnnotation;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.VoiceRoomBlackListApi;
import com.briretia.wadwzh.http.api.VoiceRoomMemberRoomApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.adapter.VoiceRoomBlackListAdapter;
import com.briretia.wadwzh.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.ui.callback.VoiceRoomBlackListLauncher;
import com.briretia.wadwzh.aop.LogAspect;
import com.briretia.wadwzh.aop.CheckNetAspect;
import org.aspectj.runtime.internal.AroundClosure;

/**
 *    desc   : 语聊房间黑名单界面
 */
public class VoiceRoomBlackListActivity extends AppActivity
        implements OnRefreshLoadMoreListener {

    private static final JoinPoint.StaticPart startJoinPoint;

    static {
        Factory factory = new Factory("VoiceRoomBlackListActivity.java", VoiceRoomBlackListActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start",
                "com.briretia.wadwzh.ui.activity.VoiceRoomBlackListActivity", "android.content.Context:java.lang.String",
                "context:id", "", "void"), 156);
    }

    /**
     * Values for loadMode; EMPTY_MODE, the starting value, means no indicator needs finishing.
     */
    public static final String EMPTY_MODE = "";
    public static final String REFRESH_MODE = "Refresh";
    public static final String LOAD_MORE_MODE = "LoadMore";
    private StatusLayout statusLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private VoiceRoomBlackListAdapter adapter;
    /**
     * 1-based page sent with each request; onLoadMore raises it, and a failed request replaces it
     * with the value PagingUtils.onPageFailed returns.
     */
    private int pageNumber = 1;
    /**
     * Set just before each paged request and read in the J override; it is never reset to
     * EMPTY_MODE, so it holds the mode of the most recent gesture.
     */
    private String loadMode = EMPTY_MODE;

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_room_black_list;
    }

    @Override
    public void initView() {
        statusLayout = findViewById(R.id.hl_room_blacklist_hint);
        refreshLayout = findViewById(R.id.rl_room_blacklist_refresh);
        recyclerView = findViewById(R.id.rv_room_blacklist_list);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new VoiceRoomBlackListAdapter(this);
        adapter.setOnChildClickListener(R.id.tv_room_blacklist_wheat, this::onItemClick);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadBlackList();
    }

    // Pull to refresh: reload from the first page
    @Override
    public void onRefresh(@NonNull @org.jetbrains.annotations.NotNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        // The adapter is emptied first because the J override only appends, so page 1 would
        // otherwise follow the old rows.
        adapter.clearData();
        pageNumber = 1;
        loadMode = REFRESH_MODE;
        loadBlackList();
    }

    // Load more: request the next page only while the last page was full
    @Override
    public void onLoadMore(@NonNull @org.jetbrains.annotations.NotNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
            // Uses the row count as a page-full test: 40 rows gives 40 % 20 == 0, so page 3 is
            // requested; 35 rows means the last page was short, so the indicator stops with a
            // no-more-data toast.
            if (adapter.getItemCount() % 20 == 0) {
                pageNumber++;
                loadMode = LOAD_MORE_MODE;
                loadBlackList();
            } else {
                refreshLayout.finishLoadMore();
                toast(getString(R.string.common_not_more_data));
            }

    }

    private void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        removeFromBlackList(position);
    }

    private void removeFromBlackList(final int position) {
        // Sends the row's userId as member id with event "blacklist" for the room id extra.
        com.hjq.http.EasyHttp.j(this).a(new VoiceRoomMemberRoomApi()
                .setRoomId(getString("id"))
                .setEvent("blacklist")
                .setMemberId(""+adapter.getItem(position).getUserId()))
                .s(new com.hjq.http.listener.HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void J(HttpData<String> data) {
                        if (data != null){
                            // The row is removed locally, then autoRefresh on the layout reloads
                            // the list from page 1 through onRefresh.
                            adapter.removeItem(position);
                            toast("移除成功");
                            refreshLayout.autoRefresh();
                        }
                    }
                });
    }
    private void loadBlackList() {
        // Asks for 20 rows of page pageNumber; this 20 must stay in step with the modulus in
        // onLoadMore.
        com.hjq.http.EasyHttp.j(this).a(new VoiceRoomBlackListApi().setRoomId(getString("id")).setEvent("blacklist").setListRows("20").setPage(String.valueOf(pageNumber))).
                s(new com.hjq.http.listener.HttpCallback<HttpData<VoiceRoomBlackListApi.Bean>>(this) {

                    @Override
                    public void T0(Exception e) {
                        super.T0(e);
                        // On failure, pageNumber is replaced by what PagingUtils.onPageFailed
                        // returns for the refresh layout and the current page.
                        pageNumber = PagingUtils.onPageFailed(refreshLayout, pageNumber);
                    }

                    @Override
                    public void J(HttpData<VoiceRoomBlackListApi.Bean> data) {
                        List<VoiceRoomBlackListApi.Bean.VoiceRoomBlackData> list = new ArrayList<>();
                        list.addAll(data.getData().getData());
                        // Rows are appended with addData rather than replaced, which is what lets
                        // load-more pages accumulate.
                        adapter.addData(list);

                        // The "no data" toast appears only for an empty first page; an empty later
                        // page adds nothing without notice.
                        if (pageNumber == 1 && list.size() == 0) {
                            toast("暂无数据");
                        }
                        // Finishes the indicator that matches the gesture which started this load,
                        // with a completion toast.
                        switch (loadMode) {
                            case REFRESH_MODE:
                                refreshLayout.finishRefresh();
                                toast(getString(R.string.common_refresh_complete));
                                break;
                            case LOAD_MORE_MODE:
                                refreshLayout.finishLoadMore();
                                toast(getString(R.string.common_load_complete));
                                break;
                            case EMPTY_MODE:
                            default:
                                break;
                        }
                    }
                });
    }
    @CheckNetAnnotation
    @LogAnnotation
    public static void start(Context context,String id) {
        // The join point carries start's static signature with context and id, passed to LogAspect
        // inside a VoiceRoomBlackListLauncher closure; any Throwable comes back wrapped in a
        // RuntimeException.
        JoinPoint joinPoint = Factory.makeJP(startJoinPoint, null, null, context, id);
        try {
            LogAspect.aspectOf().aroundJoinPoint(new VoiceRoomBlackListLauncher(new Object[]{context, id, joinPoint})
                    .linkClosureAndJoinPoint(65536), null);
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    /** The CheckNetAnnotation layer: CheckNetAspect goes on into the body only with a network. */
    public static void startChecked(Context context, String id, JoinPoint joinPoint) {
        try {
            CheckNetAspect.aspectOf().aroundJoinPoint(new AroundClosure(new Object[]{joinPoint}) {
                @Override
                public Object run(Object[] args) {
                    Intent intent = new Intent(context, VoiceRoomBlackListActivity.class);
                    // This extra is what getString("id") reads for every request on this screen.
                    intent.putExtra("id", id);
                    // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start the screen.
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
}
