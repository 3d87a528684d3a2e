/*
 * Shows a room's star ranking for one period: a three-slot podium for the first three entries and
 * a RecyclerView for the rest. start builds a join point for its own call and hands context,
 * roomId and that join point to LogAspect inside a StarRankTask, while startWithNetCheck runs the
 * Intent launch inside CheckNetAspect. On the screen, initView binds the views and creates
 * rankList and the adapter, then initData takes roomId and loads the ranking. Each tab click
 * changes rankPeriod and loads again. Every load posts a StarRankApi request with roomId,
 * rankPeriod and rankType, and J, overridden on the HttpCallback, redraws the podium and the rows
 * from the returned list.
 */
package com.briretia.wadwzh.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.aop.CheckNetAnnotation;
import app.aop.LogAnnotation;
import app.imageload.ImageLoader;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.StarRankApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.adapter.StarRankAdapter;
import com.briretia.wadwzh.ui.bean.StarRankBean;

import java.util.ArrayList;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.ui.callback.StarRankTask;
import com.briretia.wadwzh.aop.LogAspect;
import com.briretia.wadwzh.aop.CheckNetAspect;
import org.aspectj.runtime.internal.AroundClosure;

/**
 *    desc   : 明星榜单
 */
public class StarRankActivity extends AppActivity {

    /**
     * Static description of start(Context, String), built once when the class loads and reused by
     * every call to start to create that call's JoinPoint.
     */
    private static final JoinPoint.StaticPart startJoinPoint;

