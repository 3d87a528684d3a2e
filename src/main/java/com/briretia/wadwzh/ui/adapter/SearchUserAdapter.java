/*
 * Binds user search results into item_search_user. Each row shows the nickname, the age, the
 * unique id prefixed with "ID ", a gender badge behind the age and a circular avatar loaded
 * through ImageLoader. The holder looks its views up once in its constructor and refills them from
 * getItem(position) on every bind.
 */
package com.briretia.wadwzh.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.util.StringUtils;
import app.imageload.ImageLoader;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;
import com.briretia.wadwzh.http.api.SearchUserApi;

public class SearchUserAdapter extends AppAdapter<SearchUserApi.Bean.DataDTO> {

    public SearchUserAdapter(Context context) {
        super(context);
    }

    @Override
    public @NonNull
    SearchUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchUserViewHolder();
    }

    public final class SearchUserViewHolder extends ViewHolder {

        private final AppCompatImageView avatarView;
        private final AppCompatTextView nameView;
        private final AppCompatTextView ageView;
        private final AppCompatTextView idView;

        private SearchUserViewHolder() {
            super(R.layout.item_search_user);
            avatarView = findViewById(R.id.iv_search_user_avatar);
            nameView = findViewById(R.id.tv_search_user_name);
            ageView = findViewById(R.id.tv_search_user_age);
            idView = findViewById(R.id.tv_search_user_id);
        }


        @Override
        public void onBindView(int position) {
            SearchUserApi.Bean.DataDTO bean = getItem(position);
            nameView.setText(bean.getNickname());
            ageView.setText(String.valueOf(bean.getAge()));
            // StringUtils.newBuilder joins the "ID " prefix and getUniqueId; for example, a unique
            // id of 1024 shows as "ID 1024".
            idView.setText(StringUtils.newBuilder("ID ").append(bean.getUniqueId()).toString());
            // Gender 0 gets the men badge; every other value gets the women badge.
            if (bean.getGender()==0){
                ageView.setBackgroundResource(R.mipmap.i_men);
            }else {
                ageView.setBackgroundResource(R.mipmap.i_women);
            }

            ImageLoader.withContext(getContext()).load(bean.getAvatar()).circleCrop().into(avatarView);
        }
    }
}
