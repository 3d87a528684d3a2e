/*
 * Loads a two-column staggered feed of "bbs" posts, sorted by "recommend", one page at a time into
 * a RecommendAdapter with pull-to-refresh and load-more. initData sends the first request and
 * subscribes to the "sexType" bus. Refresh, load-more and a filter change each adjust page,
 * refreshMode or pageSize and then call requestList. Its callback appends the rows, toggles the
 * empty view and finishes the matching refresh state. Tapping a like view toggles the like once
 * the response arrives, and tapping a row opens DynamicDetailsActivity.
 */
package com.briretia.wadwzh.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.event.IndexTypePair;
import app.aop.LogAnnotation;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.app.AppFragment;
import com.briretia.wadwzh.http.api.DynamicLikeApi;
import com.briretia.wadwzh.http.api.DynamicListApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.activity.DynamicDetailsActivity;
import com.briretia.wadwzh.ui.adapter.RecommendAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.ui.listener.DynamicListTask;
import com.briretia.wadwzh.aop.LogAspect;

public class DynamicListFragment extends AppFragment<AppActivity> implements OnRefreshLoadMoreListener {

    /**
     * Static join-point description that the static block builds once and every newInstance call
     * reuses.
     */
    private static final JoinPoint.StaticPart newInstanceJoinPoint;

