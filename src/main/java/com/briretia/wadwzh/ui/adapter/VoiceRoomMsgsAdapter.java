/*
 * Renders chat messages in a voice room, where each item's message type decides how the row is
 * drawn. A row can be plain text, a follow button alone, a hidden row, or a styled line built from
 * the sender's member record. That record is fetched through the VoiceRoomActivity given to the
 * constructor, via getManagerForPublish().getChannelBean().getMember(sendId), so the activity's
 * room state has to hold the sender before such a row binds. The two builders write icon
 * placeholders and the sender name into a SpannableStringBuilder, then cover them with image and
 * colour spans.
 */
package com.briretia.wadwzh.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.support.lib.common.CenteredImageSpan;
import app.common.RoomUtils;

import com.hjq.base.BaseAdapter;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;
import com.briretia.wadwzh.ui.activity.VoiceRoomActivity;
import com.briretia.wadwzh.ui.bean.VoiceRoomMemberBean;
import com.briretia.wadwzh.ui.bean.VoiceRoomMessageBean;

public class VoiceRoomMsgsAdapter extends AppAdapter<VoiceRoomMessageBean> {

    /**
     * Used to reach the room's member list when building styled messages; the same object also
     * serves as the superclass context.
     */
    private VoiceRoomActivity activity;

    public VoiceRoomMsgsAdapter(VoiceRoomActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @NonNull
    @Override
    public MsgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MsgViewHolder();
    }


    public final class MsgViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        private LinearLayout contentLayout;
        private AppCompatTextView contentText;
        private AppCompatImageView welcomeIcon;
        private AppCompatImageButton followButton;


        private MsgViewHolder() {
            super(R.layout.item_voice_room_msgs);
            initViews();
        }

        private void initViews() {
            contentText = findViewById(R.id.tv_room_message_content);
            contentLayout = findViewById(R.id.ll_room_message_content);
            welcomeIcon = findViewById(R.id.iv_room_message_welcome);
            followButton = findViewById(R.id.ib_room_message_follow);
        }

        @Override
        public void onBindView(int position) {
            // Any exception while binding is printed and swallowed, for example a null item, null
            // content or a sender missing from the member list. The row is then hidden, so it
            // shows nothing left from an earlier message.
            try {
                VoiceRoomMessageBean item = getItem(position);
                // All four views are reset to the default layout before the branch runs, because a
                // recycled holder may still carry visibility set for another message type.
                contentLayout.setVisibility(View.VISIBLE);
                contentText.setVisibility(View.VISIBLE);
                welcomeIcon.setVisibility(View.GONE);
                followButton.setVisibility(View.GONE);
                switch (item.getMessageType()) {
                    // Type 0 uses buildUserMessage, which can also show the welcome icon. Type 1
                    // uses buildSimpleMessage, which never touches that icon.
                    case 0:
                        contentText.setText(buildUserMessage(item));
                        break;
                    case 1:
                        contentText.setText(buildSimpleMessage(item));
                        break;
                    // Types 2 and 14 show the raw content with no sender prefix or icons.
                    case 2:
                    case 14:
                        contentText.setText(item.getContent());
                        break;
                    case 12:
                        // For type 12, content "0" or "1" hides the message row; any other content
                        // is shown as plain text.
                        switch (item.getContent()) {
                            case "0":
                                contentLayout.setVisibility(View.GONE);
                                contentText.setVisibility(View.GONE);
                                break;
                            case "1":
                                contentLayout.setVisibility(View.GONE);
                                contentText.setVisibility(View.GONE);
                                break;
                            default:
                                contentText.setText(item.getContent());
                                break;
                        }

                        break;
                    // Type 100 hides the text row and shows only the follow button.
                    case 100:
                        contentLayout.setVisibility(View.GONE);
                        contentText.setVisibility(View.GONE);
                        welcomeIcon.setVisibility(View.GONE);
                        followButton.setVisibility(View.VISIBLE);
                        break;
                    // Any other type hides the text row, and the welcome icon and follow button
                    // stay hidden from the reset above.
                    default:
                        contentLayout.setVisibility(View.GONE);
                        contentText.setVisibility(View.GONE);
                        break;

                }

            } catch (Exception e) {
                e.printStackTrace();
                contentLayout.setVisibility(View.GONE);
                contentText.setVisibility(View.GONE);
            }
        }

