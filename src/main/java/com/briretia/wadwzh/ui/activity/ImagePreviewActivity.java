package com.briretia.wadwzh.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.aop.LogAspect;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.ui.adapter.ImagePreviewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aop.LogAnnotation;
import app.ui.callback.ImagePreviewLauncher;

/**
 *    desc   : 查看大图：左右滑动翻看，从选中的那张开始
 */
public final class ImagePreviewActivity extends AppActivity {

    private static final String INTENT_KEY_IN_IMAGE_LIST = "imageList";
    private static final String INTENT_KEY_IN_IMAGE_INDEX = "imageIndex";

    private static final JoinPoint.StaticPart startJoinPoint;

    static {
        Factory factory = new Factory("ImagePreviewActivity.java", ImagePreviewActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start",
                "com.briretia.wadwzh.ui.activity.ImagePreviewActivity", "android.content.Context:java.util.List:int",
                "context:urls:index", "", "void"), 33);
    }

    public static void start(Context context, String url) {
        start(context, Collections.singletonList(url), 0);
    }

    @LogAnnotation
    public static void start(Context context, List<String> urls, int index) {
        JoinPoint joinPoint = Factory.makeJP(startJoinPoint, null, null, new Object[]{context, urls, index});
        try {
            LogAspect.aspectOf().aroundJoinPoint(new ImagePreviewLauncher(new Object[]{context, urls, index, joinPoint})
                    .linkClosureAndJoinPoint(65536), null);
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    public static void start(Context context, List<String> urls, int index, JoinPoint joinPoint) {
        if (urls == null || urls.isEmpty()) return;
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra(INTENT_KEY_IN_IMAGE_LIST, new ArrayList<>(urls));
        intent.putExtra(INTENT_KEY_IN_IMAGE_INDEX, Math.max(0, Math.min(index, urls.size() - 1)));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private RecyclerView mPagerView;
    private TextView mIndicatorView;
    private ImagePreviewAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.image_preview_activity;
    }

    @Override
    public void initView() {
        mPagerView = findViewById(R.id.rv_image_preview_pager);
        mIndicatorView = findViewById(R.id.tv_image_preview_indicator);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mPagerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(mPagerView);
        mPagerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && position >= 0) showIndex(position);
            }
        });
        mAdapter = new ImagePreviewAdapter(this);
        // 点按大图返回
        mAdapter.setOnItemClickListener((rv, itemView, position) -> finish());
        mPagerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        List<String> images = getIntent().getStringArrayListExtra(INTENT_KEY_IN_IMAGE_LIST);
        if (images == null || images.isEmpty()) {
            finish();
            return;
        }
        mAdapter.setData(images);
        int index = getInt(INTENT_KEY_IN_IMAGE_INDEX);
        mPagerView.scrollToPosition(index);
        showIndex(index);
    }

    /** 当前是第几张，如 2/5 */
    private void showIndex(int index) {
        mIndicatorView.setText((index + 1) + "/" + mAdapter.getItemCount());
    }
}
