/*
 * Sets up a vertical list screen: initView attaches a LinearLayoutManager to the new_dyn_rv
 * RecyclerView and builds a local list, while initData loads nothing.
 */
package com.briretia.wadwzh.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;

import java.util.ArrayList;
import java.util.List;

public  class  NewDynaticActivity  extends  AppActivity  {

    private RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_dynatic;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.new_dyn_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The loop fills the local list with ten empty-string entries, for i from 0 to 9.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
