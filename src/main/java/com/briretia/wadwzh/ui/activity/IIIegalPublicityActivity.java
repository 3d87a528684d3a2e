/*
 * Shows a list of blacklisted accounts with a cumulative count. initView sets up the two header
 * texts and a RecyclerView whose adapter shares the blackList list, and initData fetches
 * BlackListApi. The callback appends the results to that shared list, passes it to the adapter and
 * updates the count. initView must run before the callback, because the callback uses the list,
 * adapter and text view created there.
 */
package com.briretia.wadwzh.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.BlackListApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.adapter.IIIegalPubAdapter;

import java.util.ArrayList;
import java.util.List;

public class IIIegalPublicityActivity extends AppActivity {

        private TextView cumulativeText;
        private TextView dailyText;
        private RecyclerView publicityRecycler;
        private List<BlackListApi.Bean> blackList;
        private IIIegalPubAdapter publicityAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_i_i_iegal_publicity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
       loadBlackList();
    }

    @Override
    public void initView() {
        cumulativeText = findViewById(R.id.iiiegal_tips_tv);
        dailyText = findViewById(R.id.iiiegal_tips_tv1);
        publicityRecycler = findViewById(R.id.iiiegal_publicity_rv);

        // The daily figure is always formatted as 0 and rendered through Html.fromHtml so that the
        // number shows in the coloured font tag.
        String dailyHtml = String.format("个账号，今日处理 <font color=\"#FD7DFC\"> %s</font> " +
                "个账号", 0);

        dailyText.setText(Html.fromHtml(dailyHtml));



        // The same list object is given to the adapter and later extended by loadBlackList's
        // callback.
        blackList = new ArrayList<>();
        publicityRecycler.setLayoutManager(new LinearLayoutManager(this));
        publicityAdapter = new IIIegalPubAdapter(R.layout.item_iiiegal_pub, blackList);
        publicityAdapter.T0();
        publicityRecycler.setAdapter(publicityAdapter);

    }



    //加载黑名单
    private void loadBlackList() {
        EasyHttp.j(this).a(new BlackListApi())
                .s(new HttpCallback<HttpData<List<BlackListApi.Bean>>>(this) {

                    @Override
                    public void J(HttpData<List<BlackListApi.Bean>> data) {

                        // A null or empty response leaves the list empty and the cumulative text
                        // unchanged.
                        if(data.getData() == null || data.getData().isEmpty()){
                            return;
                        }
                        blackList.addAll(data.getData());
                        publicityAdapter.A1(blackList);
                        // The count is the list size after appending; for example, 12 entries
                        // gives "累计处理 12".
                        String cumulativeHtml = String.format("累计处理 <font color=\"#FD7DFC\"> %s </font>", blackList.size());
                        cumulativeText.setText(Html.fromHtml(cumulativeHtml));
                    }
                });
    }

}
