/*
 * Keeps one process-wide TCP connection to the host and port stored in SpConfigUtils, and reports
 * every event through a single SocketListener. connect starts connectAndReceive on a pool thread,
 * which opens the socket, sends a Gson-serialized SocketRequest as a login message, and then
 * blocks reading chunks that it hands to onReceived. send and the heartbeat task both write
 * through the shared outputStream field, while closeAndReconnect tears down the task, timer,
 * stream and socket before calling connect again. Almost all state is static, so every instance
 * works on the same socket, and events raised before setListener is called are dropped by the null
 * checks.
 */
package app.socket;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.common.RoomUtils;

import com.briretia.wadwzh.sp.SpConfigUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.gson.Gson;

public class SocketClient {
    /**
     * Shared by all instances, and null means no connection: connect, send, reconnectLoop and the
     * heartbeat all read this field, and teardown sets it back to null.
     */
    public static Socket socket;
    private static Thread connectThread;
    private static Thread readThread;
    /**
     * Replaced with socket.getOutputStream() before every write in send and in the heartbeat, so
     * it only holds the stream of the latest write; closeAndReconnect closes it and clears it.
     */
    private static OutputStream outputStream;
    private static SocketListener listener;
    /**
     * startHeartbeat builds this only when it is null; closeAndReconnect and disconnect cancel it
     * and null it, so the next startHeartbeat makes a fresh task.
     */
    private static TimerTask heartbeatTask;
    /**
     * Teardown sets this to null, and startHeartbeat then makes a new Timer, because a cancelled
     * java.util.Timer cannot schedule any more tasks.
     */
    private static Timer timer= new Timer();
    /**
     * The no-argument Handler constructor binds to the Looper of whichever thread first loads this
     * class.
     */
    private static Handler handler = new Handler();
    /**
     * Once posted to handler, this does nothing but repost itself every 3000 ms, so it keeps
     * running until it is removed from the handler.
     */
    private static Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            getHandler().postDelayed(this, 3000);
        }
    };
    /**
     * Created lazily by getInstance on its first call.
     */
    private static SocketClient instance;
    private  long retryDelay = 10;
    private  long timeoutMillis = 60000;

    public static OutputStream getOutputStream() {
        return outputStream;
    }

    /**
     * Stores the stream in the static field and returns the same argument, so a caller can assign
     * and use it in one expression.
     */
    public static OutputStream setOutputStream(OutputStream outputStream) {
        SocketClient.outputStream = outputStream;
        return outputStream;
    }
    public static SocketListener getListener() {
        return listener;
    }

    /**
     * Lets the heartbeat task reach the private closeAndReconnect; the calling thread is blocked
     * for the 15000 ms wait inside it.
     */
    public static void resetConnection(SocketClient instance) {
        instance.closeAndReconnect();
    }
    public static Handler getHandler() {
        return handler;
    }
    /**
     * Returns the single lazily created instance; because the connection state is static, any
     * instance would act on the same socket.
     */
    public static SocketClient getInstance() {
        if (instance == null) {
            instance = new SocketClient();
        }
        return instance;
    }

    /**
     * Runs on a pool thread started by connect, with handle set to the caller's value, for example
     * "connection_again" when closeAndReconnect calls it. If no socket exists, it connects, writes
     * one login request and fires onConnected. It then reads until the stream ends, which triggers
     * a reconnect, or until reading throws, which is only reported.
     */
    private void connectAndReceive(String handle) {
        try {
            // Gives this worker thread a Looper; connect creates a new pool on each call, so the
            // thread has no Looper yet.
            Looper.prepare();

            if(socket==null){
                InetAddress inetAddress = InetAddress.getByName(SpConfigUtils.getSocketUrl());
                // The constructor blocks until the connection is made or throws. A non-numeric
                // port makes parseInt throw NumberFormatException, and the catch below turns that
                // into onError and a reconnect.
                socket = new Socket(inetAddress, Integer.parseInt(SpConfigUtils.getSocketPort()));
                Log.e("socketIp:", SpConfigUtils.getSocketUrl());
                Log.e("socketPort:", SpConfigUtils.getSocketPort()+"");
                // A Socket built from an address and port is already connected when its
                // constructor returns, so this is true on this path.
                if (socket.isConnected()) {
                    SocketRequest socketRequest = new SocketRequest();
                    socketRequest.setToken(SpConfigUtils.getToken());
                    socketRequest.setClient("android");
                    // room_id is set only when the stored room id equals RoomUtils.currentRoomId,
                    // and an empty id is then sent as "0". Otherwise room_id stays null, and Gson
                    // leaves null fields out of the JSON by default.
                    if (SpConfigUtils.getRoomId().equals(RoomUtils.currentRoomId)) {
                        if (TextUtils.isEmpty(RoomUtils.currentRoomId))
                            socketRequest.setRoom_id("0");
                        else
                            socketRequest.setRoom_id(RoomUtils.currentRoomId);
                    }
                    socketRequest.setHandle(handle);
                    Gson gson = new Gson();
                    // send writes on a separate new thread, so onConnected below can fire before
                    // the login bytes are written.
                    send(gson.toJson(socketRequest));
                }
                if (listener != null) {
                    listener.onConnected();
                }
            }
        }catch (Exception e){
            // Any failure above, such as an unresolved host, a refused connection or a bad port,
            // is reported with the exception text and then goes through closeAndReconnect on this
            // thread, which sleeps 15000 ms before calling connect.
            if (listener != null) {
                String absolutePath = "连接服务器失败 " + e.toString();
                listener.onError(absolutePath);
            }
            closeAndReconnect();
        }
        try {
            if(socket !=null){
                InputStream inputStream = socket.getInputStream();
                // Each read returns at most 10240 bytes, so one server message can reach
                // onReceived in several pieces, or two messages can arrive in one piece.
                byte buffer[] = new byte[10240];
                // isConnected stays true after the peer closes the connection, so this loop ends
                // only through the -1 return or an exception.
                while (socket.isConnected()) {
                    int len = inputStream.read(buffer);
                    // The peer closed the stream. This reports it, closes the socket and reconnects.
                    if (len == -1) {
                        if (listener != null) {
                            listener.onError("服务器已断开！ ");
                        }
                        closeAndReconnect();
                        return;
                    }
                    // Uses the platform default charset, which is UTF-8 on Android; each chunk is
                    // decoded on its own.
                    String str = new String(buffer, 0, len);
                    if (listener != null) {
                        listener.onReceived(str);
                    }
                }
            }
        } catch (Exception e) {
            // Read errors land here, including the one thrown when disconnect closes the socket
            // during a blocked read; they are reported and no reconnect starts from this path.
            if (listener != null) {
                String str = new String("接收socket信息失败" + e.toString());
                listener.onError(str);
            }
        }
    }


    /**
     * Nulls the socket so that connect's "already connected" check lets a new attempt through,
     * then blocks the calling thread for 15000 ms and calls connect with "connection_again".
     */
    private void closeAndReconnect() {
        if (heartbeatTask != null) {
            heartbeatTask.cancel();
            heartbeatTask = null;
        }
        // After this the heartbeat stays off until startHeartbeat is called again, because the
        // reconnect path never restarts it.
        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            outputStream = null;
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            socket = null;
        }
        // 15秒后重新连接
        try {
            // If the thread is interrupted during the wait, connect is skipped and no reconnect
            // happens.
            Thread.sleep(15000);
            connect("connection_again");
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks the socket on the caller's thread, then writes on a new thread so it can be called
     * from the main thread. Success reports the message through onSent, and an IOException is also
     * reported through onSent, with a failure text instead of onError.
     */
    public void send(final String message) {
        if (socket != null && socket.isConnected()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        setOutputStream(socket.getOutputStream());
                        // The raw JSON bytes are written with no delimiter or length prefix around
                        // them.
                        byte[] bytes = message.getBytes();
                        getOutputStream().write(bytes);
                        getOutputStream().flush();
                        if (getListener() != null) {
                            getListener().onSent(message);
                        }

                    } catch (IOException e3) {
                        if (getListener() != null)
                            getListener().onSent("发送socket信息失败！");
                    }
                }
            }).start();
        } else {
            if (listener != null) {
                listener.onError("未连接服务器！清先连接后，再发送。");
            }
        }
    }
    /**
     * 断开连接
     */
    public void disconnect() {
        // Closes and nulls the socket only when it is connected, then cancels the timer and
        // heartbeat, and never reconnects. Closing makes the blocked read in connectAndReceive
        // throw, which ends that loop through its error report.
        try {
            if (socket != null && socket.isConnected()) {
                socket.close();
                socket = null;
                if (listener != null) {
                    listener.onError("服务器已断开！ ");
                }
            }
            if(timer !=null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
            if (heartbeatTask != null){
                heartbeatTask.cancel();
                heartbeatTask = null;
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onError("断开socket失败!");
            }
        }
    }
    // 测试是否意外断线
    public Boolean isConnectionLost() {
        // sendUrgentData writes one out-of-band byte. Any exception yields true, including the
        // NullPointerException raised when socket is null.
        try {
            socket.sendUrgentData(0); // 发送1个字节的紧急数据
            return false;
        } catch (Exception se) {
            return true;
        }
    }

    /**
     * Blocks the caller and retries immediately, with no delay, until the probe succeeds. It does
     * not restart the read loop or the heartbeat. Like connectAndReceive, it connects to the
     * address and port stored in SpConfigUtils.
     */
    public void reconnectLoop() {
        // 通过循环不断的去连接服务器，直到连接上才跳出循环
        while (isConnectionLost()) {
            try {
                // Each successful attempt replaces the socket field, so the next probe tests the
                // new socket; a failed attempt leaves the old socket in place.
                socket = new Socket(SpConfigUtils.getSocketUrl(), Integer.parseInt(SpConfigUtils.getSocketPort()));
            } catch (UnknownHostException e) {
            } catch (IOException e) {
                System.out.println("正在重连....");
            }
        }
    }

    /**
     * Schedules one task every 15000 ms, starting at once, that writes a "connection_heart"
     * request directly to the socket. Any failure reports the error and calls resetConnection.
     * Calling this twice without a teardown in between reschedules the same TimerTask, which Timer
     * rejects with IllegalStateException.
     */
    public void startHeartbeat(){
        if(timer==null){
            timer = new Timer();
        }
        if(heartbeatTask==null){
            heartbeatTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        SocketRequest socketRequest = new SocketRequest();
                        socketRequest.setToken(SpConfigUtils.getToken());
                        socketRequest.setClient("android");
                        // Unlike the login request, this always sets room_id, and it uses "0" when
                        // the current room id is empty.
                        if (TextUtils.isEmpty(RoomUtils.currentRoomId))
                            socketRequest.setRoom_id("0");
                        else
                            socketRequest.setRoom_id(RoomUtils.currentRoomId);
                        socketRequest.setHandle("connection_heart");
                        Gson gson = new Gson();
                        String message = gson.toJson(socketRequest);
                        setOutputStream(socket.getOutputStream());
                        byte[] bytes = message.getBytes();
                        getOutputStream().write(bytes);
                        if (getListener() != null)
                            getListener().onSent(message);
                        getOutputStream().flush();
                    }catch (Exception e){
                        if (getListener() != null)
                            getListener().onError("连接失败，正在重连");
                        // Runs on the timer thread, so closeAndReconnect cancels the timer that
                        // owns this task and sleeps 15000 ms on that thread before reconnecting.
                        resetConnection(SocketClient.this);
                        e.printStackTrace();
                    }
                }
            };
        }

        // A delay of 0 sends the first beat immediately; the 15*1000 period is in milliseconds.
        timer.schedule(heartbeatTask, 0, 15*1000);
    }

    /**
     * The field is static, so the last listener set replaces the earlier one for every instance.
     */
    public void setListener(SocketListener listener) {
        SocketClient.listener = listener;
    }

    /**
     * Returns at once while a socket exists and reports itself connected; otherwise it runs
     * connectAndReceive on a newly created cached pool, so each call makes its own executor.
     */
    public void connect(String handle) {
        if (socket != null && socket.isConnected()) {
            return;
        }
        final ExecutorService executor = Executors.newCachedThreadPool();
        executor.execute(() -> connectAndReceive(handle));
    }
}
