package app.common;

import android.content.Context;
import android.util.Log;

import com.briretia.wadwzh.R;

import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RtmManager {


    private static final String TAG = RtmManager.class.getSimpleName();
    private RtmClient rtmClient;
    private RtmChannel rtmChannel;
    private List<RtmClientListener> listeners = new ArrayList<>();
    private Context context;

    public RtmManager(Context context) {
        this.context = context;
    }

    public RtmClient getRtmClient() {
        return rtmClient;
    }

    /**
     * Must run before getRtmClient returns non-null. A creation failure is logged and rethrown
     * unchecked, so the caller stops rather than continuing without a client.
     */
    public void initRtmClient() {
        String appId = context.getString(R.string.agora_app_id);

        RtmClientListener rtmClientListener = new RtmClientListener() {

            // Connection-state and peer-message events go to every registered listener in
            // registration order. Token-expiry and online-status events are not forwarded.
            @Override
            public void onConnectionStateChanged(int state, int reason) {
                for (RtmClientListener listener : listeners) {
                    listener.onConnectionStateChanged(state, reason);
                }
            }

            @Override
            public void onMessageReceived(RtmMessage rtmMessage, String peerId) {
                for (RtmClientListener listener : listeners) {
                    listener.onMessageReceived(rtmMessage, peerId);
                }
            }

            @Override
            public void onTokenExpired() {
            }

            @Override
            public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

            }


        };
        try {
            rtmClient = RtmClient.createInstance(context, appId, rtmClientListener);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtm sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * A listener added twice is called twice, and remove takes out one occurrence. Do not add or
     * remove from inside a callback, because the for-each loops would throw
     * ConcurrentModificationException.
     */
    public void addListener(RtmClientListener listener) {
        listeners.add(listener);
    }

    public void removeListener(RtmClientListener listener) {
        listeners.remove(listener);
    }
}
