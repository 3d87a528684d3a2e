/*
 * Runs a started-only foreground service that keeps the app's socket connection open and reacts to
 * server pushes. onCreate posts the foreground notification, registers a SocketListener on the
 * SocketClient singleton and then connects. Once connected, the heartbeat starts 15 seconds later
 * through the handler. Incoming JSON with code 0 shows its msg. Code 2 wipes stored user data,
 * stops the service and opens LoginActivity. onDestroy cancels any pending heartbeat start and
 * disconnects.
 */
package com.briretia.wadwzh.socket;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ServiceUtils;
import app.socket.SocketListener;
import app.socket.SocketClient;

import com.blankj.utilcode.util.ToastUtils;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.activity.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceCallService extends Service implements LifecycleOwner, LifecycleObserver {
    /**
     * The no-argument constructor binds to the looper of the thread that builds the service, which
     * is the main thread. Delayed tasks posted here therefore run there.
     */
    private Handler handler = new Handler();
    private LifecycleRegistry lifecycleRegistry;
    /**
     * Passed to startForeground; Android rejects an id of 0, so this must stay nonzero.
     */
    private static final int notificationId = 1001;
    /**
     * Holds the most recently parsed push and is overwritten by every onReceived call.
     */
    private JSONObject response;

    private Notification createForegroundNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26. On older versions the builder's channel id is simply
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 设置channelId
            String channelId = "notification_channel_id_01";
            // The channel id literal must match the one given to the builder below. Otherwise, on
            // API 26+, the notification refers to a channel that was never created.
            NotificationChannel channel = new NotificationChannel(channelId, "悠悠我心", NotificationManager.IMPORTANCE_HIGH);
            // 设置描述
            channel.setDescription("Channel description");
            // 设置Notification的提示音尤其是有关振动
            channel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            channel.enableVibration(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(this, "notification_channel_id_01");
        // 设置小图标
        notifyBuilder.setSmallIcon(R.mipmap.ic_launcher);
        // 设置标题
        notifyBuilder.setContentTitle(getString(R.string.app_name));
        notifyBuilder.setContentText("正在运行中");
        // 设置通知时间，默认为系统发出通知的时间，通常不用设置
        notifyBuilder.setWhen(System.currentTimeMillis());
        return notifyBuilder.build();
    }

    /**
     * 启动服务
     */
    @SuppressLint("LongLogTag")
    public static void start(Context context) {
        // The already-running check comes first, so a repeated call with a null context returns
        // quietly instead of logging.
        if (ServiceUtils.isServiceRunning(VoiceCallService.class)) {
            return;
        }
        if (context == null) {
            Log.e("context===null", "不成功");
            return;
        }
        Intent intent = new Intent(context, VoiceCallService.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // On API 26+ startForegroundService requires the service to call startForeground soon
        // after starting. onCreate does that as its first step after super.
        if (Build.VERSION.SDK_INT < 26) {
            Log.e("VoiceCallService.startService", "服务启动");
            context.startService(intent);
        } else {
            Log.e("VoiceCallService.startForegroundService", "服务启动");
            context.startForegroundService(intent);
        }
    }

    /**
     * Stopping runs onDestroy, which cancels the delayed heartbeat start and disconnects the
     * socket.
     */
    public static void stop(Context context) {
        context.stopService(new Intent(context, VoiceCallService.class));
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        // lifecycleRegistry is assigned only in onCreate, so this returns null if called before
        // then.
        return lifecycleRegistry;
    }

    public VoiceCallService() {

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through start and stop.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Called before any other setup so the foreground-start deadline is met even if the socket
        // setup below is slow.
        startForeground(notificationId, createForegroundNotification());
        lifecycleRegistry = new LifecycleRegistry(this);
        SocketListener socketListener = new SocketListener() {
            @Override
            public void onConnected() {
                // The heartbeat starts 15000 ms after each successful connect. If onDestroy runs
                // first, the pending start is discarded.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("socket连接", "连接成功");
                        SocketClient.getInstance().startHeartbeat();
                    }
                }, 15000);
            }

            @Override
            public void onSent(String message) {
                Log.e("socket连接->发送消息", message);
            }

            @Override
            public void onReceived(String message) {
                Log.e("socket连接->接收消息", message);
                try {
                    // A message without a numeric "code" makes getInt throw JSONException. Such a
                    // message is caught below and only printed. Codes other than 0 and 2 are
                    // parsed and then ignored.
                    response = new JSONObject(message);
                    if (response.getInt("code") == 0) {
                        ToastUtils.showShort(response.getString("msg"));
                    } else if (response.getInt("code") == 2) {
                        ToastUtils.showShort(response.getString("msg"));
                        // SPUtils.getInstance() with no name clears the default preference file,
                        // while SpConfigUtils.clearUser clears the "user" file. Both are wiped,
                        // but the "open" file with first-launch flags survives.
                        SPUtils.getInstance().clear();
                        stop(VoiceCallService.this);
                        SpConfigUtils.clearUser();
                        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service
                        // context. CLEAR_TASK drops the existing back stack, so the user cannot
                        // navigate back into logged-in screens.
                        Intent intent = new Intent(VoiceCallService.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        //登录失效  返回登录页
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                Log.e("socket连接失败", message);
            }

        };
        //回调
        SocketClient.getInstance().setListener(socketListener);
        // The listener is set before connect so that onConnected and onError from this attempt
        // reach it.
        SocketClient.getInstance().connect("connection_sign");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback, including a heartbeat start that has not
        // yet fired.
        handler.removeCallbacksAndMessages(null);
        SocketClient.getInstance().disconnect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("onStartCommand", "onStartCommand");
        // START_STICKY has the system recreate the service after it is killed. The recreated
        // instance runs onCreate again and so reconnects; the redelivered intent may be null.
        return START_STICKY;
    }

}
