/*
 * Lays out pickable videos in a two-column grid, each cell showing a thumbnail loaded from the
 * file path, the formatted duration and size, and a checkbox. The list given to the constructor
 * holds the chosen videos and is stored by reference, apart from the adapter's displayed data.
 * Each bind checks the box when that list contains the item, so selection changes by editing the
 * list and rebinding the affected cells.
 */
package com.briretia.wadwzh.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.FileSizeFormatter;
import app.imageload.ImageLoader;

import com.hjq.base.BaseAdapter;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;
import com.briretia.wadwzh.ui.activity.VideoSelectActivity;
import com.briretia.wadwzh.widget.PlayerView;

import java.util.List;

public final  class VideoSelectAdapter extends AppAdapter<VideoSelectActivity.VideoBean> {

    /**
     * Chosen videos, read through getVideos on every bind; the adapter itself never changes it.
     */
    private final List<VideoSelectActivity.VideoBean> videos;

    public VideoSelectAdapter(Context context,List<VideoSelectActivity.VideoBean> videos) {
        super(context);
        this.videos=videos;
    }
    @NonNull
    @Override
    public VideoSelectAdapter.SelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new  VideoSelectAdapter.SelectViewHolder();
    }

    @Override
    public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        // Every grid built from this default has two columns.
        return new GridLayoutManager(context, 2);
    }

    public final class SelectViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder
            {

        private final ImageView imageView;
        private final CheckBox checkBox;
        private final TextView durationText;
        private final TextView sizeText;

        private SelectViewHolder() {
            super(R.layout.video_select_item);
            imageView = findViewById(R.id.iv_video_select_image);
            checkBox=findViewById(R.id.iv_video_select_check);
            durationText=findViewById(R.id.tv_video_select_duration);
            sizeText=findViewById(R.id.tv_video_select_size);
        }

          @Override
        public void onBindView(int position) {
              VideoSelectActivity.VideoBean item = getItem(position);
              ImageLoader.withContext(getContext())
                      .load(item.getPath())
                      .into(imageView);

              // List.contains compares with VideoBean's equals, so the box is checked for any
              // chosen entry equal to this item.
              checkBox.setChecked(VideoSelectAdapter.getVideos(VideoSelectAdapter.this).contains(getItem(position)));
              // The duration is narrowed to int before PlayerView.formatTime.
              durationText.setText(PlayerView.formatTime((int) item.getVideoDuration()));
              sizeText.setText(FileSizeFormatter.format(item.getVideoSize()));

          }
    }

      /**
       * Static accessor for the holder; returns the raw List, on which the holder calls contains.
       */
      public static List getVideos(VideoSelectAdapter videoSelectAdapter) {
        return videoSelectAdapter.videos;
    }
}
