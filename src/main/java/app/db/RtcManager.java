package app.db;

import android.content.Context;
import android.util.Log;

import com.briretia.wadwzh.R;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * 语音房间的 Agora RTC 引擎：进出频道、主播/观众角色、闭麦、说话音量和背景音乐（混音）
 */
public final class RtcManager {

    public interface AudioListener {
        /** 远端用户开/闭麦 */
        void onRemoteMuteChanged(int uid, boolean muted);

        /** 自己开/闭麦 */
        void onUserMuteAudio(int uid, boolean muted);

        void onUserJoined(String uid);

        void onSpeakingVolume(int uid, int volume);

        /** 混音状态变化：state 710 播放、711 暂停、713 停止/播完、714 失败，volume 为原因码 */
        void onVolumeIndication(int uid, int volume);
    }

    private static RtcManager sInstance;

    private final Context context;
    private RtcEngine engine;
    private AudioListener listener;
    private int uid;

    private final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onUserJoined(int uid, int elapsed) {
            if (listener != null) listener.onUserJoined(String.valueOf(uid));
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            if (listener != null) listener.onRemoteMuteChanged(uid, muted);
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            if (listener == null) return;
            for (AudioVolumeInfo speaker : speakers) {
                listener.onSpeakingVolume(speaker.uid == 0 ? uid : speaker.uid, speaker.volume);
            }
        }

        @Override
        public void onAudioMixingStateChanged(int state, int reason) {
            if (listener != null) listener.onVolumeIndication(state, reason);
        }
    };

    public static synchronized RtcManager getInstance(Context context) {
        if (sInstance == null) sInstance = new RtcManager(context.getApplicationContext());
        return sInstance;
    }

    private RtcManager(Context context) {
        this.context = context;
    }

    public void setAudioListener(AudioListener listener) {
        this.listener = listener;
    }

    private RtcEngine engine() {
        if (engine == null) {
            try {
                engine = RtcEngine.create(context, context.getString(R.string.agora_app_id), eventHandler);
            } catch (Exception e) {
                throw new RuntimeException("RTC engine init failed", e);
            }
            engine.enableAudioVolumeIndication(500, 3, false);
        }
        return engine;
    }

    /** 以观众身份进入频道，上麦后才切换为主播 */
    public void joinChannel(String channelId, String token, int uid) {
        this.uid = uid;
        engine().leaveChannel();
        engine().setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE);
        int result = engine().joinChannel(token, channelId, null, uid);
        if (result != 0) Log.e("RtcManager", "joinChannel failed: " + result);
    }

    public void setClientRole(int role) {
        engine().setClientRole(role);
    }

    public void renewToken(String token) {
        engine().renewToken(token);
    }

    /** 闭麦/开麦，并把自己的状态报给房间 */
    public void muteLocalAudioStream(boolean muted) {
        engine().muteLocalAudioStream(muted);
        if (listener != null) listener.onUserMuteAudio(uid, muted);
    }

    public void setMicEnabled(boolean enabled) {
        muteLocalAudioStream(!enabled);
    }

    public void startAudioMixing(String path) {
        engine().startAudioMixing(path, false, false, 1);
    }

    public void pause() {
        engine().pauseAudioMixing();
    }

    public void resume() {
        engine().resumeAudioMixing();
    }

    public void stop() {
        engine().stopAudioMixing();
    }

    public void setVolume(int volume) {
        engine().adjustAudioMixingVolume(volume);
    }

    public void release() {
        if (engine != null) {
            engine.stopAudioMixing();
            engine.leaveChannel();
        }
    }
}
