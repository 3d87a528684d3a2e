/*
 * Builds the profile popup for a user in a voice room. It loads avatar, nickname, age and gender
 * badge, VIP, wealth and charm icons, ID and fan count, and an animated head frame. It also holds
 * a list of operation entries shown through OperateAdapter. The caller creates the builder, then
 * chains bindUser, setOperateList and setListener. Every tap on the avatar, follow button, gift
 * button or an operation row first dismisses the dialog and then notifies the ActionListener, if
 * one is set. OperateItem carries a key for the caller and a label for display.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.aop.SingleClick;
import app.common.RoomUtils;

import com.bumptech.glide.Glide;
import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;
import com.briretia.wadwzh.http.api.UserInfoApi;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

import java.net.URL;
import java.util.List;

public class VoiceRoomUserInfo {


    /**
     * The builder owns the inflated views. It is also the item click listener for its own
     * operation adapter, so row taps come back through onItemClick.
     */
    public static final class VoiceRoomUserInfoDialog extends BaseDialog.Builder<VoiceRoomUserInfoDialog> implements BaseAdapter.OnItemClickListener {
        private final ImageView avatarView;
        private final TextView ageSexView;
        private final ImageView wealthView;
        private final ImageView charmView;
        private final TextView nameView;
        private final ImageView vipView;
        private final TextView idFansView;
        private final TextView operateView;
        private final LinearLayout bottomLayout;
        private final TextView attentionView;
        private final TextView giftView;
        private final ImageView liangView;
        private SVGAImageView svgaHeadView;

        private final OperateAdapter operateAdapter;
        private final RecyclerView operateList;

        private ActionListener listener;

        /**
         * Dismisses before notifying, so the listener sees the dialog already closed. The row
         * object is looked up by position from the adapter's current data.
         */
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            dismiss();
            if (listener != null) {
                listener.onItemClick(position, operateAdapter.getItem(position));
            }
        }

        public VoiceRoomUserInfoDialog(Context context) {
            super(context);
            setContentView(R.layout.dialog_room_user_info);
            avatarView = findViewById(R.id.iv_user_data_avatar);
            ageSexView = findViewById(R.id.tv_room_user_age_sex);
            wealthView = findViewById(R.id.iv_room_user_wealth);
            charmView = findViewById(R.id.iv_room_user_into_charm);
            nameView = findViewById(R.id.tv_user_data_name);
            vipView = findViewById(R.id.iv_room_user_vip);
            idFansView = findViewById(R.id.tv_user_id_and_fans);
            operateView = findViewById(R.id.tv_user_operate);
            bottomLayout = findViewById(R.id.ll_user_data_bottom);
            attentionView = findViewById(R.id.tv_user_data_attention);
            giftView = findViewById(R.id.tv_user_data_gift);
            liangView = findViewById(R.id.iv_room_user_liang);
            svgaHeadView = findViewById(R.id.iv_user_data_svga_head);

            // The adapter is created in the constructor and kept for the builder's lifetime.
            // setOperateList later only replaces its data.
            operateAdapter = new OperateAdapter(context);
            operateAdapter.setOnItemClickListener(this);
            operateList = findViewById(R.id.rl_user_operate_list);
            operateList.setAdapter(operateAdapter);
            // These three ids are routed to onClick below. No other view in the layout reaches
            // that switch.
            setOnClickListener(
                    R.id.tv_user_data_attention,
                    R.id.iv_user_data_avatar,
                    R.id.tv_user_data_gift
            );
        }

        /**
         * An empty list hides the operations label but is still handed to the adapter, which
         * clears any rows shown before. bindUser also sets that label visible for users other than
         * the current one. Calling it after this method therefore overrides the hiding done for an
         * empty list.
         */
        public VoiceRoomUserInfoDialog setOperateList(List<OperateItem> operateList) {
            if (operateList.size() == 0) {
                operateView.setVisibility(View.GONE);
            } else {
                operateView.setVisibility(View.VISIBLE);
            }

            operateAdapter.setData(operateList);
            return this;
        }

        public VoiceRoomUserInfoDialog setListener(ActionListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The current user gets no operations label and no follow or gift bar. Anyone else gets
         * both, with the follow text chosen from getIsFollow.
         */
        public VoiceRoomUserInfoDialog bindUser(UserInfoApi.Bean userHomeBean) {
            Glide.with(getContext())
                    .load(userHomeBean.getAvatar())
                    .circleCrop()
                    .into(avatarView);

            nameView.setText(userHomeBean.getNickname());

            if (!RoomUtils.isCurrentUser(userHomeBean.getId() + "")) {
                operateView.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                // Any nonzero follow flag counts as followed. For example, 1 gives the unfollow
                // caption and 0 gives the follow caption.
                Boolean isFollow = userHomeBean.getIsFollow() == 0 ? false : true;

                if (isFollow) {
                    attentionView.setText("取消关注");
                } else {
                    attentionView.setText("关注");
                }

            } else {
                operateView.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            }


            // Building the URL can throw, for instance on a malformed address. The catch covers
            // only the head-frame setup, so the age, gender, level and ID bindings below still
            // run.
            try {
                SVGAParser parser = new SVGAParser(getContext());

                parser.decodeFromURL(
                        new URL(userHomeBean.getHeaderProp().getPropImage()),
                        new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(@NotNull SVGAVideoEntity videoEntity) {
                                // Runs when parsing completes. The null check guards the case
                                // where the layout has no head view. A failed parse is ignored and
                                // leaves the head view empty.
                                if (svgaHeadView != null) {
                                    svgaHeadView.setVideoItem(videoEntity);
                                    svgaHeadView.stepToFrame(0, true);
                                }
                            }

                            @Override
                            public void onError() {
                            }
                        },
                        null
                );
            } catch (Exception e) {
                e.printStackTrace();
            }

            ageSexView.setText(userHomeBean.getAge() + "");
            
            Integer gender = userHomeBean.getGender();
            // Only 0 picks the male background. Any other gender value falls to the female
            // background.
            if (gender == 0) {
                ageSexView.setBackgroundResource(R.mipmap.arrow_men_ic);
            } else {
                ageSexView.setBackgroundResource(R.mipmap.arrow_women_ic);
            }

            // The VIP icon reflects only whether the level is nonzero, not its value.
            if (userHomeBean.getVipLevel() != 0) {
                vipView.setVisibility(View.VISIBLE);
            } else {
                vipView.setVisibility(View.GONE);
            }

            // Levels are passed to RoomUtils as strings, so a level of 5 is looked up as "5".
            wealthView.setImageResource(RoomUtils.getWealthIconRes(userHomeBean.getWealthLevel() + ""));
            charmView.setImageResource(RoomUtils.getCharmIconRes(userHomeBean.getCharmLevel() + ""));
            // Produces text like "  ID：123  粉丝：45", with two leading spaces and a two-space gap
            // before the fan count.
            idFansView.setText(
                    new StringBuilder()
                            .append("  ID：")
                            .append(userHomeBean.getUniqueId())
                            .append("  ")
                            .append("粉丝：")
                            .append(userHomeBean.getFansNum())
                            .toString()

            );
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            // Each handled case closes the dialog first and then calls the matching listener
            // method only when a listener is set. Other ids do nothing.
            switch (v.getId()) {
                case R.id.iv_user_data_avatar:
                    dismiss();
                    if (listener != null) {
                        listener.onAvatarClick();
                    }
                    break;
                case R.id.tv_user_data_attention:
                    dismiss();
                    if (listener != null) {
                        listener.onAttentionClick();
                    }
                    break;

                case R.id.tv_user_data_gift:
                    dismiss();
                    if (listener != null) {
                        listener.onGiftClick();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only onItemClick must be implemented. The other methods default to doing nothing. Of them,
     * this builder calls only onAvatarClick, onAttentionClick and onGiftClick.
     */
    public interface ActionListener {
        default void onProfile() {
        }

        default void onAvatarClick() {
        }

        default void onGiftClick() {
        }

        default void onMessage() {
        }

        void onItemClick(int position, OperateItem operateItem);

        default void onAttentionClick() {
        }

        default void onCancel() {
        }
    }

    /**
     * The key identifies the operation for the listener, while only the label is shown in the list
     * row.
     */
    public static class OperateItem {
        private String label;
        private String key;

        public OperateItem(String key, String label) {
            this.key = key;
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public String getKey() {
            return key;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * The constructor is private, so only code in VoiceRoomUserInfo, namely the dialog builder,
     * creates this adapter.
     */
    public static class OperateAdapter extends AppAdapter<OperateItem> {

        private OperateAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public OperateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new OperateViewHolder();
        }

        /**
         * Each holder inflates the operation row layout and keeps its single text view.
         */
        public final class OperateViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

            private final TextView contentText;

            private OperateViewHolder() {
                super(R.layout.item_user_operate);
                contentText = findViewById(R.id.tv_user_content);
            }

            @Override
            public void onBindView(int position) {
                // The label of the item at this position becomes the row text. The key is never
                // displayed.
                contentText.setText(getItem(position).getLabel());
            }
        }
    }
}
