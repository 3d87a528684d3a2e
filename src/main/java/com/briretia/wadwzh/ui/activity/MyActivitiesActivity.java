/*
 * Lists the user's own posts in a refreshable list, 20 rows a page; the user id comes from
 * SpConfigUtils, and the type string the screen was started with chooses dynamics or activities.
 * initView wires pull-to-refresh to page 1 and load-more to the next page, and both go through
 * loadList. initData sets the title from the type and then loads page 1. start hands its arguments
 * to LogAspect, and launch builds the Intent that carries the type under EXTRA_TYPE.
 */
package com.briretia.wadwzh.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.common.PagingUtils;
import app.aop.LogAnnotation;
import app.ui.callback.MyActivitiesLaunchTask;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.aop.LogAspect;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.DynamicListApi;
import com.briretia.wadwzh.http.api.MindDynaApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.adapter.DynamicListAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.annotation.Annotation;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * desc : 我的动态页面
 */
public class MyActivitiesActivity extends AppActivity {

    /**
     * Key under which launch stores the type; initTitle and loadList read it back through
     * getString.
     */
    private static final String EXTRA_TYPE = "type";

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private DynamicListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_activities;
    }

    @Override
    public void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.rl_my_activities_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.rv_my_activities_list);
        adapter = new DynamicListAdapter(this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> {
            // Refresh restarts at page 1, which loadList's callback treats as a replace. Load-more
            // increments page first so that the request asks for the next page.
            page = 1;
            loadList();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            page++;
            loadList();
        });
    }

    /**
     * Shared by both listeners and by the callback, which compares it with 1 to choose setData or
     * addData.
     */
    private int page = 1;

    /**
     * My own posts of the type the screen shows ("dynamic": dynamics, else activities), 20 a page:
     * page 1 replaces the list, later pages are appended.
     */
    private void loadList() {
        EasyHttp.j(this).a(new MindDynaApi()
                .setType("dynamic".equals(getString(EXTRA_TYPE)) ? "bbs" : "activity")
                .setUserId(SpConfigUtils.getUserId() + "")
                .setListRows("20")
                .setPage(page + ""))
                .s(new HttpCallback<HttpData<DynamicListApi.Bean>>(this) {
                    @Override
                    public void T0(Exception e) {
                        super.T0(e);
                        // On failure, page is reassigned from PagingUtils.onPageFailed, which also
                        // receives refreshLayout.
                        page = PagingUtils.onPageFailed(refreshLayout, page);
                    }

                    @Override
                    public void J(HttpData<DynamicListApi.Bean> data) {
                        if (page == 1) {
                            adapter.setData(data.getData().getData());
                        } else {
                            adapter.addData(data.getData().getData());
                        }
                        // Both indicators are closed whichever action started the load, so this
                        // one callback serves both refresh and load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public void initData() {
        // The title is set before the first request starts; both steps read the same EXTRA_TYPE
        // value.
        initTitle();
        loadList();
    }

    /**
     * @desc 初始化标题
     */
    private void initTitle() {
        new ArrayList<>();
        String type = getString(EXTRA_TYPE);
        // "dynamic" gives the title 我的动态. Every other type gives 我的活动, which matches the
        // "activity" request type chosen in loadList.
        if (type.equals("dynamic")) {
            setTitle("我的动态");
        } else {
            setTitle("我的活动");
        }

    }

    @LogAnnotation
    public static void start(Context context, String type) {
        // runs the launch through LogAspect
        try {
            // Builds the runtime join point from the static joinPoint and the arguments, packs
            // them into MyActivitiesLaunchTask and hands it to LogAspect. The annotation is looked
            // up by reflection once and then cached in the static field.
            JoinPoint point = Factory.makeJP(joinPoint, null, null, context, type);
            LogAspect aspect = LogAspect.aspectOf();
            Object[] args = {context, type, point};
            ProceedingJoinPoint proceedingPoint = new MyActivitiesLaunchTask(args).linkClosureAndJoinPoint(65536);
            Annotation cached = annotation;
            if (cached == null) {
                cached = MyActivitiesActivity.class.getDeclaredMethod("start", Context.class, String.class)
                        .getAnnotation(LogAnnotation.class);
                annotation = cached;
            }
            aspect.aroundJoinPoint(proceedingPoint, (LogAnnotation) cached);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public static final void launch(Context context, String type, JoinPoint jp) {
        Intent intent = new Intent(context, MyActivitiesActivity.class);
        // Puts type under EXTRA_TYPE, where initTitle and loadList read it.
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }


    static {
        initJoinPoints();
    }

    private static JoinPoint.StaticPart joinPoint;
    private static Annotation annotation;

    private static void initJoinPoints() {
        Factory factory = new Factory("MyActivitiesActivity.java", MyActivitiesActivity.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.briretia.wadwzh.ui.activity.MyActivitiesActivity", "android.content.Context:java.lang.String", "context:type", "", "void"), 32);
    }

    /**
     * Throws any Throwable unchanged, checked ones included, because the cast to T is erased. The
     * return type only lets the caller write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
