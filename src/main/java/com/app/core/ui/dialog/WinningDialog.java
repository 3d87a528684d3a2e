package com.app.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.adapter.TodayWinningAdapter;
import com.briretia.wadwzh.ui.adapter.WinningGiftAdapter;
import com.briretia.wadwzh.ui.bean.TodayWinningBean;
import com.briretia.wadwzh.ui.bean.WinningDataBean;

import java.util.ArrayList;
import java.util.List;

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

    /** Shows today's ranking: each user's total prize value today. */
    public void setTodayData(TodayWinningBean data) {
        today = data;
        if (recyclerView == null) return;
        select(true);
        List<TodayWinningBean.DataBean> list = data == null || data.getData() == null ? new ArrayList<>() : data.getData();
        recyclerView.setAdapter(new TodayWinningAdapter(R.layout.item_winning, list));
        emptyText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Shows the latest prizes: who drew which prize, when, and its value. */
    public void setWinningData(WinningDataBean data) {
        if (recyclerView == null) return;
        select(false);
        List<WinningDataBean.DataBean> list = data == null || data.getData() == null ? new ArrayList<>() : data.getData();
        recyclerView.setAdapter(new WinningGiftAdapter(R.layout.item_winning, list));
        emptyText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void select(boolean todayShown) {
        todayTab.setSelected(todayShown);
        recordsTab.setSelected(!todayShown);
    }
}
