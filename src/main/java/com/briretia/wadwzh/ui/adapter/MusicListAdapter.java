/*
 * Binds song rows with name and singer text, then passes the music_add view id to the holder's d
 * method; null items leave the row unchanged.
 */
package com.briretia.wadwzh.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.bean.SongBean;

import java.util.List;

public class MusicListAdapter extends BaseQuickAdapter<SongBean, BaseViewHolder> {

    public MusicListAdapter(int layoutResId, @Nullable List<SongBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SongBean item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.song_name, item.getName())
                .setText(R.id.song_singer, item.getSinger());
        helper.d(R.id.music_add);
    }
}
