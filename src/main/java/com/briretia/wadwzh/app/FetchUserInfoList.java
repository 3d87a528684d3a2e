package com.briretia.wadwzh.app;

import java.util.LinkedList;
import java.util.Queue;

/**
 *    desc   : 待拉取资料的用户 ID 队列（聊天对象本地没有资料时加入，由 RunUserRunnable 分批取出请求）
 */
public final class FetchUserInfoList {

    private static final FetchUserInfoList INSTANCE = new FetchUserInfoList();

    private final Queue<String> mUserIds = new LinkedList<>();

    public static FetchUserInfoList getInstance() {
        return INSTANCE;
    }

    /** 加入一个用户 ID，已在队列中的不重复加入 */
    public synchronized void addUserId(String userId) {
        if (userId != null && !mUserIds.contains(userId)) {
            mUserIds.add(userId);
        }
    }

    public synchronized int size() {
        return mUserIds.size();
    }

    /** 取出下一个用户 ID，队列为空时返回 null */
    public synchronized String poll() {
        return mUserIds.poll();
    }

    /** 一批资料已拉取并保存（资料在本地库里，界面下次打开时读取，这里无需再通知谁） */
    public void notifyFinished() {}
}
