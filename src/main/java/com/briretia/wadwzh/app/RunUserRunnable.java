/*
 * Runs a polling loop on whatever thread executes run(): while not stopped, it takes up to 10
 * queued user IDs from the shared FetchUserInfoList, sends one profile request per ID, and writes
 * each returned profile into the local user table by inserting or updating it. When the queue is
 * empty it sleeps one second before checking again. The loop ends after setStop(true) or an
 * interrupt, and notifyFinished is then called on the list.
 */
package com.briretia.wadwzh.app;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.storage.db.UserDao;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import com.hyphenate.chat.EMUserInfo;
import com.briretia.wadwzh.http.api.UserInfoApi;
import com.briretia.wadwzh.http.model.HttpData;

import java.util.ArrayList;
import java.util.List;

/**
 * Pulls user IDs from the shared FetchUserInfoList, fetches each profile and stores it, until
 * setStop(true). It is its own LifecycleOwner so it can be passed to the request call.
 */
public class RunUserRunnable implements Runnable, LifecycleOwner {
    private static final String TAG = RunUserRunnable.class.getSimpleName();
    private final int SLEEP_TIME = 1000;
    /**
     * Volatile so that setStop called from another thread is seen by the loop in run without extra
     * locking.
     */
    private volatile boolean isStop = false;
    private LifecycleRegistry lifecycleObserver = new LifecycleRegistry(this);
    private List<UserInfoApi.Bean> mList = new ArrayList<>();
    private FetchUserInfoList infoList;

    public RunUserRunnable() {
        infoList = FetchUserInfoList.getInstance();
    }

    /**
     * size and index only let the callbacks recognise the batch's last request; for a batch of 4,
     * indexes 0 to 3 are sent and only index 3 reports completion.
     */
    private void requestUserInfo(String userId, final int size, final int index) {
        EasyHttp.j(this).a(new UserInfoApi().setUserId("" + userId)).s(new OnHttpListener<HttpData<UserInfoApi.Bean>>() {
            @Override
            public void T0(Exception e) {
                if (index == size - 1) {
                    infoList.notifyFinished();
                }
            }

            @Override
            public void J(HttpData<UserInfoApi.Bean> data) {
                if (data != null) {
                    //存储user信息到db
                    storeUserInfo(data.getData());
                    // For the batch's last index, a non-null response or a failure calls notifyFinished.
                    if (index == size - 1) {
                        infoList.notifyFinished();
                    }
                }
            }
        });

    }

    /**
     * The stored record is keyed by the bean's easemob username, not by the userId that was
     * requested; a null bean writes nothing.
     */
    private void storeUserInfo(UserInfoApi.Bean user) {
        if (user != null) {
            EMUserInfo userInfo = new EMUserInfo();
            userInfo.setAvatarUrl(user.getAvatar());
            userInfo.setNickName(user.getNickname());
            userInfo.setUserId(user.getEasemobUsername());
            userInfo.setGender(user.getGender());
            if (!UserDao.getInstance().isUserExist(userInfo.getUserId()))
                UserDao.getInstance().insertUser(userInfo);
                //已存在则只更新
            else UserDao.getInstance().updateUser(userInfo);
        }
    }


    public void setStop(boolean stop) {
        this.isStop = stop;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleObserver;
    }

    @Override
    public void run() {
        int size;
        while (!isStop) {
            size = infoList.size();
            if (size > 0) {
                // 每批最多请求 10 个
                if (size > 10) size = 10;
                String[] strings = new String[size];
                for (int i = 0; i < size; i++) {
                    // poll is called exactly size times, so this assumes nothing else takes IDs
                    // from the queue between the size() check and these polls.
                    requestUserInfo(infoList.poll(), size, i);
                }
            } else {
                try {
                    Thread.sleep(SLEEP_TIME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Restores the interrupt flag and sets isStop, so the while condition fails
                    // and the thread leaves the loop instead of sleeping again.
                    Thread.currentThread().interrupt();
                    isStop = true;
                }
            }

        }
        // Reaching this point means a stop was requested or the thread was interrupted, so any
        // waiter on the list is notified even if no batch was in flight.
        if (isStop) {
            infoList.notifyFinished();
        }
    }
}
