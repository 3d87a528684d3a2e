package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.MediaRows;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.Rooms;
import com.briretia.wadwzh.Ui;
import com.google.gson.JsonObject;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import app.common.RoomUtils;
import app.db.WowDatabase;
import backend.BackendServer;
import backend.TestLogin;

/** The host's background music: add songs from the device, play, pause, next, volume. */
@RunWith(RobolectricTestRunner.class)
public class MusicListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception { BackendServer.start(); }

    @AfterClass
    public static void stopBackend() { BackendServer.stop(); }

    @Before
    public void setUp() throws Exception {
        AppState.clear();
        Rooms.reset();
        WowDatabase.getInstance().clearSongs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception { Rooms.reset(); }

    /** The device's audio library (MediaStore) holding these files, all of one album. */
    private static void deviceSongs(String... names) throws Exception {
        MediaRows media = MediaRows.install();
        for (int i = 0; i < names.length; i++) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), names[i] + ".mp3");
            try (FileOutputStream out = new FileOutputStream(f)) { out.write(new byte[64]); }
            ContentValues v = new ContentValues();
            v.put("title", names[i]);
            v.put("artist", "歌手");
            v.put("_data", f.getPath());
            v.put("_size", 64L);
            v.put("duration", 180000);
            v.put("album_id", 100L);
            media.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v);
        }
    }

    @Test
    public void addDeviceSongsThenPlayPauseNextAndVolume() throws Exception {
        deviceSongs("晴天", "稻香");
        JsonObject me = TestLogin.login("DJ");
        VoiceRoomActivity room = Rooms.enter(Rooms.open(me, "音乐房", 0), 0);
        room.findViewById(R.id.iv_voice_room_anchor_music).performClick();
        Dialog music = Ui.latestDialog();
        RecyclerView playlist = music.findViewById(R.id.music_list_rv);
        assertEquals(0, playlist.getAdapter().getItemCount());

        music.findViewById(R.id.tv_music_add_to).performClick();
        Intent pick = shadowOf(room).getNextStartedActivity();
        assertEquals(MusicListActivity.class.getName(), pick.getComponent().getClassName());
        MusicListActivity list = Robolectric.buildActivity(MusicListActivity.class, pick).setup().get();
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.music_rv)).getAdapter().getItemCount());
        Ui.clickRightTitle(list.getWindow().getDecorView());
        shadowOf(room).receiveResult(pick, -1, null);
        Loop.forward(10);
        assertEquals(2, WowDatabase.getInstance().getAllSongs().size());
        assertEquals(2, playlist.getAdapter().getItemCount());

        music.findViewById(R.id.ib_music_open_close).performClick();
        assertTrue(RoomUtils.musicPlaying);
        assertEquals(0, RoomUtils.songIndex);
        Loop.forward(1100);
        music.findViewById(R.id.ib_music_open_close).performClick();
        assertFalse(RoomUtils.musicPlaying);
        Loop.forward(1100);
        music.findViewById(R.id.ib_music_next).performClick();
        assertEquals(1, RoomUtils.songIndex);
        assertTrue(RoomUtils.musicPlaying);

        SeekBar volume = music.findViewById(R.id.sb_volume_seekbar);
        assertEquals(30, volume.getProgress()); // the stored volume
        music.findViewById(R.id.ib_music_sound_add).performClick();
        assertEquals(50, volume.getProgress());
        assertEquals(50, RoomUtils.musicVolume);

        // Deleting the song before the one playing keeps the playing one marked, and the count follows.
        playlist.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        playlist.layout(0, 0, 1080, 1920);
        playlist.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.music_delete).performClick();
        assertEquals(1, WowDatabase.getInstance().getAllSongs().size());
        assertEquals(0, RoomUtils.songIndex);
        assertEquals("播放列表(1)", ((TextView) music.findViewById(R.id.tv_music_list_num)).getText().toString());

        // The deleted song can be added again, though the song kept is of the same album.
        music.findViewById(R.id.tv_music_add_to).performClick();
        MusicListActivity again = Robolectric.buildActivity(MusicListActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.music_rv)).getAdapter().getItemCount());
    }
}
