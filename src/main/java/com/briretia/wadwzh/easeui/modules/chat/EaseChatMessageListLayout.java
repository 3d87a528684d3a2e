package com.briretia.wadwzh.easeui.modules.chat;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.briretia.wadwzh.easeui.domain.EaseUser;
import com.briretia.wadwzh.easeui.interfaces.OnItemClickListener;
import com.briretia.wadwzh.easeui.interfaces.OnItemLongClickListener;
import com.briretia.wadwzh.easeui.modules.chat.presenter.EaseChatMessagePresenter;
import com.briretia.wadwzh.easeui.modules.chat.presenter.EaseChatMessagePresenterImpl;
import com.briretia.wadwzh.easeui.modules.chat.presenter.IChatMessageListView;
import com.briretia.wadwzh.easeui.modules.interfaces.IAvatarSet;
import com.briretia.wadwzh.easeui.modules.interfaces.IRecyclerView;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

import app.storage.db.UserDao;

/**
 * 聊天消息列表：一行一条消息，自己发的靠右、对方的靠左（ShowType.LEFT 时都靠左），
 * 头像、文字/图片气泡；自定义消息（如“对方已完成真颜认证”）居中显示为提示
 */
public class EaseChatMessageListLayout extends RecyclerView implements IChatMessageListView, IAvatarSet, IRecyclerView {

    public enum LoadDataType { LOCAL, ROAM, HISTORY }

    public enum ShowType { NORMAL, LEFT }

    /** 头像点击、长按 */
    public interface OnAvatarClickListener {
        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);
    }

    private final List<EMMessage> messages = new ArrayList<>();
    private final EaseChatMessagePresenter presenter = new EaseChatMessagePresenterImpl();
    private ShowType showType = ShowType.NORMAL;
    private int avatarShape;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private OnAvatarClickListener avatarClickListener;

    public EaseChatMessageListLayout(Context context) {
        this(context, null);
    }

    public EaseChatMessageListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MessageAdapter());
        presenter.attachView(this);
    }

    /** 显示会话的消息并滚到最新 */
    public void loadMessages(EMConversation conversation) {
        presenter.loadMessages(conversation);
    }

    /** 重新读出会话的消息 */
    public void refreshList() {
        presenter.refreshMessages(false);
    }

    /** 重新读出会话的消息并滚到最新 */
    public void refreshToLatest() {
        presenter.refreshMessages(true);
    }

    public List<EMMessage> getMessages() {
        return messages;
    }

    public void setItemShowType(ShowType type) {
        showType = type;
        presenter.refreshView();
    }

    @Override
    public void setAvatarShapeType(int shapeType) {
        avatarShape = shapeType;
        presenter.refreshView();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener listener) {
        avatarClickListener = listener;
    }

    @Override
    public void setMessageList(List<EMMessage> list) {
        updateMessageList(list);
        scrollChatView();
    }

    @Override
    public void updateMessageList(List<EMMessage> list) {
        messages.clear();
        messages.addAll(list);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void refreshChatView() {
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void scrollChatView() {
        if (!messages.isEmpty()) {
            scrollToPosition(messages.size() - 1);
        }
    }

    /** 滚到某条消息，不在列表里时不动 */
    public void moveToPosition(String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(msgId)) {
                scrollToPosition(i);
                return;
            }
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static String describe(EMMessageBody body) {
        if (body instanceof EMTextMessageBody) return ((EMTextMessageBody) body).getMessage();
        if (body instanceof EMLocationMessageBody) return "[位置] " + ((EMLocationMessageBody) body).getAddress();
        if (body instanceof EMNormalFileMessageBody) return "[文件] " + ((EMNormalFileMessageBody) body).getFileName();
        if (body instanceof EMCustomMessageBody) return ((EMCustomMessageBody) body).event();
        return "";
    }

    private class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setPadding(dp(10), dp(6), dp(10), dp(6));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LinearLayout row = (LinearLayout) holder.itemView;
            row.removeAllViews();
            EMMessage message = messages.get(position);
            Context context = row.getContext();
            if (message.getBody() instanceof EMCustomMessageBody) {
                // 本地插入的提示消息，居中显示
                row.setGravity(Gravity.CENTER);
                TextView notice = new TextView(context);
                notice.setText(describe(message.getBody()));
                notice.setTextColor(Color.GRAY);
                notice.setOnClickListener(v -> {
                    if (itemClickListener != null) itemClickListener.onItemClick(v, holder.getAdapterPosition());
                });
                row.addView(notice);
                return;
            }
            boolean right = showType == ShowType.NORMAL && message.direct() == EMMessage.Direct.SEND;
            row.setGravity(right ? Gravity.END : Gravity.START);

            String from = message.getFrom();
            ImageView avatar = new ImageView(context);
            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dp(40), dp(40));
            avatarParams.setMargins(dp(6), 0, dp(6), 0);
            avatar.setLayoutParams(avatarParams);
            String url;
            if (from != null && from.equals(EMClient.getInstance().getCurrentUser())) {
                url = SpConfigUtils.getAvatar();
            } else {
                EaseUser user = from == null ? null : UserDao.getInstance().queryEaseUser(from);
                url = user == null ? null : user.getAvatar();
            }
            RequestBuilder<?> request = Glide.with(context).load(url);
            (avatarShape == 1 ? request.circleCrop() : request).into(avatar);
            avatar.setOnClickListener(v -> {
                if (avatarClickListener != null) avatarClickListener.onUserAvatarClick(from);
            });
            avatar.setOnLongClickListener(v -> {
                if (avatarClickListener != null) avatarClickListener.onUserAvatarLongClick(from);
                return avatarClickListener != null;
            });

            View bubble;
            if (message.getBody() instanceof EMImageMessageBody) {
                ImageView image = new ImageView(context);
                image.setLayoutParams(new LinearLayout.LayoutParams(dp(120), dp(120)));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context).load(((EMImageMessageBody) message.getBody()).getLocalUri()).into(image);
                bubble = image;
            } else {
                TextView text = new TextView(context);
                text.setText(describe(message.getBody()));
                text.setTextColor(Color.BLACK);
                text.setBackgroundColor(right ? 0xFF9EEA6A : Color.WHITE);
                text.setPadding(dp(10), dp(8), dp(10), dp(8));
                text.setMaxWidth(dp(220));
                bubble = text;
            }
            bubble.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onItemClick(v, holder.getAdapterPosition());
            });
            bubble.setOnLongClickListener(v -> itemLongClickListener != null
                    && itemLongClickListener.onItemLongClick(v, holder.getAdapterPosition()));
            if (right) {
                row.addView(bubble);
                row.addView(avatar);
            } else {
                row.addView(avatar);
                row.addView(bubble);
            }
        }
    }
}
