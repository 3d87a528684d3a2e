/*
 * Shows the current user's guild name, total room turnover, and today/week/month member turnover.
 * The figures come from MyTeamApi when the screen starts and again on each pull-to-refresh. The
 * "is_guild_leader" intent extra is read both when the view is built and when the right title is
 * tapped, and it decides whether the quit-guild action exists. A non-leader's tap sends OutTeamApi
 * and then closes the screen.
 */
package com.briretia.wadwzh.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.common.AmountUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.MyTeamApi;
import com.briretia.wadwzh.http.api.OutTeamApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.bean.MyTeamBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public  class  MyTeamActivity  extends  AppActivity  {

    private TextView teamName;
    /**
     * teamTotal and guildTotalBill receive identical "房间总流水：" text in both branches of
     * loadTeamInfo.
     */
    private TextView teamTotal;
    private TextView guildWeekBill;
    private TextView guildMonthBill;
    private TextView guildTodayBill;
    private SmartRefreshLayout refreshLayout;
    private TextView guildTotalBill;
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_team;
    }

    @Override
    public void initView() {
        teamName = (TextView) findViewById(R.id.team_name);
        teamTotal = (TextView) findViewById(R.id.team_total);
        guildWeekBill = (TextView) findViewById(R.id.guild_week_bill);
        guildMonthBill = (TextView) findViewById(R.id.guild_month_bill);
        guildTodayBill = (TextView) findViewById(R.id.guild_today_bill);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.guile_info_smart);
        guildTotalBill = (TextView) findViewById(R.id.guild_total_bill);
        // A missing extra defaults to 0, so the user is treated as a non-leader and shows the quit
        // title; only the value 1 clears it.
        int is_guild_leader = getIntent().getIntExtra("is_guild_leader", 0);
        if (is_guild_leader == 1 ){
            setRightTitle("");
        } else {
            setRightTitle( "退出公会");
        }
    }

    /**
     * 退出公会
     */
    private void quitGuild() {
        EasyHttp.j(this).a(new OutTeamApi()).s(new HttpCallback<HttpData>(this) {
            @Override
            public void J(HttpData data) {
                // Shows the server's message as-is, then closes this screen; team info is not
                // reloaded afterward.
                toast(data.getMessage());
                finish();
            }
        });
    }

    @Override
    public void initData() {
        loadTeamInfo();
        // MyTeamApi yields a single MyTeamBean, so paging is turned off and pull-to-refresh simply
        // re-runs the same request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadTeamInfo();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRightClick(View v) {
        // Tapping the right title quits at once, with no confirmation step. The leader has no
        // quit title and can't quit.
        if (getIntent().getIntExtra("is_guild_leader", 0) == 1) return;
        quitGuild();
    }

    /**
     * 公会信息
     */
    private void loadTeamInfo() {
        EasyHttp.j(this).a(new MyTeamApi()).s(new HttpCallback<HttpData<MyTeamBean>>(this) {
            @Override
            public void J(HttpData<MyTeamBean> data) {
                if (data.getData() != null) {
                    // The same handler serves the first load and every pull-to-refresh, so
                    // finishRefresh is called only when a refresh is actually in progress.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh();
                    }
                    // When the room flag is 0, every figure is shown as "0" without reading the
                    // flow values; any other flag value formats the server's flows instead.
                    if (data.getData().getIs_build_roonm() == 0) {
                        teamTotal.setText("房间总流水："+"0");
                        guildTotalBill.setText("房间总流水："+"0");
                        guildTodayBill.setText("0");
                        guildWeekBill.setText("0");
                        guildMonthBill.setText("0");
                    } else {
                        teamTotal.setText("房间总流水："+AmountUtils.format(data.getData().getRoom_total_flow()));
                        guildTotalBill.setText("房间总流水："+AmountUtils.format(data.getData().getRoom_total_flow()));
                        // The daily, weekly and monthly flows are concatenated with "" so
                        // AmountUtils.format receives a String, while the total flow is passed
                        // exactly as its getter returns it.
                        guildTodayBill.setText(AmountUtils.format(data.getData().getRoom_today_member_flow() + ""));
                        guildWeekBill.setText(AmountUtils.format(data.getData().getRoom_week_member_flow() + ""));
                        guildMonthBill.setText(AmountUtils.format(data.getData().getRoom_month_member_flow() +""));
                    }
                    // The guild name is set in both branches and is read from the nested
                    // guild-leader object, not from MyTeamBean's own fields.
                    teamName.setText(data.getData().getGuild_leader().getGuild_name());
                }
            }
        });
    }
}