    static {
        Factory factory = new Factory("DynamicListFragment.java", DynamicListFragment.class);
        newInstanceJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "newInstance",
                "com.briretia.wadwzh.ui.fragment.DynamicListFragment", "",
                "", "", "com.briretia.wadwzh.ui.fragment.DynamicListFragment"), 39);
    }

    @LogAnnotation
    public static DynamicListFragment newInstance() {
        // Creation goes through LogAspect.aroundJoinPoint with a DynamicListTask that wraps the
        // join point. The result is cast to DynamicListFragment, and any Throwable from the advice
        // is rethrown wrapped in a RuntimeException.
        JoinPoint joinPoint = Factory.makeJP(newInstanceJoinPoint, null, null);
        try {
            return (DynamicListFragment) LogAspect.aspectOf().aroundJoinPoint(new DynamicListTask(new Object[]{joinPoint})
                    .linkClosureAndJoinPoint(65536), null);
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    /**
     * Ignores its JoinPoint argument and returns a new fragment on each call.
     */
    public static DynamicListFragment newFragment(JoinPoint joinPoint) {
        return new DynamicListFragment();
    }

    /**
     * Sent as the sort parameter of every list request.
     */
    private String tabType = "recommend";

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private RecommendAdapter adapter;

    /**
     * Chooses which completion the callback in requestList reports. It is not reset after a
     * response, so it keeps its last value until onRefresh, onLoadMore or onSexTypeChanged sets it
     * again.
     */
    private String refreshMode = DEFAULT_MODE;
    public static final String DEFAULT_MODE = "";
    public static final String REFRESH_MODE = "Refresh";
    public static final String LOAD_MORE_MODE = "LoadMore";

    /**
     * Page number sent with each request, counted from 1; both a refresh and a filter change reset
     * it to 1.
     */
    private int page = 1;
    /**
     * Sent as the gender parameter; it starts at 2 and takes the type from each IndexTypePair
     * whose index is 0.
     */
    private int pageSize = 2;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic_recommend;
    }

    @Override
    public void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.rl_dynamic_list_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.rv_dynamic_list);
        emptyLayout = (LinearLayout) findViewById(R.id.box_layout_no_data_ll);

        refreshLayout.setOnRefreshLoadMoreListener(this);

        tabType = "recommend";

        adapter = new RecommendAdapter(getAttachActivity());
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter.setOnChildClickListener(R.id.tv_dynamic_list_like, (recyclerView, childView, position) -> {
            onLikeClick(position);
        });
        adapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            onItemClick(recyclerView, itemView, position);
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        requestList();

        // Pairs posted by DynamicFragment.onRightClick arrive here, observed with this fragment as
        // the lifecycle owner.
        com.jeremyliao.liveeventbus.LiveEventBus.get("sexType", IndexTypePair.class)
                .observe(this, pair -> onSexTypeChanged(pair));
    }

    @Override
    public void onRefresh(@NonNull @NotNull RefreshLayout refreshTarget) {
        // Clearing first means the list is rebuilt from page 1 rather than appended to.
        adapter.clearData();
        page = 1;
        refreshMode = REFRESH_MODE;
        requestList();
    }

    @Override
    public void onLoadMore(@NonNull @NotNull RefreshLayout refreshTarget) {
        // An item count that is a multiple of 20 is taken to mean the last page was full. Example:
        // 40 items request page 3, while 37 items finish the load and toast that there is no more
        // data. An empty adapter (0 items) also requests the next page.
        if (adapter.getItemCount() % 20 == 0) {
            page++;
            refreshMode = LOAD_MORE_MODE;
            requestList();
        } else {
            refreshLayout.finishLoadMore();
            toast(getString(R.string.common_not_more_data));
        }
    }

    private void requestList() {
        ((PostRequest) EasyHttp.j(this).a(new DynamicListApi().setDefaultListRows()
                .setPage("" + page)
                .setSort(tabType)
                .setType("bbs")
                .setGender(""+pageSize))).s(new HttpCallback<HttpData<DynamicListApi.Bean>>(this) {
            @Override
            public void J(HttpData<DynamicListApi.Bean> bean) {
                // The response rows are copied into a new list before they are appended to the
                // adapter.
                ArrayList<DynamicListApi.Bean.DynamicData> dataList = new ArrayList<>();
                dataList.addAll(bean.getData().getData());

                // The empty view replaces the list only when page 1 comes back empty; an empty
                // later page leaves the current rows visible.
                if (page == 1 && dataList.size() <= 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                adapter.addData(dataList);
                // DEFAULT_MODE, used for the first load and for filter changes, appends rows
                // without finishing any refresh animation or showing a toast.
                switch (refreshMode) {
                    case REFRESH_MODE:
                        refreshLayout.finishRefresh();
                        toast(getString(R.string.common_refresh_complete));
                        break;
                    case LOAD_MORE_MODE:
                        refreshLayout.finishLoadMore();
                        toast(getString(R.string.common_load_complete));
                        break;
                    case DEFAULT_MODE:
                    default:
                        break;
                }
            }
        });
    }

    private void onLikeClick(int position) {
        // The item is captured at click time, so the toggle below changes this object even if the
        // list changes before the response arrives.
        DynamicListApi.Bean.DynamicData item = adapter.getItem(position);

        ((PostRequest) EasyHttp.j(this).a(new DynamicLikeApi()
                .setId(item.getId().toString())
                .setType("bbs"))).s(new HttpCallback<HttpData<DynamicLikeApi.Bean>>(this) {

            @Override
            public void J(HttpData<DynamicLikeApi.Bean> bean) {
                // Runs only when J is called. A value of 0 means not liked; any other value counts
                // as liked and is set back to 0 with the count reduced by one. Example: isLike 0
                // and likes 5 become 1 and 6.
                if (item.getIsLike() == 0) {
                    item.setIsLike(1);
                    item.setLikes(item.getLikes()+1);
                } else {
                    item.setIsLike(0);
                    item.setLikes(item.getLikes()-1);
                }
                adapter.setItem(position, item);
            }
        });
    }

    private void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Rows without an easemob username stop here with a toast; the details screen takes that
        // name as its last argument.
        if (TextUtils.isEmpty(adapter.getItem(position).getEasemobUsername())) {
            toast("该用户暂未注册环信账号");
            return;
        }
        DynamicDetailsActivity.start(getContext(),
                adapter.getItem(position).getId(),
                "bbs",
                adapter.getItem(position).getIsVerifyVideo(),
                adapter.getItem(position).getIsOpenBox(),
                adapter.getItem(position).getEasemobUsername());
    }

    private void onSexTypeChanged(IndexTypePair pair) {
        // Only index 0, the page DynamicFragment adds first, reacts; a pair from any other page is
        // ignored.
        if (pair.index == 0) {
            pageSize = pair.type;
            adapter.clearData();
            page = 1;
            refreshMode = DEFAULT_MODE;
            requestList();
        }
    }
}
