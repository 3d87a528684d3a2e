package com.briretia.wadwzh.ui.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppFragment;
import com.briretia.wadwzh.app.EaseImUtil;
import com.briretia.wadwzh.ui.activity.ChatActivity;
import com.briretia.wadwzh.ui.activity.HomeActivity;
import com.briretia.wadwzh.ui.adapter.ConversationAdapter;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.event.EventBusHelper;
import app.storage.db.UserDao;

/**
 * 首页消息页：上方是系统、钱包等通知入口（FriendItemFragment），下方是环信会话列表，
 * 最新的会话在前并带未读数，点一行进入聊天
 */
public final class MessageFragment extends AppFragment<HomeActivity> implements EMMessageListener {

    private ConversationAdapter adapter;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 页面存在期间一直收听新消息，首页据此响提示音、刷新角标
        EaseImUtil.getInstance().getChatManager().addMessageListener(this);
    }

    @Override
    protected void initView() {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_message_notice, new FriendItemFragment())
                .commit();
        RecyclerView recyclerView = findViewById(R.id.rv_message_conversation);
        adapter = new ConversationAdapter(getContext());
        adapter.setOnItemClickListener((view, itemView, position) -> {
            String id = adapter.getItem(position).conversationId();
            EMUserInfo user = UserDao.getInstance().queryUser(id);
            ChatActivity.start(getContext(), id, 1, user == null ? "" : user.getNickName());
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {}

    /** 从聊天页回来时未读数已变，每次回到本页都重新读取 */
    @Override
    public void onResume() {
        super.onResume();
        refreshConversations();
    }

    @Override
    public void onDestroy() {
        EaseImUtil.getInstance().getChatManager().removeMessageListener(this);
        super.onDestroy();
    }

    /** 回调可能不在主线程：切到主线程后通知首页（事件 100）并刷新列表 */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            EventBusHelper.postEvent(100, messages);
            refreshConversations();
        });
    }

    /** 有消息的会话按最后一条消息的时间排列，最新的在前；本地没有资料的聊天对象从环信取来存入本地库 */
    private void refreshConversations() {
        if (adapter == null || getView() == null) {
            return;
        }
        List<EMConversation> conversations = new ArrayList<>();
        List<String> unknownIds = new ArrayList<>();
        for (EMConversation conversation : EaseImUtil.getInstance().getChatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() == null) {
                continue;
            }
            conversations.add(conversation);
            if (!UserDao.getInstance().isUserExist(conversation.conversationId())) {
                unknownIds.add(conversation.conversationId());
            }
        }
        conversations.sort((a, b) -> Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime()));
        adapter.setData(conversations);
        if (!unknownIds.isEmpty()) {
            fetchUserInfo(unknownIds);
        }
    }

    private void fetchUserInfo(List<String> ids) {
        EaseImUtil.getInstance().getClient().userInfoManager().fetchUserInfoByUserId(ids.toArray(new String[0]),
                new EMValueCallBack<Map<String, EMUserInfo>>() {
                    @Override
                    public void onSuccess(Map<String, EMUserInfo> users) {
                        for (EMUserInfo user : users.values()) {
                            if (user.getNickName() != null && user.getAvatarUrl() != null
                                    && !UserDao.getInstance().isUserExist(user.getUserId())) {
                                UserDao.getInstance().insertUser(user);
                            }
                        }
                        Activity activity = getActivity();
                        if (!users.isEmpty() && activity != null) {
                            activity.runOnUiThread(() -> adapter.notifyDataSetChanged());
                        }
                    }

                    @Override
                    public void onError(int error, String errorMsg) {}
                });
    }
}
