/*
 * Shows a vertical, page-snapping list of videos, each starting to play as soon as its page is
 * bound, with a caption built from the page position. newInstance sends creation through
 * LogAspect's around advice, using a static join point that is prepared once in the static block.
 * initView must run before initData, because initData attaches the snap helper, layout manager and
 * adapter to the recyclerView that initView looks up. The list is filled with a fixed set of four
 * video addresses. A scroll listener stores the snapped position in currentPosition whenever
 * scrolling settles.
 */
package com.briretia.wadwzh.ui.fragment;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.briretia.wadwzh.R;
import app.aop.LogAnnotation;
import com.briretia.wadwzh.app.AppActivity;
import com.hjq.base.BaseAdapter;
import com.briretia.wadwzh.app.AppAdapter;
import com.briretia.wadwzh.app.AppFragment;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.ui.listener.DouTask;
import com.briretia.wadwzh.aop.LogAspect;

public class DouFragment extends AppFragment<AppActivity> {

    /**
     * Built once when the class loads and reused by every newInstance call to describe the same
     * method-execution join point.
     */
    private static final JoinPoint.StaticPart newInstanceJoinPoint;

    static {
        Factory factory = new Factory("DouFragment.java", DouFragment.class);
        newInstanceJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "newInstance",
                "com.briretia.wadwzh.ui.fragment.DouFragment", "",
                "", "", "com.briretia.wadwzh.ui.fragment.DouFragment"), 39);
    }

    private List<String> videoUrls;
    private RecyclerView recyclerView;
    private PagerSnapHelper snapHelper;
    private VideoAdapter videoAdapter;
    private LinearLayoutManager layoutManager;
    private int currentPosition;

    @LogAnnotation
    public static DouFragment newInstance() {
        // The join point gets null for both this and target, since newInstance is static.
        JoinPoint joinPoint = Factory.makeJP(newInstanceJoinPoint, null, null);
        try {
            // A DouTask closure wraps the join point and goes to LogAspect's around advice, and
            // the advice's result is cast back to DouFragment.
            return (DouFragment) LogAspect.aspectOf().aroundJoinPoint(new DouTask(new Object[]{joinPoint})
                    .linkClosureAndJoinPoint(65536), null);
        } catch (Throwable throwable) {
            // Any Throwable from the advice is rethrown unchecked, so callers need no throws
            // clause.
            throw new RuntimeException(throwable);
        }
    }

    /**
     * Builds a fresh fragment and ignores the join point it is given.
     */
    public static DouFragment createFragment(JoinPoint joinPoint) {
        return new DouFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dou;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.rv_fragment_dou);
    }

    @Override
    public void initData() {

        videoUrls = new ArrayList<>();
        videoUrls.add("https://v-cdn.zjol.com.cn/280443.mp4");
        videoUrls.add("https://v-cdn.zjol.com.cn/276982.mp4");
        videoUrls.add("https://v-cdn.zjol.com.cn/276984.mp4");
        videoUrls.add("https://v-cdn.zjol.com.cn/276985.mp4");
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        videoAdapter = new VideoAdapter(getContext());
        // Vertical and not reversed, so with the PagerSnapHelper attached above, each item snaps
        // into place like a full page.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(videoAdapter);

        // Each bound row takes its own address from this list by its position.
        videoAdapter.setData(videoUrls);
        // 添加RecyclerView滚动监听器
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动停止时记录当前吸附的视频位置
                    int position = recyclerView.getChildAdapterPosition(snapHelper.findSnapView(layoutManager));
                    currentPosition = position;
                }

            }
        });
    }


    /**
     * An inner, non-static class that builds the same VideoViewHolder for every view type, since
     * the list uses one row layout.
     */
    public class VideoAdapter extends AppAdapter<String> {

        public VideoAdapter(@NonNull @NotNull Context context) {
            super(context);
        }

        @NonNull
        @NotNull
        @Override
        public VideoAdapter.VideoViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            return new VideoAdapter.VideoViewHolder();
        }

        public final class VideoViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

            /**
             * Both views are looked up by id while the holder is constructed, inside the
             * item_dou_video_list layout that the private constructor passes to super.
             */
            public JzvdStd player = findViewById(R.id.mp_video);
            public TextView titleView = findViewById(R.id.tv_title);

            @Override
            public void onBindView(int position) {
                // Each bind sets up the player with the item at this position and starts it right
                // away; position 0 gets the caption 第0个视频, so captions count from zero.
                player.setUp(getItem(position), "第" + position + "个视频");
                player.startVideo();
                titleView.setText("第" + position + "个视频");
            }


            private VideoViewHolder() {
                super(R.layout.item_dou_video_list);
            }
        }
    }
}
