/*
 * Groups a song-list dialog builder and the adapter that renders its rows. MusicListDialog reads
 * and writes the current index, the play/pause flag and the volume in static RoomUtils fields, and
 * it drives audio through the VoiceRoomManager's RTC manager. playSong is the one path that
 * switches to a different song, and it updates the row highlight, the button and the index
 * together. A caller fills the list with showSongs, and refresh reloads it from the WowDatabase
 * song table. The delete actions change both the database and the list.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.action.DialogActions;
import app.aop.SingleClick;
import app.common.RoomUtils;
import app.db.VoiceRoomManager;
import app.db.WowDatabase;

import com.hjq.base.BaseActivity;
import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;
import com.briretia.wadwzh.ui.activity.MusicListActivity;
import com.briretia.wadwzh.ui.bean.SongBean;

import com.hjq.base.action.AnimAction;

import java.util.List;

/**
 * 音乐列表
 */
public class MusicDialogs {

    /**
     * Song list dialog. Playback state is kept in static RoomUtils fields rather than here, so it
     * outlives the dialog. RoomUtils.songIndex is the index of the current song (-1 = none),
     * RoomUtils.musicPlaying is playing vs. paused, and RoomUtils.musicVolume is the volume.
     */
    public static final class MusicListDialog extends BaseDialog.Builder<MusicListDialog>
            implements BaseAdapter.OnChildClickListener, BaseAdapter.OnItemClickListener, DialogActions {

        private final TextView listNumText;
        private final TextView deleteAllText;
        private final TextView addToText;
        private final ImageButton soundMuteButton;
        private final ImageButton backButton;
        private final ImageButton openCloseButton;
        private final ImageButton nextButton;
        private final RecyclerView musicListView;
        /**
         * Row positions in this adapter are the same indices stored in RoomUtils.songIndex. Any
         * change to row count or order must therefore keep that index in step, as onChildClick
         * does.
         */
        private final MusicListAdapter2 adapter;

        /**
         * Source of the RTC manager that plays, pauses, resumes and stops the mixed-in song and
         * sets its volume.
         */
        private final VoiceRoomManager player;

        private final ImageButton soundAddButton;
        private final SeekBar volumeSeekBar;
        private int maxVolume = 50;
        /**
         * The amount the volume-up button adds per press; see the clamp in onClick.
         */
        private int volumeStep = 20;

        private int repeatMode = 1;
        private int lastPlayIndex = -1;

        public MusicListDialog(Context context, VoiceRoomManager player) {
            super(context);
            this.player = player;

            setContentView(R.layout.dialog_music_list);
            setAnimStyle(AnimAction.ANIM_DEFAULT);

            this.listNumText = findViewById(R.id.tv_music_list_num);
            this.deleteAllText = findViewById(R.id.tv_music_delete_all);
            this.addToText = findViewById(R.id.tv_music_add_to);
            this.soundMuteButton = findViewById(R.id.ib_music_sound_mute);
            this.volumeSeekBar = findViewById(R.id.sb_volume_seekbar);

            this.soundAddButton = findViewById(R.id.ib_music_sound_add);
            this.backButton = findViewById(R.id.ib_music_back);
            this.openCloseButton = findViewById(R.id.ib_music_open_close);
            this.nextButton = findViewById(R.id.ib_music_next);
            musicListView = findViewById(R.id.music_list_rv);
            adapter = new MusicListAdapter2(context);
            adapter.setOnChildClickListener(R.id.music_delete,this);
            adapter.setOnItemClickListener(this);
            musicListView.setAdapter(adapter);
            // 设置播放器默认播放状态
            openCloseButton.setSelected(false);
            setOnClickListener(R.id.tv_music_delete_all,
                    R.id.tv_music_add_to,
                    R.id.ib_music_sound_mute,
                    R.id.ib_music_sound_add,
                    R.id.ib_music_back,
                    R.id.ib_music_open_close,
                    R.id.ib_music_next);
            volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // fromUser is ignored, so both user drags and the setProgress call in
                    // updateVolumeView write the bar value into RoomUtils.musicVolume and push it
                    // on to the engine.
                    RoomUtils.musicVolume = progress;
                    updateVolumeView();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }

        /**
         * The single place that makes the bar and the engine follow RoomUtils.musicVolume; the
         * mute and volume-up buttons change the stored value first and then call this. With no
         * song selected, only the bar moves and the engine volume is left untouched.
         */
        private void updateVolumeView() {
            // 更新音量进度条
            volumeSeekBar.setProgress(RoomUtils.musicVolume);
            // 设置播放器音量大小
            if (RoomUtils.songIndex != -1) {
                player.getRtcManager().setVolume(RoomUtils.musicVolume);

            }
        }

        /**
         * The count is read from the adapter, so this must run after the adapter's data has
         * changed, as every caller does.
         */
        private void showSongCount() {
            listNumText.setText(new StringBuilder("\u64ad\u653e\u5217\u8868(").append(adapter.getItemCount()).append(")").toString());
        }

        /**
         * 刷新歌曲列表
         */
        private void refreshSongList() {
            adapter.clearData();
            adapter.setData(WowDatabase.getInstance().getAllSongs());
            showSongCount();
            // Re-marks the current song as playing after the reload. The bounds check skips the
            // highlight when the stored index is past the reloaded list, e.g. index 5 with only 3
            // songs, but it leaves the index itself unchanged.
            if (RoomUtils.songIndex != -1 && adapter.getItemCount() > RoomUtils.songIndex) {
                SongBean songBean = adapter.getItem(RoomUtils.songIndex);
                songBean.setPlay(true);
                adapter.setItem(RoomUtils.songIndex, songBean);
            }
        }

        @SuppressLint("NonConstantResourceId")
        @SingleClick
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Clearing the database, the rows and playback together and then resetting the
                // index to -1 puts the dialog in its no-song state. Previous, next and play/pause
                // then only show a toast until songs are added and one is picked.
                case R.id.tv_music_delete_all:
                    // 清空本地数据库
                    WowDatabase.getInstance().clearSongs();
                    // 移除界面列表
                    adapter.clearData();
                    // 停止音乐
                    player.getRtcManager().stop();
                    RoomUtils.musicPlaying=false;
                    openCloseButton.setSelected(false);
                    // 设置全局歌曲索引
                    RoomUtils.songIndex=-1;
                    showSongCount();
                    break;
                // Opens the song picker activity with a delegate listener bound to this dialog.
                // The cast requires the hosting activity to be a BaseActivity; any other activity
                // causes a ClassCastException.
                case R.id.tv_music_add_to:
                    // 跳转到音乐列表
                    MusicListActivity.start((BaseActivity) getActivity(),new MusicListDelegateListener(this));
                    break;
                case R.id.ib_music_sound_mute:// 静音
                    RoomUtils.musicVolume = 0;
                    updateVolumeView();
                    break;
                case R.id.ib_music_sound_add:// 增加音量
                    // Adds one step and clamps the result to the bar's maximum: with a max of 100,
                    // 45 becomes 65 and 90 becomes 100.
                    RoomUtils.musicVolume = Math.min(volumeSeekBar.getMax(), RoomUtils.musicVolume + volumeStep);
                    updateVolumeView();
                    break;
                case R.id.ib_music_back:// 播放上一曲
                    // Previous and next both need a current song to move from, so with no rows or
                    // an index of -1 they only show a toast.
                    if (adapter.getItemCount() == 0 || RoomUtils.songIndex == -1) {
                        toast("\u6682\u65e0\u64ad\u653e\u7684\u6b4c\u66f2");
                        return;
                    }
                    if (RoomUtils.songIndex == 0) {
                        toast("\u5f53\u524d\u4e3a\u7b2c\u4e00\u66f2\u6b4c\u66f2");
                        return;
                    }
                    // Steps back one row, e.g. index 2 plays row 1; index 0 was already stopped by
                    // the check above.
                    playSong(RoomUtils.songIndex - 1);
                    break;
                case R.id.ib_music_open_close: // 开启或关闭音乐
                    if(adapter.getItemCount()==0){
                        toast("\u6682\u65e0\u64ad\u653e\u7684\u6b4c\u66f2");
                        return;
                    }
                    // 首次点击直接播放第一曲
                    if (RoomUtils.songIndex == -1) {
                        // With no current song, the toggle starts the first row instead of
                        // resuming. playSong then also sets the button and musicPlaying.
                        playSong(0);
                    } else {
                        // 当前处于选中播放状态
                        if (openCloseButton.isSelected()) {
                            // RoomUtils.musicPlaying must follow the button's selected state, because
                            // showSongs restores the button from it when the dialog is rebuilt.
                            RoomUtils.musicPlaying=false;
                            // 取消选中状态，暂停正在播放的歌曲
                            openCloseButton.setSelected(false);
                            player.getRtcManager().pause();
                        } else {
                            RoomUtils.musicPlaying=true;
                            // 设置为播放状态，继续播放当前歌曲
                            openCloseButton.setSelected(true);
                            player.getRtcManager().resume();
                        }

                    }
                    break;
                case R.id.ib_music_next:// 播放下一曲
                    if(adapter.getItemCount()==0 || RoomUtils.songIndex==-1){
                        toast("\u6682\u65e0\u64ad\u653e\u7684\u6b4c\u66f2");
                        return;
                    }
                    // The last valid index is count - 1. With 5 songs, index 4 only shows a toast,
                    // while index 3 moves on to 4.
                    if(RoomUtils.songIndex==adapter.getItemCount()-1){
                        toast("\u5f53\u524d\u4e3a\u6700\u540e\u6b4c\u66f2");
                        return;
                    }
                    playSong(RoomUtils.songIndex +1);

                    break;
                default:
                    break;
            }
        }

        /**
         * 播放指定歌曲
         *
         * @param currentPlayIndex 指定播放索引
         */
        private void playSong(int currentPlayIndex) {
            // Choosing the song that is already current does nothing, so tapping its row neither
            // restarts it nor resumes it when it is paused.
            if (RoomUtils.songIndex != currentPlayIndex) {
                // 播放的不是同一首歌曲，将之前播放的歌曲设为未播放
                if (RoomUtils.songIndex != -1) {
                    // The old row is un-highlighted while RoomUtils.songIndex still holds the
                    // previous song; the index is overwritten only at the end of this block.
                    SongBean songBean = adapter.getItem(RoomUtils.songIndex);
                    songBean.setPlay(false);
                    adapter.setItem(RoomUtils.songIndex, songBean);
                }
                // 设置新歌曲正在播放
                SongBean songBean = adapter.getItem(currentPlayIndex);
                songBean.setPlay(true);
                adapter.setItem(currentPlayIndex, songBean);
                String path = adapter.getItem(currentPlayIndex).getPath();

                // Mixes the song file at this path into the RTC audio. The back and next cases
                // check the bounds before passing a position, and row taps pass the position of a
                // bound row.
                player.getRtcManager().startAudioMixing(path);
                RoomUtils.musicPlaying=true;
                // 设置播放状态
                openCloseButton.setSelected(true);

                // 设置全局歌曲索引
                RoomUtils.songIndex = currentPlayIndex;
            }
        }

        /**
         * {@link BaseAdapter.OnChildClickListener}
         */
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // Tapping a row plays it through playSong, so the highlight, the button and the index
            // stay in step.
            playSong(position);
        }

        /**
         * {@link BaseAdapter.OnItemClickListener}
         */
        @Override
        public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
            // Deletes the song from the database by name, removes its row, and shifts
            // RoomUtils.songIndex so it keeps pointing at the same song. With index 4, deleting
            // row 1 makes it 3, deleting row 4 stops playback and resets it to -1, and deleting
            // row 6 leaves it at 4.
            if (itemView.getId() == R.id.music_delete) {
                // 从数据库删除歌曲
                WowDatabase.getInstance().deleteSong(adapter.getItem(position).getName());
                adapter.removeItem(position);
                if (position < RoomUtils.songIndex) {
                    RoomUtils.songIndex--;
                } else if (position == RoomUtils.songIndex) {
                    player.getRtcManager().stop();
                    RoomUtils.musicPlaying=false;
                    openCloseButton.setSelected(false);
                    RoomUtils.songIndex=-1;
                }
                showSongCount();
            }
        }

        /**
         * 展示歌曲列表
         *
         * @param songs 歌曲列表
         * @return MusicListDialog
         */
        public MusicListDialog showSongs(List<SongBean> songs) {
            listNumText.setText(new StringBuilder("\u64ad\u653e\u5217\u8868(").append(songs.size()).append(")").toString());
            // The play flag is set on the caller's list before setData, so the current song is
            // already highlighted when the rows are first bound. An index past the end of the new
            // list is skipped.
            if (RoomUtils.songIndex != -1 && songs.size() > RoomUtils.songIndex) {
                SongBean songBean = songs.get(RoomUtils.songIndex);
                songBean.setPlay(true);
            }
            // Restores the play/pause button and the volume from RoomUtils, so a newly built
            // dialog shows the playback state left by an earlier one.
            openCloseButton.setSelected(RoomUtils.musicPlaying);
            updateVolumeView();
            adapter.setData(songs);
            return this;
        }

        /**
         * 刷新音乐列表，从数据库刷新
         */
        public void refresh() {
            // A public entry point that reloads the rows from the database without touching the
            // audio engine.
            refreshSongList();
        }
    }

    /**
     * Its rows are SongBean items. The private constructor means only code inside MusicDialogs
     * creates it; here MusicListDialog does.
     */
    public static class MusicListAdapter2 extends AppAdapter<SongBean> {
        @Override
        @NonNull
        public MusicListAdapter2.MusicItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row uses the same holder and layout, so viewType is not consulted.
            return new MusicListAdapter2.MusicItemViewHolder();
        }

        public final class MusicItemViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

            private final TextView titleText;
            private final TextView singerText;

            private MusicItemViewHolder() {
                super(R.layout.item_music_list);
                titleText = findViewById(R.id.song_name);
                singerText = findViewById(R.id.song_singer);
            }

            @Override
            public void onBindView(int position) {
                SongBean songBean = getItem(position);
                titleText.setText(songBean.getName());
                singerText.setText(songBean.getSinger());
                // 正在播放的歌曲高亮显示
                if (songBean.isPlay()) {
                    // Both branches set the colours because row views are recycled. Without this,
                    // a reused row that once showed the playing song would keep its highlight.
                    titleText.setTextColor(Color.parseColor("#D855ED"));
                    singerText.setTextColor(Color.parseColor("#D855ED"));
                } else {
                    titleText.setTextColor(Color.BLACK);
                    singerText.setTextColor(Color.parseColor("#FF888888"));
                }
            }
        }

        private MusicListAdapter2(Context context) {
            super(context);
        }
    }
}
