/*
 * Wraps the Hyphenate chat SDK behind a lazily created singleton. Its manager getters all delegate
 * to EMClient's single instance, so they share that client's login and connection state. Login and
 * profile updates run asynchronously and report only through callbacks: login posts an event bus
 * event, and the profile update just logs. A static helper builds and sends a text message, then
 * logs how the send turned out.
 */
package com.briretia.wadwzh.app;

import android.util.Log;

import app.event.EventBusHelper;

import com.google.gson.Gson;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMChatRoomManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMContactManager;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMPushManager;
import com.hyphenate.chat.EMUserInfo;

public class EaseImUtil {
    private static EaseImUtil mInstance;
    /**
     * Public flag that starts false; no method in this class changes it.
     */
    public boolean isSDKInit = false;

    private EaseImUtil() {

    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner one stops two threads that both saw null from each creating an instance.
     */
    public static EaseImUtil getInstance() {

        if (mInstance == null) {
            synchronized (EaseImUtil.class) {

                if (mInstance == null) {
                    mInstance = new EaseImUtil();
                }

            }

        }
        return mInstance;
    }
    public EMChatManager getChatManager(){
        return getClient().chatManager();
    }
    public EMContactManager getContactManager(){
        return getClient().contactManager();
    }

    public EMGroupManager getGroupManager() {
        return getClient().groupManager();
    }
    /**
     * Arguments go unchanged to the chat manager's getConversation; createIfNotExist decides
     * whether a missing conversation is created.
     */
    public EMConversation getConversation2(String conversationId, EMConversation.EMConversationType type, boolean createIfNotExist) {
        return getChatManager().getConversation(conversationId, type,  createIfNotExist);

    }

    public EMPushManager getPushManager() {
        return getClient().pushManager();
    }
    public EMChatRoomManager getChatRoomManager(){
        return getClient().chatroomManager();
    }

    public String getCurrentUser2() {
        return getClient().getCurrentUser();

    }
    public boolean isLoggedInBefore2() {
        return getClient().isLoggedInBefore();

    }
    public EMClient getClient() {
        return EMClient.getInstance();
    }

    /**
     * Returns at once; the outcome arrives later through the callback passed to the SDK.
     */
    public void login2(String username,String password) {
        Log.e("环信登录账号密码==",username+"==="+"******");
        EMClient.getInstance().login(username,password, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Event id 0 with no payload tells subscribers the login finished.
                EventBusHelper.postEvent(0,null);
            }

            @Override
            public void onError(int i, String s) {
                Log.e("环信=",i+s);
                // Error code 200 posts the same event 0 as success, so subscribers cannot tell the
                // two apart; every other error is only logged.
                if (i==200){
                    EventBusHelper.postEvent(0,null);

                }
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });

    }
    public  void updateOwnInfo2(EMUserInfo userInfo)
    {
        EMClient.getInstance().userInfoManager().updateOwnInfo(userInfo, new EMValueCallBack<String>() {
            @Override
            public void onSuccess(String value) {
                Log.e("设置车公共==!",value);
            }

            @Override
            public void onError(int error, String errorMsg) {
                Log.e("设置车公共==",error+errorMsg);
            }
        });
    }
    /**
     * Static, so callers need no instance; the status callback is attached before sendMessage so
     * the send outcome reaches it.
     */
    public static void sendTextMessage(String text, String toChatUsername) {
        //创建一条文本消息，text 为消息文字内容，toChatUsername 为对方用户或者群聊的 ID
        final EMMessage message = EMMessage.createTxtSendMessage(text, toChatUsername);
        //发送消息
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.e("信息发送==",message.conversationId()+message.getBody()+new Gson().toJson(message.ext()));
            }

            @Override
            public void onError(int i, String s) {
                Log.e("信息发送",s+i);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

}
