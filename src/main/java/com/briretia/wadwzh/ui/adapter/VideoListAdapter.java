/*
 * Binds a feed of DynamicData posts, one item per video: a JzvdStd player given a looping source,
 * the poster's nickname after "@", the content, a circle-cropped avatar, formatted like and
 * comment counts and a box button. Each bind builds a new data source from its item, so a recycled
 * holder plays its new post. The like state and button text follow the item's flags, and the
 * button hides when RoomUtils reports the poster as the current user.
 */
package com.briretia.wadwzh.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.common.RoomUtils;
import app.imageload.ImageLoader;

import cn.jzvd.JZDataSource;

import app.util.StringUtils;

import cn.jzvd.JzvdStd;

import com.hjq.base.BaseAdapter;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;
import com.briretia.wadwzh.http.api.DynamicListApi;

public class VideoListAdapter  extends AppAdapter<DynamicListApi.Bean.DynamicData> {


    public VideoListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public VideoListAdapter.VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoListAdapter.VideoViewHolder();
    }

    public   final class VideoViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder{

        private TextView nameText;
        private TextView contentText;
        private TextView musicText;
        private ImageView avatarView;
        private FrameLayout fellowLayout;
        private JzvdStd player;
        private TextView likeText;
        private AppCompatTextView openBoxText;
        private AppCompatImageView moreIcon;
        private TextView commentText;

        /**
         * Inflates item_video_list and looks up its views once per holder, so binds reuse the
         * cached references.
         */
        private VideoViewHolder() {
            super(R.layout.item_video_list);
            bindViews();
        }

        private void bindViews() {
            nameText= findViewById(R.id.tv_video_list_name);
            contentText= findViewById(R.id.tv_video_list_content);
            musicText= findViewById(R.id.tv_video_list_music_name);
            avatarView=findViewById(R.id.iv_video_list_avatar);
            fellowLayout=findViewById(R.id.fl_video_list_fellow);
            player=findViewById(R.id.jtt_video_list_videoplayer);
            likeText=findViewById(R.id.tv_video_list_like);
            openBoxText=findViewById(R.id.tv_video_list_open_box);
            moreIcon=findViewById(R.id.iv_video_list_more);
            commentText=findViewById(R.id.tv_video_list_comment);
        }

        @Override
        public void onBindView(int position) {
            DynamicListApi.Bean.DynamicData item = getItem(position);

            // The first entry of imagesUrl is the video source and loops. An item with an empty
            // list gets an empty source.
            JZDataSource dataSourceTv = new JZDataSource(getItem(position).getImagesUrl().isEmpty() ? "" : getItem(position).getImagesUrl().get(0),"");
            dataSourceTv.looping=true;
            player.setUp(dataSourceTv,0);

            nameText.setText(StringUtils.newBuilder("@").append(item.getNickname()).toString());
            contentText.setText(item.getContent());
            ImageLoader.withContext(getContext())
                    .load(item.getAvatar())
                    .circleCrop()
                    .into(avatarView);
            // The follow area is hidden on every bind whatever the item holds.
            fellowLayout.setVisibility(View.GONE);

            likeText.setText(RoomUtils.formatCountW(item.getLikes()));
            commentText.setText(RoomUtils.formatCountW(item.getComments()));
            // An isLike of 0 clears the selected state; any other value sets it.
            if (item.getIsLike()==0){
                likeText.setSelected(false);
            }else {
                likeText.setSelected(true);
            }

            // Made visible first because a recycled holder may have hidden it for the current
            // user's own post; the check below hides it again when needed.
            openBoxText.setVisibility(View.VISIBLE);
            // An isOpenBox of 1 picks "私聊ta"; any other value picks "拆ta盒".
            if (item.getIsOpenBox()==1){
                openBoxText.setText("私聊ta");
            }else {
                openBoxText.setText("拆ta盒");
            }
            // The numeric user id is turned into a string for the comparison in
            // RoomUtils.isCurrentUser.
            if (RoomUtils.isCurrentUser(String.valueOf(item.getUserId()))){
                openBoxText.setVisibility(View.GONE);
            }
        }
    }

}
