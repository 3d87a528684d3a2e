// Stand-in for Agora RTC SDK's io.agora.rtc.RtcEngine (not served; needs native code and Agora's servers): a voice and
// video engine without a device. It keeps channel, role, mute and audio-mixing state and reports join, leave, role,
// mute, volume and audio mixing through the event handler on the main thread, as the engine would. Engines of one
// process in the same channel see each other join, leave and mute. There is no sound, so every volume is 0.
package io.agora.rtc;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RtcEngine {

    public static final int AUDIO_MIXING_STATE_PLAYING = 710;
    public static final int AUDIO_MIXING_STATE_PAUSED = 711;
    public static final int AUDIO_MIXING_STATE_STOPPED = 713;
    public static final int AUDIO_MIXING_STATE_FAILED = 714;

    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();

    private final IRtcEngineEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String channel;
    private int uid;
    private String token;
    private int role = IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER;
    private boolean localMuted;
    private boolean localAudioEnabled = true;
    private int volumeInterval;
    private IVideoSource videoSource;
    private VideoEncoderConfiguration encoderConfiguration;
    private String mixingPath;
    private int mixingVolume = 100;
    private long mixingRemainingMs = -1;
    private long mixingEndAt;
    private final Runnable volumeTick = this::reportVolume;
    private final Runnable mixingEnd = this::onMixingEnd;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    private void onMixingEnd() {
        mixingPath = null;
        handler.onAudioMixingStateChanged(AUDIO_MIXING_STATE_STOPPED, 723);
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null || handler == null) throw new IllegalArgumentException("context, appId and handler are required");
        return new RtcEngine(handler);
    }

    private static List<RtcEngine> peers(RtcEngine self) {
        List<RtcEngine> list = new ArrayList<>();
        synchronized (CHANNELS) {
            List<RtcEngine> engines = CHANNELS.get(self.channel);
            if (engines != null) for (RtcEngine e : engines) if (e != self) list.add(e);
        }
        return list;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        if (TextUtils.isEmpty(channelName)) return -2;
        if (channel != null) return -17;
        this.token = token;
        this.channel = channelName;
        this.uid = uid != 0 ? uid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        List<RtcEngine> others = peers(this);
        synchronized (CHANNELS) {
            CHANNELS.computeIfAbsent(channelName, k -> new ArrayList<>()).add(this);
        }
        int myUid = this.uid;
        main.post(() -> handler.onJoinChannelSuccess(channelName, myUid, 0));
        for (RtcEngine other : others) {
            int otherUid = other.uid;
            main.post(() -> handler.onUserJoined(otherUid, 0));
            other.main.post(() -> other.handler.onUserJoined(myUid, 0));
        }
        if (videoSource != null && role == IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER) videoSource.onStart();
        scheduleVolume();
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) return 0;
        List<RtcEngine> others = peers(this);
        synchronized (CHANNELS) {
            List<RtcEngine> engines = CHANNELS.get(channel);
            engines.remove(this);
            if (engines.isEmpty()) CHANNELS.remove(channel);
        }
        int myUid = uid;
        for (RtcEngine other : others) other.main.post(() -> other.handler.onUserOffline(myUid, 0));
        channel = null;
        main.removeCallbacks(volumeTick);
        if (videoSource != null) videoSource.onStop();
        main.post(() -> handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
        return 0;
    }

    public int renewToken(String token) {
        if (channel == null) return -7;
        this.token = token;
        return 0;
    }

    public int setClientRole(int role) {
        int old = this.role;
        this.role = role;
        if (channel != null && old != role) main.post(() -> handler.onClientRoleChanged(old, role));
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        if (localMuted == muted) return 0;
        localMuted = muted;
        int myUid = uid;
        if (channel != null) for (RtcEngine other : peers(this)) other.main.post(() -> other.handler.onUserMuteAudio(myUid, muted));
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        volumeInterval = interval;
        scheduleVolume();
        return 0;
    }

    private void scheduleVolume() {
        main.removeCallbacks(volumeTick);
        if (channel != null && volumeInterval > 0) main.postDelayed(volumeTick, volumeInterval);
    }

    private void reportVolume() {
        if (channel == null) return;
        List<IRtcEngineEventHandler.AudioVolumeInfo> speakers = new ArrayList<>();
        if (role == IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER && localAudioEnabled && !localMuted) {
            speakers.add(new IRtcEngineEventHandler.AudioVolumeInfo());
        }
        handler.onAudioVolumeIndication(speakers.toArray(new IRtcEngineEventHandler.AudioVolumeInfo[0]), 0);
        scheduleVolume();
    }

    /** Plays a local file cycle times (-1: endlessly); the end is reported after the file's duration when it is known. */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        main.removeCallbacks(mixingEnd);
        if (filePath == null || !new File(filePath).isFile()) {
            mixingPath = null;
            main.post(() -> handler.onAudioMixingStateChanged(AUDIO_MIXING_STATE_FAILED, 701));
            return 0;
        }
        mixingPath = filePath;
        mixingRemainingMs = cycle > 0 ? durationOf(filePath) * cycle : -1;
        main.post(() -> handler.onAudioMixingStateChanged(AUDIO_MIXING_STATE_PLAYING, 720));
        scheduleMixingEnd();
        return 0;
    }

    private static long durationOf(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? -1 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private void scheduleMixingEnd() {
        if (mixingRemainingMs < 0) return;
        mixingEndAt = SystemClock.uptimeMillis() + mixingRemainingMs;
        main.postDelayed(mixingEnd, mixingRemainingMs);
    }

    public int pauseAudioMixing() {
        if (mixingPath == null) return -3;
        main.removeCallbacks(mixingEnd);
        if (mixingRemainingMs >= 0) mixingRemainingMs = Math.max(0, mixingEndAt - SystemClock.uptimeMillis());
        main.post(() -> handler.onAudioMixingStateChanged(AUDIO_MIXING_STATE_PAUSED, 722));
        return 0;
    }

    public int resumeAudioMixing() {
        if (mixingPath == null) return -3;
        main.post(() -> handler.onAudioMixingStateChanged(AUDIO_MIXING_STATE_PLAYING, 726));
        scheduleMixingEnd();
        return 0;
    }

    public int stopAudioMixing() {
        if (mixingPath == null) return 0;
        main.removeCallbacks(mixingEnd);
        mixingPath = null;
        main.post(() -> handler.onAudioMixingStateChanged(AUDIO_MIXING_STATE_STOPPED, 724));
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        if (volume < 0 || volume > 100) return -2;
        mixingVolume = volume;
        return 0;
    }

    public boolean setVideoSource(IVideoSource source) {
        videoSource = source;
        return true;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        encoderConfiguration = config;
        return 0;
    }
}