        // 组装消息
        private SpannableStringBuilder buildUserMessage(VoiceRoomMessageBean item) {
            // builder holds the displayed text, while tag mirrors only the prefix up to the sender
            // name, so offsets found in tag also hold in builder. With VIP, tag becomes "[image1]
            // [image4] [image5] 我", and the spans cover 0–8, 9–17 and 18–26, with the name at
            // 27–28. Without VIP, the wealth, charm and name parts start at 0, 9 and 18.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String tag = "";
            String userId = "";

            // The member is looked up anew on every bind, so the icons reflect the member data
            // held by the room at that moment.
            VoiceRoomMemberBean voiceRoomMemberBean = activity.getManagerForPublish().getChannelBean().getMember(item.getSendId());

            // The VIP placeholder is added only when getVip is non-null and not "0"; the wealth
            // and charm placeholders are always added.
            if (voiceRoomMemberBean.getVip() != null && !voiceRoomMemberBean.getVip().equals("0")) {
                builder.append("[image1]").append(" ");
                tag = tag + "[image1]" + " ";
            }

            // wealth
            builder.append("[image4]").append(" ");
            tag = tag + "[image4]" + " ";


            // charm
            builder.append("[image5]").append(" ");
            tag = tag + "[image5]" + " ";

            // RoomUtils.isCurrentUser decides whether the sender appears as "我" or by nickname,
            // and userId keeps that text for the colour span further down.
            if (RoomUtils.isCurrentUser(item.getSendId())) {
                userId = "我";
                builder.append("我").append(" ");
                tag = tag + "我";
            } else {
                // builder gets a trailing space after the name but tag does not; no offset past
                // the name is ever taken from tag, so the two still agree where it counts.
                builder.append(voiceRoomMemberBean.getNickname() + " ");
                userId = voiceRoomMemberBean.getNickname();
                tag = tag + voiceRoomMemberBean.getNickname();

            }

            // vip标志
            builder.append("  " + item.getContent());
            // The content sits after the name's space plus two more, beyond every span, so no span
            // covers message text. The VIP span is set only when its placeholder was added.
            if (tag.contains("[image1]")) {
                Drawable image1Drawable = getContext().getResources().getDrawable(R.mipmap.ic_immortal);
                // The VIP icon is drawn at 94 by 40 pixels and centred on the text line with
                // ImageSpan.ALIGN_CENTER.
                image1Drawable.setBounds(0, 0, 94, 40);
                ImageSpan image1Span = new ImageSpan(image1Drawable, ImageSpan.ALIGN_CENTER);
                int start1 = tag.indexOf("[image1]");
                int end1 = start1 + "[image1]".length();
                builder.setSpan(image1Span, start1, end1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // wealth 等级
            Drawable image4Drawable = getResources().getDrawable(RoomUtils.getWealthIconRes(voiceRoomMemberBean.getWealth()));
            // The wealth and charm drawables come from RoomUtils, chosen by the member's wealth
            // and charm values. Each is bounded to 100 by 50 pixels and wrapped in a
            // CenteredImageSpan.
            image4Drawable.setBounds(0, 0, 100, 50);
            CenteredImageSpan image4Span = new CenteredImageSpan(image4Drawable, 2);
            // Each image span covers exactly the eight characters of its placeholder, so that text
            // is drawn as the icon instead of as letters.
            int start4 = tag.indexOf("[image4]");
            int end4 = start4 + "[image4]".length();
            builder.setSpan(image4Span, start4, end4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // charm 等级
            Drawable image5Drawable = getResources().getDrawable(RoomUtils.getCharmIconRes(voiceRoomMemberBean.getCharm()));
            image5Drawable.setBounds(0, 0, 100, 50);
            CenteredImageSpan image5Span = new CenteredImageSpan(image5Drawable, 2);
            int start5 = tag.indexOf("[image5]");
            int end5 = start5 + "[image5]".length();
            builder.setSpan(image5Span, start5, end5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


            // 用户名
            int nameStart = tag.lastIndexOf(userId);
            // lastIndexOf is used because the name is the last thing in tag, so the search lands
            // on the name even if its text also occurs inside a placeholder. A fixed colour is
            // then applied to exactly those characters.
            int nameEnd = nameStart + userId.length();
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#94CDFE")), nameStart, nameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 判断是否是欢迎自己
            if (!RoomUtils.isCurrentUser(item.getSendId())) {
                welcomeIcon.setVisibility(View.VISIBLE);
            }

            return builder;
        }

        // 组装消息
        private SpannableStringBuilder buildSimpleMessage(VoiceRoomMessageBean item) {
            // Builds the same prefix, offsets and spans as buildUserMessage. The only difference
            // is that it leaves the welcome icon alone, so type 1 rows keep it hidden from the
            // reset in onBindView.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String tag = "";
            String userId = "";

            VoiceRoomMemberBean voiceRoomMemberBean = activity.getManagerForPublish().getChannelBean().getMember(item.getSendId());

            if (voiceRoomMemberBean.getVip() != null && !voiceRoomMemberBean.getVip().equals("0")) {
                builder.append("[image1]").append(" ");
                tag = tag + "[image1]" + " ";
            }

            // wealth
            builder.append("[image4]").append(" ");
            tag = tag + "[image4]" + " ";


            // charm
            builder.append("[image5]").append(" ");
            tag = tag + "[image5]" + " ";

            if (RoomUtils.isCurrentUser(item.getSendId())) {
                userId = "我";
                builder.append("我").append(" ");
                tag = tag + "我";
            } else {
                builder.append(voiceRoomMemberBean.getNickname() + " ");
                userId = voiceRoomMemberBean.getNickname();
                tag = tag + voiceRoomMemberBean.getNickname();

            }

            // vip标志
            builder.append("  " + item.getContent());
            if (tag.contains("[image1]")) {
                Drawable image1Drawable = getContext().getResources().getDrawable(R.mipmap.ic_immortal);
                image1Drawable.setBounds(0, 0, 94, 40);
                ImageSpan image1Span = new ImageSpan(image1Drawable, ImageSpan.ALIGN_CENTER);
                int start1 = tag.indexOf("[image1]");
                int end1 = start1 + "[image1]".length();
                builder.setSpan(image1Span, start1, end1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // wealth 等级
            Drawable image4Drawable = getResources().getDrawable(RoomUtils.getWealthIconRes(voiceRoomMemberBean.getWealth()));
            image4Drawable.setBounds(0, 0, 100, 50);
            CenteredImageSpan image4Span = new CenteredImageSpan(image4Drawable, 2);
            int start4 = tag.indexOf("[image4]");
            int end4 = start4 + "[image4]".length();
            builder.setSpan(image4Span, start4, end4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // charm 等级
            Drawable image5Drawable = getResources().getDrawable(RoomUtils.getCharmIconRes(voiceRoomMemberBean.getCharm()));
            image5Drawable.setBounds(0, 0, 100, 50);
            CenteredImageSpan image5Span = new CenteredImageSpan(image5Drawable, 2);
            int start5 = tag.indexOf("[image5]");
            int end5 = start5 + "[image5]".length();
            builder.setSpan(image5Span, start5, end5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


            // 用户名
            int nameStart = tag.lastIndexOf(userId);
            int nameEnd = nameStart + userId.length();
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#94CDFE")), nameStart, nameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            return builder;
        }
    }

}
