/*
 * Shows the comments on a dynamic post, one per row, with a circle-cropped avatar, nickname,
 * comment date and content. Each holder resolves its four views in its constructor, right after
 * inflating item_comments_details, and onBindView fills them from the item at the given position.
 */
package com.briretia.wadwzh.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.imageload.ImageLoader;

import com.blankj.utilcode.util.TimeUtils;

import com.hjq.base.BaseAdapter;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;
import com.briretia.wadwzh.http.api.DynamicCommentsApi;

public class CommentDetailsAdapter extends AppAdapter<DynamicCommentsApi.Bean.DataDTO> {

	public CommentDetailsAdapter(Context context) {
		super(context);
	}

	@NonNull
	@Override
	public CommentDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new CommentDetailsViewHolder();
	}

	public final class CommentDetailsViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

		//头像
		private ImageView avatarView;
		//昵称
		private TextView nameView;
		//评论时间
		private TextView addressView;
		//评论内容
		private TextView contentView;


		private CommentDetailsViewHolder() {
			super(R.layout.item_comments_details);
			avatarView = findViewById(R.id.iv_comments_details_child_avatar);
			nameView = findViewById(R.id.tv_comments_details_child_name);
			addressView = findViewById(R.id.tv_comments_details_child_address);
			contentView = findViewById(R.id.tv_comments_details_child_content);
		}

		@Override
		public void onBindView(int position) {
			nameView.setText(getItem(position).getNickname());
			// createtime is in seconds and is turned into milliseconds before formatting. Only the
			// first ten characters of the formatted string are shown, and a string shorter than
			// ten characters would make substring throw.
			addressView.setText(TimeUtils.millis2String(getItem(position).getCreatetime() * 1000L).substring(0, 10));
			contentView.setText(getItem(position).getContent());
			// Glide's circleCrop gives the avatar a round shape.
			ImageLoader.with(getContext()).load(getItem(position).getAvatar())
					.circleCrop()
					.into(avatarView);
		}
	}
}
