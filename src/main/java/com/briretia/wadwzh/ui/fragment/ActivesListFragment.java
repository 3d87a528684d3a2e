/*
 * Shows a paged list of activity posts with pull-to-refresh and load-more, where the first load,
 * both gestures and a "sexType" bus event all end in loadData. loadData requests a page using
 * pageNum and categoryType and appends the returned items to the adapter. refreshMode records
 * which gesture started a request, so the response can close the matching indicator and show a
 * toast. Child clicks on an item open the box screen, open the personal center, or send a like
 * request whose response flips that item's like state in place. newInstance passes creation to
 * LogAspect with a join point, and createInstance stores the type string under the "Type"
 * argument.
 */
package com.briretia.wadwzh.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.PagingUtils;
import app.aop.LogAnnotation;
import app.ui.listener.ActivesListTask;
import app.event.IndexTypePair;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.aop.LogAspect;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.app.AppFragment;
import com.briretia.wadwzh.http.api.ActivityLikeApi;
import com.briretia.wadwzh.http.api.ActivityListApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.activity.OpenBoxActivity;
import com.briretia.wadwzh.ui.activity.PersonalCenterActivity;
import com.briretia.wadwzh.ui.adapter.ActivityAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;
import java.util.ArrayList;

public class ActivesListFragment extends AppFragment<AppActivity>
        implements OnRefreshLoadMoreListener {
    /**
     * The refreshMode value for loads not started by a gesture (the first load and a sexType
     * reload); the response then closes no indicator and shows no toast.
     */
    public static final String EMPTY_TYPE = "";
    public static final String REFRESH_TAG = "Refresh";
    public static final String LOAD_MORE_TAG = "LoadMore";
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;

    private ActivityAdapter adapter;
    /**
     * Set before each gesture-driven loadData call and read only when the response arrives; it is
     * not cleared afterwards, so it keeps the last mode until the next gesture or a sexType reload
     * sets it.
     */
    private String refreshMode = EMPTY_TYPE;
    /**
     * 1-based page sent with each list request; onLoadMore raises it before requesting, and T0
     * replaces it with the value PagingUtils.onPageFailed returns.
     */
    private int pageNum = 1;
    /**
     * Holds the "Type" argument read in getLayoutId; onSexTypeChanged compares it with the event
     * index plus one to decide whether the event is meant for this fragment.
     */
    private String type;

    /**
     * Sent as the gender of every list request; starts at 2 and is replaced by the type carried in
     * a matching sexType event.
     */
    private int categoryType = 2;

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.rl_actives_list_refresh);
        recyclerView = findViewById(R.id.rv_actives_list);
        noDataLayout = findViewById(R.id.box_layout_no_data_ll);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new ActivityAdapter(getAttachActivity());
        // Each child view id gets its own handler, and each handler reads the item at the clicked
        // adapter position when the click happens.
        adapter.setOnChildClickListener(R.id.tv_activity_open_box, this::onOpenBoxClick);
        adapter.setOnChildClickListener(R.id.tv_activity_list_like, (recyclerView, itemView, position) -> likeItem(position));
        adapter.setOnChildClickListener(R.id.iv_activity_avatar,this::onAvatarClick);
        recyclerView.setAdapter(adapter);
    }

    private void onAvatarClick(RecyclerView recyclerView, View itemView, int position) {
        // Passes the clicked item's user id and open-box flag, with "activity" as the source
        // label.
        PersonalCenterActivity.start(getContext(),adapter.getItem(position).getUserId(),adapter.getItem(position).getIsOpenBox(),"activity");
    }

    private void onLikeClick(RecyclerView recyclerView, View itemView, int position) {
        likeItem(position);
    }

    private void onOpenBoxClick(RecyclerView recyclerView, View itemView, int position) {
        OpenBoxActivity.start(getContext(), adapter.getItem(position).getUserId(),adapter.getItem(position).getNickname(), adapter.getItem(position).getAge(),
                adapter.getItem(position).getGender(),adapter.getItem(position).getAvatar(),adapter.getItem(position).getIsVerifyVideo(),"activity",false);
    }

    @Override
    public void initData() {
        // The first page is requested while refreshMode is still EMPTY_TYPE, so it closes no
        // indicator; the observer is tied to this fragment as its lifecycle owner.
        loadData();
        LiveEventBus.get("sexType", IndexTypePair.class).observe (this, type -> onSexTypeChanged(type));
    }

    private void onSexTypeChanged(IndexTypePair type) {
        // Only the fragment whose type matches the event index plus one reacts; when index is a
        // number, index 2 gives "3".
        if(this.type.equals(type.index+1+"")){
            categoryType = type.type;
            // Only the "3" fragment reloads at once: it clears the adapter and requests page 1
            // with no indicator. Other matching fragments only keep the new categoryType for their
            // next request.
            if(this.type.equals("3")){
                adapter.clearData();
                pageNum = 1;
                refreshMode = EMPTY_TYPE;
                loadData();
            }
        }
    }

    private void loadData() {
        EasyHttp.j(this)
                .a(new ActivityListApi().withDefaultListRows().setPage(pageNum + "").setGender(categoryType + ""))
                .s(new HttpCallback<HttpData<ActivityListApi.Bean>>(this) {
                    @Override
                    public void T0(Exception e) {
                        super.T0(e);
                        // On failure pageNum is handed to PagingUtils with the layout, so a page
                        // raised by onLoadMore can be taken back before the next attempt.
                        pageNum = PagingUtils.onPageFailed(refreshLayout, pageNum);
                    }

                    @Override
                    public void J(HttpData<ActivityListApi.Bean> result) {
                        ArrayList<ActivityListApi.Bean.ActivityData> objects = new ArrayList<>();
                        objects.addAll(result.getData().getData());
                        // Items are always appended, so a full reload has to clear the adapter
                        // before it requests page 1, as onRefresh and onSexTypeChanged do.
                        adapter.addData(objects);
                        // An empty list hides the list and shows the no-data layout. Otherwise the
                        // list is shown again.
                        if (adapter.getItemCount() <= 0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                        // Closes only the indicator that started this request; an EMPTY_TYPE load
                        // leaves the layout as it is.
                        switch (refreshMode) {
                            case EMPTY_TYPE: {
                                break;
                            }
                            case ActivesListFragment.REFRESH_TAG: {
                                refreshLayout.finishRefresh();
                                toast(getString(R.string.common_refresh_complete));
                                break;
                            }
                            case LOAD_MORE_TAG: {
                                refreshLayout.finishLoadMore();
                                toast(getString(R.string.common_load_complete));
                                break;
                            }
                        }
                    }
                });
    }


    private void likeItem(int position) {
        // The item and position are captured when the like is sent, and the response updates that
        // same object at that same position.
        ActivityListApi.Bean.ActivityData item = adapter.getItem(position);
        EasyHttp.j(this)
                .a(new ActivityLikeApi().setId(item.getId().toString())
                        .setType("activity"))
                .s(new HttpCallback<HttpData<ActivityListApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<ActivityListApi.Bean> result) {
                        // Toggles the item locally rather than reloading it: isLike 0 with 5 likes
                        // becomes 1 with 6, and isLike 1 with 6 likes becomes 0 with 5.
                        if(item.getIsLike() == 0){
                            item.setIsLike(1);
                            item.setLikes(item.getLikes()+1);
                        }else{
                            item.setIsLike(0);
                            item.setLikes(item.getLikes()-1);
                        }
                        adapter.setItem(position,item);
                    }
                });
    }

    /**
     * 刷新回调
     *
     * @param refreshLayout 刷新对象布局
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing the adapter and resetting to page 1 before loading makes the appended response
        // replace the old list.
        adapter.clearData();
        pageNum = 1;
        refreshMode = REFRESH_TAG;
        loadData();
    }

    /**
     * 加载更多回调
     *
     * @param refreshLayout 刷新对象布局
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A count that is a multiple of 20 is taken to mean the last page was full. With 40 items
        // the next page is requested; with 35 it stops and shows the no-more-data toast. With 0
        // items it also requests the next page.
        if (adapter.getItemCount() % 20 == 0) {
            pageNum++;
            refreshMode = LOAD_MORE_TAG;
            loadData();
        } else {
            this.refreshLayout.finishLoadMore();
            toast(getString(R.string.common_not_more_data));
        }

    }

    @Override
    public int getLayoutId() {
        // The type is taken from the arguments here, so it is set only after getLayoutId has run.
        type = getString("Type");
        return R.layout.fragment_actives_list;
    }

    /**
     * Builds a fragment whose "Type" argument holds the given type; the join point is not used in
     * the body.
     */
    public static final ActivesListFragment createInstance(String type, JoinPoint joinPoint){
        ActivesListFragment fragment = new ActivesListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @LogAnnotation
    public static ActivesListFragment newInstance(String type){
        try {
            // Builds the join point from staticPart, which the static initializer prepares, with
            // the type as its argument.
            JoinPoint joinPoint = Factory.makeJP(staticPart,null,null,type);
            LogAspect aspect = LogAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = new ActivesListTask(new Object[]{type,joinPoint}).linkClosureAndJoinPoint(65536);
            // The LogAnnotation is found by reflection on the first call and cached in a static
            // field for later calls.
            Annotation annotation = cachedAnnotation;
            if (annotation == null) {
                annotation = ActivesListFragment.class.getDeclaredMethod("newInstance", String.class)
                        .getAnnotation(LogAnnotation.class);
                cachedAnnotation = annotation;
            }
            // The aspect's return value becomes the fragment returned to the caller.
            return (ActivesListFragment) aspect.aroundJoinPoint(proceedingJoinPoint, (LogAnnotation) annotation);
        } catch (Throwable throwable) {
            // rethrow passes any Throwable on as it is, and the throw keyword here lets Java see
            // that the catch block does not fall through.
            throw rethrow(throwable);
        }
    }

    /**
     * Describes the newInstance method-execution join point; initJoinPoints fills it once, when
     * the class loads.
     */
    private static JoinPoint.StaticPart staticPart;
    private static Annotation cachedAnnotation;

    private static void initJoinPoints() {
        Factory factory_fac = new Factory("ActivesListFragment.java", ActivesListFragment.class);
        staticPart = factory_fac.makeSJP("method-execution",
                factory_fac.makeMethodSig("9", "newInstance", "com.briretia.wadwzh.ui.fragment.ActivesListFragment",
                        "java.lang.String", "type", "",
                        "com.briretia.wadwzh.ui.fragment.ActivesListFragment"), 55);
    }

    /**
     * 将受检异常原样抛出
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception be thrown without declaring or wrapping
        // it; the method never returns normally.
        throw (T) thrown;
    }

    static {
        // Runs when the class loads, so staticPart is set before any newInstance call.
        initJoinPoints();
    }
}
