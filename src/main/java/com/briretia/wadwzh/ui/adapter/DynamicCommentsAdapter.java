/*
 * Shows a dynamic's comments as a list in which each row carries the commenter's nickname, a
 * circular avatar, the comment text and the creation date. Each holder reads its item from
 * AppAdapter's data by position at bind time. The child-content view is shown or hidden depending
 * only on whether the item's comments value is null.
 */
package com.briretia.wadwzh.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.imageload.ImageLoader;

import com.blankj.utilcode.util.TimeUtils;

import com.briretia.wadwzh.R;
import com.hjq.base.BaseAdapter;
import com.briretia.wadwzh.app.AppAdapter;
import com.briretia.wadwzh.http.api.DynamicCommentsApi;

public final class DynamicCommentsAdapter extends AppAdapter<DynamicCommentsApi.Bean.DataDTO> {
    public DynamicCommentsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentViewHolder();
    }

    public final class CommentViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        private ImageView avatarView;
        private TextView nameView;
        private TextView addressView;
        private TextView contentView;
        private TextView childContentView;

        {

            // The instance initializer runs after the super constructor has inflated
            // item_dynamic_details_comments, so these lookups find the views of that layout.
            avatarView = findViewById(R.id.iv_dynamic_comments_image);
            nameView = findViewById(R.id.tv_dynamic_comments_name);
            addressView = findViewById(R.id.tv_dynamic_comments_address);
            contentView = findViewById(R.id.tv_dynamic_comments_content);
            childContentView=findViewById(R.id.tv_dynamic_comments_child_content);
        }

        private CommentViewHolder() {
            super(R.layout.item_dynamic_details_comments);
        }

        @Override
        public void onBindView(int position) {
            nameView.setText(getItem(position).getNickname());
            // createtime is in seconds and is scaled to milliseconds; millis2String uses the
            // library's default pattern and substring(0,10) keeps its first ten characters, the
            // year-month-day part, throwing if the formatted text were ever shorter.
            addressView.setText(TimeUtils.millis2String(getItem(position).getCreatetime()*1000).substring(0,10));
            contentView.setText(getItem(position).getContent());
            // Only null hides the view, so an empty comments value still shows it; its text is not
            // set here and stays as the layout gives it.
            if(getItem(position).getComments() == null ){
                childContentView.setVisibility(View.GONE);
            }else{
                childContentView.setVisibility(View.VISIBLE);
            }

            ImageLoader.with(getContext())
                    .load(getItem(position).getAvatar())
                    .circleCrop()
                    .into(avatarView);

        }
    }
}
