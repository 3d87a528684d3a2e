// Stand-in for the Hyphenate IM SDK's EMUserInfoManager (see EMClient): publishes the logged-in
// user's info on the in-process server and reads other users' published info.
package com.hyphenate.chat;

import com.google.gson.Gson;
import com.hyphenate.EMValueCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMUserInfoManager {
    private final EMClient client;

    EMUserInfoManager(EMClient client) {
        this.client = client;
    }

    /** Fields left null (or gender 0) keep their published value. */
    public void updateOwnInfo(EMUserInfo info, EMValueCallBack<String> callback) {
        String me = client.user;
        if (me == null) {
            callback.onError(201, "User is not logged in"); // EMError.USER_NOT_LOGIN
            return;
        }
        String json;
        synchronized (EMClient.USERS) {
            EMUserInfo stored = EMClient.USERS.get(me);
            if (stored == null) EMClient.USERS.put(me, stored = new EMUserInfo());
            stored.setUserId(me);
            if (info.getNickName() != null) stored.setNickName(info.getNickName());
            if (info.getAvatarUrl() != null) stored.setAvatarUrl(info.getAvatarUrl());
            if (info.getGender() != 0) stored.setGender(info.getGender());
            json = new Gson().toJson(stored);
        }
        callback.onSuccess(json);
    }

    public void fetchUserInfoByUserId(String[] userIds, EMValueCallBack<Map<String, EMUserInfo>> callback) {
        Map<String, EMUserInfo> result = new HashMap<>();
        synchronized (EMClient.USERS) {
            for (String id : userIds) {
                EMUserInfo stored = EMClient.USERS.get(id);
                if (stored == null) continue;
                EMUserInfo copy = new EMUserInfo();
                copy.setUserId(id);
                copy.setNickName(stored.getNickName());
                copy.setAvatarUrl(stored.getAvatarUrl());
                copy.setGender(stored.getGender());
                result.put(id, copy);
            }
        }
        callback.onSuccess(result);
    }
}
