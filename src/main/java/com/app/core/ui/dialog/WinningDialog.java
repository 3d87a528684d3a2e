package com.app.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.bean.TodayWinningBean;
import com.briretia.wadwzh.ui.bean.WinningDataBean;

import java.util.ArrayList;

/**
 * The lucky box's winners: today's ranking (total prize value per user) and the latest prizes
 * drawn by everyone. Each tab asks the listener to load its data.
 */
public class WinningDialog extends Dialog {

    public interface OnWinningListener {
        void onShowToday();

        void onShowRecords();
    }

    private TodayWinningBean today;
    private OnWinningListener listener;
    private TextView todayTab, recordsTab, emptyText;
    private RecyclerView recyclerView;

    public WinningDialog(@NonNull Context context, int themeResId, TodayWinningBean today) {
        super(context, themeResId);
        this.today = today;
    }

    public void setListener(OnWinningListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_winning);
        todayTab = findViewById(R.id.tv_winning_today);
        recordsTab = findViewById(R.id.tv_winning_records);
        emptyText = findViewById(R.id.tv_winning_empty);
        recyclerView = findViewById(R.id.rv_winning);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        findViewById(R.id.iv_winning_close).setOnClickListener(v -> dismiss());
        todayTab.setOnClickListener(v -> {
            if (listener != null) listener.onShowToday();
        });
        recordsTab.setOnClickListener(v -> {
            if (listener != null) listener.onShowRecords();
        });
        setTodayData(today);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    /** Shows today's ranking: rank, nickname, number of prizes and their total value. */
    public void setTodayData(TodayWinningBean data) {
        today = data;
        if (recyclerView == null) return;
        select(true);
        ArrayList<TodayWinningBean.DataBean> list = new ArrayList<>();
        if (data != null && data.getData() != null) list.addAll(data.getData());
        recyclerView.setAdapter(new BaseQuickAdapter<TodayWinningBean.DataBean, BaseViewHolder>(R.layout.item_winning, list) {
            @Override
            protected void convert(BaseViewHolder helper, TodayWinningBean.DataBean item) {
                helper.setText(R.id.tv_winning_rank, String.valueOf(helper.getAdapterPosition() + 1))
                        .setText(R.id.tv_winning_name, item.getNickname())
                        .setText(R.id.tv_winning_gift, "共" + item.getNum() + "件奖品")
                        .setText(R.id.tv_winning_price, item.getTotal_price());
            }
        });
        emptyText.setVisibility(list.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /** Shows the latest prizes: who drew which prize and its value. */
    public void setWinningData(WinningDataBean data) {
        if (recyclerView == null) return;
        select(false);
        ArrayList<WinningDataBean.DataBean> list = new ArrayList<>();
        if (data != null && data.getData() != null) list.addAll(data.getData());
        recyclerView.setAdapter(new BaseQuickAdapter<WinningDataBean.DataBean, BaseViewHolder>(R.layout.item_winning, list) {
            @Override
            protected void convert(BaseViewHolder helper, WinningDataBean.DataBean item) {
                helper.setText(R.id.tv_winning_rank, String.valueOf(helper.getAdapterPosition() + 1))
                        .setText(R.id.tv_winning_name, item.getNickname())
                        .setText(R.id.tv_winning_gift, "抽中了 " + item.getName())
                        .setText(R.id.tv_winning_price, item.getGift_price());
            }
        });
        emptyText.setVisibility(list.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    private void select(boolean todayShown) {
        todayTab.setSelected(todayShown);
        recordsTab.setSelected(!todayShown);
    }
}
