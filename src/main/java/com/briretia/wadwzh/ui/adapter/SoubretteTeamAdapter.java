/*
 * Lists invited team members, and every row uses the single TeamViewHolder. Each bind shows the
 * avatar cropped to a circle, the nickname and the age. A background chosen by gender sits behind
 * the age, and badges for video verification and VIP level are shown or hidden. The holder also
 * shows the invite count followed by "人" and the join time formatted from a seconds value.
 */
package com.briretia.wadwzh.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.TimeUtils;
import app.imageload.ImageLoader;

import com.hjq.base.BaseAdapter;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;
import com.briretia.wadwzh.http.api.UserInviteMemberApi;

/**
 *    desc   : 收徒团队
 */
public class SoubretteTeamAdapter extends AppAdapter<UserInviteMemberApi.Bean.DataDTO> {

    public SoubretteTeamAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public SoubretteTeamAdapter.TeamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SoubretteTeamAdapter.TeamViewHolder();
    }

    public final class TeamViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private AppCompatImageView avatarView;

        private AppCompatTextView nameView;

        private AppCompatTextView ageView;

        private AppCompatImageView realNameView;

        private AppCompatImageView vipView;

        private AppCompatTextView numberView;

        private AppCompatTextView timeView;

        private AppCompatTextView typeView;

        /**
         * The views are looked up once per holder and reused for every position that holder is
         * bound to.
         */
        private TeamViewHolder() {
            super(R.layout.item_soubrette_team);
            initView();
        }

        private void initView() {
            avatarView = findViewById(R.id.iv_soubrette_team_avatar);
            nameView = findViewById(R.id.tv_soubrette_team_name);
            ageView = findViewById(R.id.tv_soubrette_team_age);
            realNameView = findViewById(R.id.tv_soubrette_team_realname);
            vipView = findViewById(R.id.iv_soubrette_team_vip);
            numberView = findViewById(R.id.tv_soubrette_team_number);
            timeView = findViewById(R.id.tv_soubrette_team_time);
            typeView = findViewById(R.id.tv_soubrette_team_type);
        }

        @Override
        public void onBindView(int position) {
            UserInviteMemberApi.Bean.DataDTO findAll = getItem(position);

            ImageLoader.with(getContext()).load(findAll.getAvatar()).circleCrop().into(avatarView);
            nameView.setText(findAll.getNickname());
            ageView.setText(findAll.getAge() + "");
            // Gender 0 gets the men background, and any other value gets the women background.
            if (findAll.getGender() == 0) {
                ageView.setBackgroundResource(R.mipmap.arrow_men_ic);
            } else {
                ageView.setBackgroundResource(R.mipmap.arrow_women_ic);
            }
            // Each badge is shown or hidden on every bind, because a recycled holder keeps the
            // visibility from its previous row.
            if (findAll.getIsVerifyVideo() == 1) {
                realNameView.setVisibility(View.VISIBLE);
            } else {
                realNameView.setVisibility(View.GONE);
            }
            // Any VIP level other than 0 shows the VIP badge.
            if (findAll.getVipLevel() == 0) {
                vipView.setVisibility(View.GONE);
            } else {
                vipView.setVisibility(View.VISIBLE);
            }

            numberView.setText(findAll.getInviteNum()+"人");

            // The value is in seconds, and multiplying by 1000L keeps the millisecond math in
            // long. Int math would overflow for any value above 2,147,483 seconds.
            timeView.setText(TimeUtils.millis2String(findAll.getCreatetime() * 1000L));
        }
    }
}
