package com.briretia.wadwzh.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMUserInfo;

import app.imageload.ImageLoader;
import app.storage.db.UserDao;

/**
 * 消息页的会话列表：头像和昵称取本地资料缓存（没有时显示环信 ID），最后一条消息、时间和未读数
 */
public final class ConversationAdapter extends AppAdapter<EMConversation> {

    public ConversationAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ConversationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ConversationViewHolder();
    }

    public final class ConversationViewHolder extends ViewHolder {

        private final ImageView avatarView;
        private final TextView nameView;
        private final TextView messageView;
        private final TextView timeView;
        private final TextView unreadView;

        private ConversationViewHolder() {
            super(R.layout.item_conversation);
            avatarView = findViewById(R.id.iv_conversation_avatar);
            nameView = findViewById(R.id.tv_conversation_name);
            messageView = findViewById(R.id.tv_conversation_message);
            timeView = findViewById(R.id.tv_conversation_time);
            unreadView = findViewById(R.id.tv_conversation_unread);
        }

        @Override
        public void onBindView(int position) {
            EMConversation conversation = getItem(position);
            EMUserInfo user = UserDao.getInstance().queryUser(conversation.conversationId());
            nameView.setText(user != null && !TextUtils.isEmpty(user.getNickName()) ? user.getNickName() : conversation.conversationId());
            ImageLoader.with(getContext()).load(user == null ? null : user.getAvatarUrl()).circleCrop().into(avatarView);
            EMMessage message = conversation.getLastMessage();
            if (message.getBody() instanceof EMTextMessageBody) {
                messageView.setText(((EMTextMessageBody) message.getBody()).getMessage());
            } else {
                messageView.setText(message.getType() == EMMessage.Type.IMAGE ? "[图片]" : "[消息]");
            }
            timeView.setText(TimeUtils.getFriendlyTimeSpanByNow(message.getMsgTime()));
            int unread = conversation.getUnreadMsgCount();
            unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            unreadView.setText(unread > 99 ? "99+" : String.valueOf(unread));
        }
    }
}
