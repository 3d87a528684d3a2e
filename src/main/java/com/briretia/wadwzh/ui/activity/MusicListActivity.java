/*
 * Lets the user pick songs from the device's local music and save them into WowDatabase. initView
 * reads the saved songs into selectedSongs. initData then loads the local songs and drops those
 * already saved, matched by path, so the list shows only new songs. Each add button saves one song
 * and removes its row; the right title button saves every remaining row. Both that button and back
 * set RESULT_OK. start hands its arguments to LogAspect, and startForResult opens this screen and
 * maps its result onto an OnMusicSelectListener.
 */
package com.briretia.wadwzh.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.aop.LogAnnotation;
import app.db.WowDatabase;
import app.common.MusicUtils;
import app.ui.callback.MusicListLaunchTask;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.base.BaseActivity;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.aop.LogAspect;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.ui.adapter.MusicListAdapter;
import com.briretia.wadwzh.ui.bean.SongBean;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 选择音乐
 */
public class MusicListActivity extends AppActivity {
    private RecyclerView recyclerView;
    private MusicListAdapter adapter;

    /**
     * songs holds only the rows shown in the list. selectedSongs is a snapshot of saved songs,
     * read once in initView and used only for filtering.
     */
    private List<SongBean> songs, selectedSongs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_music_list;
    }

    @Override
    public void initData() {
        loadSongs();
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.music_rv);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        songs = new ArrayList<>();
        selectedSongs = new ArrayList<>();
        adapter = new MusicListAdapter(R.layout.item_music_list_ac, songs);
        adapter.T0();
        recyclerView.setAdapter(adapter);

        selectedSongs.addAll(WowDatabase.getInstance().getAllSongs());


        adapter.setOnItemChildClickListener((adapter, view, position) -> onSongAddClick(adapter, view, position));

    }

    private void onSongAddClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.music_add) {
            WowDatabase.getInstance().insertSong(songs.get(position));
            songs.remove(position);
            this.adapter.f1(songs);
        }
    }

    /**
     * 加载歌曲
     */
    private void loadSongs() {
        //  加载歌曲数据
        songs.addAll(MusicUtils.loadLocalSongs(this));
        // A local song is dropped when its path equals that of a saved song. The break stops at
        // the first match.
        for (int i = 0; i < songs.size(); i++) {
            // Example: local songs [A, B, C] with B saved. At i=1, B matches and is removed, and i
            // drops to 0, so the outer i++ checks C at index 1 next.
            for (int j = 0; j < selectedSongs.size(); j++) {
                if (songs.get(i).getPath().equals(selectedSongs.get(j).getPath())) {
                    songs.remove(i);
                    // check the song that moved into this index next
                    i--;
                    break;
                }
            }
        }
        adapter.A1(songs);

    }

    @LogAnnotation
    public static void start(BaseActivity activity, OnMusicSelectListener listener) {
        // runs the launch through LogAspect
        try {
            // The static joinPoint from initJoinPoints and these arguments form the runtime join
            // point. The activity, the listener and that point are packed into
            // MusicListLaunchTask, which goes to LogAspect.aroundJoinPoint along with the method's
            // LogAnnotation.
            JoinPoint point = Factory.makeJP(joinPoint, null, null, activity, listener);
            LogAspect aspect = LogAspect.aspectOf();
            Object[] args = {activity, listener, point};
            ProceedingJoinPoint proceedingPoint = new MusicListLaunchTask(args).linkClosureAndJoinPoint(65536);
            Annotation cached = annotation;
            // The annotation is looked up by reflection only on the first call and is kept in the
            // static annotation field after that.
            if (cached == null) {
                cached = MusicListActivity.class
                        .getDeclaredMethod("start", BaseActivity.class, OnMusicSelectListener.class)
                        .getAnnotation(LogAnnotation.class);
                annotation = cached;
            }
            aspect.aroundJoinPoint(proceedingPoint, (LogAnnotation) cached);
        } catch (Throwable thrown) {
            // rethrow$ throws any Throwable unchanged, checked ones included, because its cast to
            // T is erased. The RuntimeException return type exists only so this line can use
            // throw.
            throw rethrow$(thrown);
        }
    }


    @Override
    public void onRightClick(View v) {
        for (int i = 0; i < songs.size(); i++) {
            WowDatabase.getInstance().insertSong(songs.get(i));
        }
        songs.clear();
        adapter.f1(songs);
        // -1 is Activity.RESULT_OK, so finishing here makes the startForResult callback call
        // onSelected.
        setResult(-1);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back also reports RESULT_OK, so the listener gets onSelected here too, even when no song
        // was added.
        setResult(-1);
        super.onBackPressed();
    }

    static {
        // This block runs before the field declarations below in textual order. Those declarations
        // have no initializer, so the values set by initJoinPoints stay.
        initJoinPoints();
    }

    private static JoinPoint.StaticPart joinPoint;
    private static Annotation annotation;

    private static void initJoinPoints() {
        Factory factory = new Factory("MusicListActivity.java", MusicListActivity.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.briretia.wadwzh.ui.activity.MusicListActivity", "com.hjq.base.BaseActivity:com.briretia.wadwzh.ui.activity.MusicListActivity$OnMusicSelectListener", "activity:listener", "", "void"), 32);
    }

    public static final void startForResult(BaseActivity activity, OnMusicSelectListener listener, JoinPoint jp) {
        Intent intent = new Intent(activity, MusicListActivity.class);
        activity.startActivityForResult(intent, (resultCode, data) -> {
            // A null listener makes the result a no-op. Otherwise RESULT_OK maps to onSelected and
            // every other code maps to onCancel.
            if (listener == null) {
                return;
            }
            if (resultCode == RESULT_OK) {
                listener.onSelected();
            } else {
                listener.onCancel();
            }
        });
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * 音乐选择监听
     */
    public interface OnMusicSelectListener {

        /**
         * 选择完毕
         */
        void onSelected();

        /**
         * 选择取消
         */
        void onCancel();
    }
}