    static {
        // The Factory is tied to this class so the signature it records names StarRankActivity as
        // the declaring type.
        Factory factory = new Factory("StarRankActivity.java", StarRankActivity.class);
        // Records start as a method execution taking a Context named context and a String named
        // roomId and returning void, matching the declaration below.
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start",
                "com.briretia.wadwzh.ui.activity.StarRankActivity", "android.content.Context:java.lang.String",
                "context:roomId", "", "void"), 81);
    }

    /**
     * Key under which startWithNetCheck puts the room id into the launch Intent; initData reads
     * roomId back with the same key.
     */
    public static final String ROOM_ID = "roomId";

    private String roomId;
    /**
     * Never reassigned in this class, so every request asks for the "wealth" ranking; only the
     * period changes.
     */
    private String rankType = "wealth";
    /**
     * Starts as "day", so the first load from initData asks for the daily ranking; onClick
     * switches it to "day", "week" or "total".
     */
    private String rankPeriod = "day";

    /**
     * The three period tabs; onClick restyles all three on every switch so that exactly one looks
     * selected.
     */
    private TextView dayTab,weekTab,totalTab;

    /**
     * Containers for podium slots 1 to 3; J toggles their visibility by how many entries came
     * back.
     */
    private LinearLayout top2Layout,top1Layout,top3Layout;

    private ImageView top3IconView,top2IconView,top1IconView;
    private TextView top1UsernameView,top2UsernameView,top3UsernameView;

    private TextView top2NumberView,top1NumberView,top3NumberView;

    private TextView top2AgeView, top1AgeView, top3AgeView;

    private ImageView top2SexView,top1SexView,top3SexView;

    /**
     * Rows shown below the podium, holding entries from index 3 onward; the same instance is given
     * to the adapter constructor and passed again to A1 after each change.
     */
    private List<StarRankBean.DataBean> rankList;
    private RecyclerView rankRecyclerView;
    private StarRankAdapter adapter;

    @CheckNetAnnotation
    @LogAnnotation
    public static void start(Context context, String roomId) {
        // start is static, so the join point has no this or target object; its arguments are the
        // same context and roomId the caller passed.
        JoinPoint joinPoint = Factory.makeJP(startJoinPoint, null, null, context, roomId);
        try {
            // The StarRankTask carries the raw arguments together with the join point, so
            // LogAspect's around advice has both the call data and the signature.
            LogAspect.aspectOf().aroundJoinPoint(new StarRankTask(new Object[]{context, roomId, joinPoint})
                    .linkClosureAndJoinPoint(65536), null);
        } catch (Throwable throwable) {
            // Any Throwable from the advice chain is rethrown unchecked, because start declares no
            // checked exceptions.
            throw new RuntimeException(throwable);
        }
    }

    /** The CheckNetAnnotation layer: CheckNetAspect goes on into the body only with a network. */
    public static void startWithNetCheck(Context context, String roomId, JoinPoint joinPoint) {
        try {
            // The closure body is the real launch; CheckNetAspect decides whether run is reached.
            CheckNetAspect.aspectOf().aroundJoinPoint(new AroundClosure(new Object[]{joinPoint}) {
                @Override
                public Object run(Object[] args) {
                    Intent intent = new Intent(context, StarRankActivity.class);
                    intent.putExtra(ROOM_ID, roomId);
                    // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a
                    // context that is not an Activity, such as an application or service context;
                    // an Activity caller keeps its current task.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    return null;
                }
            }.linkClosureAndJoinPoint(65536), null);
        } catch (Throwable throwable) {
            // Same unchecked rethrow as in start, so a failure inside CheckNetAspect reaches the
            // caller as a RuntimeException.
            throw new RuntimeException(throwable);
        }
    }

    /**
     * Adds nothing to AppActivity's onCreate; layout, view binding and loading come through
     * getLayoutId, initView and initData.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public int getLayoutId() {
        // Every findViewById in initView looks up an id in this layout, so renaming an id there
        // means changing it here too.
        return R.layout.activity_star_rank;
    }

    @Override
    public void initView() {
        // loadRankData and onClick use every field bound here, so this binding has to be done
        // before the first load.
        rankRecyclerView = findViewById(R.id.star_rank_rv);
        dayTab = findViewById(R.id.star_rank_day);
        weekTab = findViewById(R.id.star_rank_week);
        totalTab = findViewById(R.id.star_rank_total);

        top2Layout = findViewById(R.id.star_rank_top2_ll);
        top1Layout = findViewById(R.id.star_rank_top1_ll);
        top3Layout = findViewById(R.id.star_rank_top3_ll);

        top3IconView = findViewById(R.id.star_rank_top3_user_icon);
        top2IconView = findViewById(R.id.star_rank_top2_user_icon);
        top1IconView = findViewById(R.id.star_rank_top1_user_icon);

        top1UsernameView = findViewById(R.id.star_rank_top1_username);
        top2UsernameView = findViewById(R.id.star_rank_top2_username);
        top3UsernameView = findViewById(R.id.star_rank_top3_username);

        top2NumberView = findViewById(R.id.star_rank_top2_number);
        top1NumberView = findViewById(R.id.star_rank_top1_number);
        top3NumberView = findViewById(R.id.star_rank_top3_number);

        //年龄
        top1AgeView = findViewById(R.id.star_rank_top1_age);
        top2AgeView = findViewById(R.id.star_rank_top2_age);
        top3AgeView = findViewById(R.id.star_rank_top3_age);

        top2SexView = findViewById(R.id.star_rank_top2_sex);
        top1SexView = findViewById(R.id.star_rank_top1_sex);
        top3SexView = findViewById(R.id.star_rank_top3_sex);


        // A vertical LinearLayoutManager lists the rows (rank 4 and below) one under another.
        rankRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list is created before the adapter because the adapter constructor receives this
        // same instance.
        rankList = new ArrayList<>();
        adapter = new StarRankAdapter(R.layout.item_star_rank, rankList);
        adapter.T0();

        rankRecyclerView.setAdapter(adapter);

        // Routes clicks on all three tabs to onClick in this activity; no other view ids are
        // registered.
        setOnClickListener(R.id.star_rank_total,R.id.star_rank_week,R.id.star_rank_day);

    }

    @Override
    public void initData() {
        // roomId is set here once and then sent, unchanged, with every later request, including
        // the reloads from tab clicks.
        roomId = getString(ROOM_ID);
        loadRankData();
    }

    @Override
    public void onClick(View view) {

        // Each branch sets rankPeriod, gives the chosen tab white text and the white shape, gives
        // the other two #FCB1AF text and the gray shape, then reloads. Clicking the tab that is
        // already selected reloads anyway, and any other id does nothing.
        int id = view.getId();
        if (id == R.id.star_rank_day) {
            rankPeriod = "day";
            dayTab.setTextColor(Color.WHITE);
            totalTab.setTextColor(Color.parseColor("#FCB1AF"));
            weekTab.setTextColor(Color.parseColor("#FCB1AF"));
            dayTab.setBackground(getResources().getDrawable(R.drawable.shape_white_15_bk));
            totalTab.setBackground(getResources().getDrawable(R.drawable.shape_gray_15_bk));
            weekTab.setBackground(getResources().getDrawable(R.drawable.shape_gray_15_bk));
            loadRankData();
        } else {
            if (id == R.id.star_rank_total) {
                // The request then asks for the all-time ranking while rankType stays "wealth".
                rankPeriod = "total";
                totalTab.setTextColor(Color.WHITE);
                weekTab.setTextColor(Color.parseColor("#FCB1AF"));
                totalTab.setBackground(getResources().getDrawable(R.drawable.shape_white_15_bk));
                weekTab.setBackground(getResources().getDrawable(R.drawable.shape_gray_15_bk));
                dayTab.setTextColor(Color.parseColor("#FCB1AF"));
                dayTab.setBackground(getResources().getDrawable(R.drawable.shape_gray_15_bk));
                loadRankData();
            } else {
                if (id == R.id.star_rank_week) {
                    // Same pattern as the day branch, with the week tab highlighted.
                    rankPeriod = "week";
                    weekTab.setTextColor(Color.WHITE);
                    totalTab.setTextColor(Color.parseColor("#FCB1AF"));
                    dayTab.setTextColor(Color.parseColor("#FCB1AF"));
                    weekTab.setBackground(getResources().getDrawable(R.drawable.shape_white_15_bk));
                    totalTab.setBackground(getResources().getDrawable(R.drawable.shape_gray_15_bk));
                    dayTab.setBackground(getResources().getDrawable(R.drawable.shape_gray_15_bk));
                    loadRankData();
                }
            }
        }
    }


    /**
     * 加载榜单数据
     */
    private void loadRankData() {
        ((PostRequest) EasyHttp.j(this).a(new StarRankApi().setRoomId(roomId).setTime(rankPeriod).setType(rankType)))
            .s(new HttpCallback<HttpData<StarRankBean>>(this){
                // Traced by entry count: 5 entries fill all three podium slots from indexes 0 to 2
                // and put indexes 3 and 4 in the list; 3 entries fill the podium and leave the
                // list empty; 2 entries hide slot 3; 0 entries hide all three slots. When the
                // response has no data, the screen keeps what the previous load showed.
                @Override
                public void J(HttpData<StarRankBean> result) {
                    if(result.getData()!=null){
                        // The list is cleared and passed to A1 before branching, so with three or
                        // fewer entries the rows from the previous period do not stay on screen.
                        rankList.clear();
                        adapter.A1(rankList);
                        if(!result.getData().getData().isEmpty()){
                            // Only counts of four or more reach the list loop; a count of exactly
                            // 3 falls through to the last else below.
                            if(result.getData().getData().size()>3){
                                top1Layout.setVisibility(View.VISIBLE);
                                top2Layout.setVisibility(View.VISIBLE);
                                top3Layout.setVisibility(View.VISIBLE);
                                // Starts at 3 so the header entries are not repeated as rows.
                                // rankList was cleared above, so each tab shows only its own rows.
                                for (int i =3;i<result.getData().getData().size();i++){
                                    rankList.add(result.getData().getData().get(i));
                                }
                                adapter.A1(rankList);
                                // Entries are used in the order the server sends them, with index
                                // 0 as first place; nothing here sorts them.
                                ImageLoader.withFragmentActivity(StarRankActivity.this).load(result.getData().getData().get(0).getAvatar()).into(top1IconView);
                                ImageLoader.withFragmentActivity(StarRankActivity.this).load(result.getData().getData().get(1).getAvatar()).into(top2IconView);
                                ImageLoader.withFragmentActivity(StarRankActivity.this).load(result.getData().getData().get(2).getAvatar()).into(top3IconView);
                                top1UsernameView.setText(result.getData().getData().get(0).getNickname());
                                top2UsernameView.setText(result.getData().getData().get(1).getNickname());
                                top3UsernameView.setText(result.getData().getData().get(2).getNickname());

                                // getTotal supplies each slot's number text as returned, with no
                                // formatting here.
                                top1NumberView.setText(result.getData().getData().get(0).getTotal());
                                top2NumberView.setText(result.getData().getData().get(1).getTotal());
                                top3NumberView.setText(result.getData().getData().get(2).getTotal());

                                // 显示性别
                                if (result.getData().getData().get(0).getGender() == 0) {
                                    top1SexView.setImageResource(R.mipmap.i_men);
                                } else {
                                    top1SexView.setImageResource(R.mipmap.i_women);
                                }
                                if (result.getData().getData().get(1).getGender() == 0) {
                                    top2SexView.setImageResource(R.mipmap.i_men);
                                } else {
                                    top2SexView.setImageResource(R.mipmap.i_women);
                                }
                                if (result.getData().getData().get(2).getGender() == 0) {
                                    top3SexView.setImageResource(R.mipmap.i_men);
                                } else {
                                    top3SexView.setImageResource(R.mipmap.i_women);
                                }
                            }else {
                                if(result.getData().getData().size()>0){
                                    // With one entry only slot 1 is shown. Slots 2 and 3 are made
                                    // INVISIBLE rather than GONE, so they keep their space and
                                    // slot 1 stays in place.
                                    if(result.getData().getData().size()==1){
                                        top1Layout.setVisibility(View.VISIBLE);
                                        // Hidden slots keep whatever avatar and text an earlier
                                        // load put there, and the next load that shows them
                                        // overwrites those values.
                                        top2Layout.setVisibility(View.INVISIBLE);
                                        top3Layout.setVisibility(View.INVISIBLE);
                                        ImageLoader.withFragmentActivity(StarRankActivity.this).load(result.getData().getData().get(0).getAvatar()).into(top1IconView);
                                        top1UsernameView.setText(result.getData().getData().get(0).getNickname());
                                        top1NumberView.setText(result.getData().getData().get(0).getTotal());

                                        // 显示性别
                                        if (result.getData().getData().get(0).getGender() == 0) {
                                            top1SexView.setImageResource(R.mipmap.i_men);
                                        } else {
                                            top1SexView.setImageResource(R.mipmap.i_women);
                                        }
                                    }else {
                                        // With two entries slot 3 is hidden and slots 1 and 2 are
                                        // filled from indexes 0 and 1.
                                        if(result.getData().getData().size()==2){
                                            top1Layout.setVisibility(View.VISIBLE);
                                            top2Layout.setVisibility(View.VISIBLE);
                                            top3Layout.setVisibility(View.INVISIBLE);
                                            ImageLoader.withFragmentActivity(StarRankActivity.this).load(result.getData().getData().get(0).getAvatar()).into(top1IconView);
                                            ImageLoader.withFragmentActivity(StarRankActivity.this).load(result.getData().getData().get(1).getAvatar()).into(top2IconView);
                                            top1UsernameView.setText(result.getData().getData().get(0).getNickname());
                                            top2UsernameView.setText(result.getData().getData().get(1).getNickname());
                                            top1NumberView.setText(result.getData().getData().get(0).getTotal());
                                            top2NumberView.setText(result.getData().getData().get(1).getTotal());

                                            // 显示性别
                                            if (result.getData().getData().get(0).getGender() == 0) {
                                                top1SexView.setImageResource(R.mipmap.i_men);
                                            } else {
                                                top1SexView.setImageResource(R.mipmap.i_women);
                                            }
                                            if (result.getData().getData().get(1).getGender() == 0) {
                                                top2SexView.setImageResource(R.mipmap.i_men);
                                            } else {
                                                top2SexView.setImageResource(R.mipmap.i_women);
                                            }
                                        }else {
                                            // Reached only when the list has exactly three entries
                                            // (not empty, not more than three, not one, not two),
                                            // so indexes 0 to 2 all exist and no rows go to the
                                            // list.
                                            top1Layout.setVisibility(View.VISIBLE);
                                            top2Layout.setVisibility(View.VISIBLE);
                                            top3Layout.setVisibility(View.VISIBLE);
                                            ImageLoader.withFragmentActivity(StarRankActivity.this).load(result.getData().getData().get(0).getAvatar()).into(top1IconView);
                                            ImageLoader.withFragmentActivity(StarRankActivity.this).load(result.getData().getData().get(1).getAvatar()).into(top2IconView);
                                            ImageLoader.withFragmentActivity(StarRankActivity.this).load(result.getData().getData().get(2).getAvatar()).into(top3IconView);
                                            top1UsernameView.setText(result.getData().getData().get(0).getNickname());
                                            top2UsernameView.setText(result.getData().getData().get(1).getNickname());
                                            top3UsernameView.setText(result.getData().getData().get(2).getNickname());
                                            top1NumberView.setText(result.getData().getData().get(0).getTotal());
                                            top2NumberView.setText(result.getData().getData().get(1).getTotal());
                                            top3NumberView.setText(result.getData().getData().get(2).getTotal());

                                            // 显示性别
                                            if (result.getData().getData().get(0).getGender() == 0) {
                                                top1SexView.setImageResource(R.mipmap.i_men);
                                            } else {
                                                top1SexView.setImageResource(R.mipmap.i_women);
                                            }
                                            if (result.getData().getData().get(1).getGender() == 0) {
                                                top2SexView.setImageResource(R.mipmap.i_men);
                                            } else {
                                                top2SexView.setImageResource(R.mipmap.i_women);
                                            }
                                            if (result.getData().getData().get(2).getGender() == 0) {
                                                top3SexView.setImageResource(R.mipmap.i_men);
                                            } else {
                                                top3SexView.setImageResource(R.mipmap.i_women);
                                            }
                                        }
                                    }
                                }
                            }
                        }else {
                            // An empty result hides all three header slots; the list was cleared
                            // above.
                            top1Layout.setVisibility(View.INVISIBLE);
                            top2Layout.setVisibility(View.INVISIBLE);
                            top3Layout.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });
    }

}
