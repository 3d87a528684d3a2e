/*
 * Shows a paged list of video posts and lets the user open one or like it. initView wires the
 * refresh layout and adapter, and initData makes the first request and subscribes to the "sexType"
 * bus event. Refresh, load-more and that event each reset or advance the shared page and pageType
 * fields before calling requestList. Its callback appends the results and closes whichever refresh
 * gesture pageType names. Like clicks send a request, and its callback flips the item's like state
 * locally.
 */
package com.briretia.wadwzh.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briretia.wadwzh.R;
import app.aop.LogAnnotation;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.app.AppFragment;
import app.event.IndexTypePair;
import com.briretia.wadwzh.http.api.DynamicLikeApi;
import com.briretia.wadwzh.http.api.DynamicListApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.activity.VideoListActivity;
import com.briretia.wadwzh.ui.adapter.RecommendAdapter;
import com.briretia.wadwzh.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.ui.listener.VideoListTask;
import com.briretia.wadwzh.aop.LogAspect;

public class VideoListFragment extends AppFragment<AppActivity> implements OnRefreshLoadMoreListener {

    /**
     * Describes newInstance for LogAspect; it is built once in the static block and reused by
     * every newInstance call.
     */
    private static final JoinPoint.StaticPart newInstanceJoinPoint;

    static {
        Factory factory = new Factory("VideoListFragment.java", VideoListFragment.class);
        newInstanceJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "newInstance",
                "com.briretia.wadwzh.ui.fragment.VideoListFragment", "",
                "", "", "com.briretia.wadwzh.ui.fragment.VideoListFragment"), 53);
    }

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private RecommendAdapter adapter;

    /**
     * Records which gesture started the current request; it stays EMPTY for the first load and for
     * bus reloads, so those responses close no indicator and show no toast.
     */
    private String pageType = EMPTY;

    public static final String EMPTY = "";

    public static final String REFRESH_TYPE = "Refresh";

    public static final String LOAD_MORE_TYPE = "LoadMore";

    /**
     * Page number sent with each request, starting at 1; refresh and reload reset it to 1, and
     * load-more increments it.
     */
    private int page = 1;

    /**
     * Starts at 2 and is replaced by the type of an index-3 bus event; requestList sends it as the
     * gender value.
     */
    private int pageSize = 2;

    private StatusLayout statusLayout;

    @LogAnnotation
    public static VideoListFragment newInstance() {
        // Builds the join point here and runs construction through LogAspect's around advice with
        // a VideoListTask closure; any Throwable from the advice is rethrown wrapped in a
        // RuntimeException.
        JoinPoint joinPoint = Factory.makeJP(newInstanceJoinPoint, null, null);
        try {
            return (VideoListFragment) LogAspect.aspectOf().aroundJoinPoint(new VideoListTask(new Object[]{joinPoint})
                    .linkClosureAndJoinPoint(65536), null);
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    public static VideoListFragment createFragment(JoinPoint joinPoint) {
        return new VideoListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_list;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.rv_video_list);
        refreshLayout = findViewById(R.id.rl_video_list_refresh);
        statusLayout = findViewById(R.id.sl_video_list_status);

        // The fragment handles both pull-to-refresh and load-more itself, through onRefresh and
        // onLoadMore.
        refreshLayout.setOnRefreshLoadMoreListener(this);

        adapter = new RecommendAdapter(getAttachActivity());
        adapter.setOnItemClickListener((recyclerView, itemView, position) -> onItemClick(recyclerView, itemView, position));
        adapter.setOnChildClickListener(R.id.tv_dynamic_list_like, (recyclerView, itemView, position) -> likeItem(position));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        requestList();

        // Bound to this fragment as lifecycle owner; every event is passed to onReloadEvent, which
        // filters it.
        LiveEventBus.get("sexType", IndexTypePair.class)
                .observe(VideoListFragment.this, event -> onReloadEvent(event));
    }

    private void onReloadEvent(IndexTypePair event) {
        // Only index-3 events reload; clearing the list and resetting page and pageType makes the
        // response fill an empty list without a toast.
        if (event.index == 3) {
            pageSize = event.type;
            adapter.clearData();
            page = 1;
            pageType = EMPTY;
            requestList();
        }
    }

    /**
     * 请求列表数据
     */
    private void requestList() {
        ((PostRequest) EasyHttp.j(this)
                .a(new DynamicListApi()
                        .setDefaultListRows()
                        .setPage(page + "")
                        .setSort("recommend")
                        .setGender("2")
                        .setType("video")
                        .setGender(pageSize + "")))
                .s(new HttpCallback<HttpData<DynamicListApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<DynamicListApi.Bean> data) {
                        // Results are always appended, never replacing the list, so callers that
                        // want a fresh list must clear the adapter first, as onRefresh and
                        // onReloadEvent do.
                        ArrayList<DynamicListApi.Bean.DynamicData> list = new ArrayList<>();
                        list.addAll(data.getData().getData());
                        adapter.addData(list);
                        // An EMPTY pageType matches neither case, so the first load and reloads
                        // finish silently.
                        switch (pageType) {
                            case REFRESH_TYPE:
                                refreshLayout.finishRefresh();
                                toast(getString(R.string.common_refresh_complete));
                                break;
                            case LOAD_MORE_TYPE:
                                refreshLayout.finishLoadMore();
                                toast(getString(R.string.common_load_complete));
                                break;
                        }
                    }
                });
    }

    private void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        DynamicListApi.Bean.DynamicData item = adapter.getItem(position);
        // Opens the player with the item's first image URL and the current page number; the item
        // needs at least one URL, or get(0) throws.
        VideoListActivity.start(getContext(), item.getImagesUrl().get(0), page);
    }

    /**
     * item 中的 like 按钮点击事件
     *
     * @param position 点击的条目位置
     */
    private void likeItem(int position) {
        DynamicListApi.Bean.DynamicData item = adapter.getItem(position);
        ((PostRequest) EasyHttp.j(this).a(new DynamicLikeApi()
                .setId(item.getId().toString())
                .setType("bbs")
        )).s(new HttpCallback<HttpData<DynamicLikeApi.Bean>>(this) {
            @Override
            public void J(HttpData<DynamicLikeApi.Bean> data) {
                // Local state changes only inside the request's callback: for example, isLike 0
                // with 12 likes becomes isLike 1 with 13, and the reverse subtracts one.
                if (item.getIsLike() == 0) {
                    item.setIsLike(1);
                    item.setLikes(item.getLikes() + 1);
                } else {
                    item.setIsLike(0);
                    item.setLikes(item.getLikes() - 1);
                }
                // Finds the clicked item by reference instead of reusing position, because a
                // refresh can clear or reorder the list before the response. If the item is gone,
                // no row is updated.
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if (adapter.getItem(i) == item) {
                        adapter.setItem(i, item);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull @NotNull RefreshLayout layout) {
        // Cleared before the request so the appended response becomes the whole list.
        adapter.clearData();
        page = 1;
        pageType = REFRESH_TYPE;
        requestList();
    }

    @Override
    public void onLoadMore(@NonNull @NotNull RefreshLayout layout) {
        // Requests another page only when the item count is a multiple of 20. For example, 40
        // items fetch the next page, while 35 end with the no-more-data toast. An empty list (0)
        // also passes this check.
        if (adapter.getItemCount() % 20 == 0) {
            page = page + 1;
            pageType = LOAD_MORE_TYPE;
            requestList();
        } else {
            refreshLayout.finishLoadMore();
            toast(getString(R.string.common_not_more_data));
        }
    }
}
