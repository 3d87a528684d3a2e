/*
 * Binds recommendation cards from DynamicListApi post data: content, nickname, like count, a cover
 * image, a circular avatar and a small like icon. The holder finds its views once in its
 * constructor. onBindView then fills them from getItem(position), loading images directly through
 * Glide.
 */
package com.briretia.wadwzh.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import app.common.ClipboardUtils;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;
import com.briretia.wadwzh.http.api.DynamicListApi;

public class RecommendAdapter extends AppAdapter<DynamicListApi.Bean.DynamicData> {


    public RecommendAdapter(Context context) {
        super(context);
    }


    @Override
    public @NonNull RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecommendViewHolder();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public final class RecommendViewHolder extends ViewHolder {

        private final TextView contentView;

        private final TextView nameView;

        private final TextView likeView;

        private final AppCompatImageView iconView;

        private final AppCompatImageView userIconView;

        /**
         * The private constructor lets only the enclosing adapter build holders. It inflates
         * item_recommend and caches its five views.
         */
        private RecommendViewHolder() {
            super(R.layout.item_recommend);
            contentView = findViewById(R.id.tv_recommend_content);
            nameView = findViewById(R.id.tv_dynamic_name);
            likeView = findViewById(R.id.tv_dynamic_list_like);
            iconView = findViewById(R.id.recommend_icon);
            userIconView = findViewById(R.id.recommend_user_icon);
        }

        @Override
        public void onBindView(int position) {
            contentView.setText(getItem(position).getContent());
            nameView.setText(getItem(position).getNickname());
            likeView.setText("" + getItem(position).getLikes());
            // The cover is the first entry of getImagesUrl(); a text-only post shows the
            // placeholder. The same placeholder drawable is passed to both calls here.
            Glide.with(getContext()).load(getItem(position).getImagesUrl().isEmpty() ? null : getItem(position).getImagesUrl().get(0)).error(ClipboardUtils.getPlaceholder(getContext())).placeholder(ClipboardUtils.getPlaceholder(getContext())).into(iconView);
            // The avatar is cropped to a circle. Unlike the cover above, it has no placeholder or
            // error drawable.
            Glide.with(getContext()).load(getItem(position).getAvatar()).circleCrop().into(userIconView);

            Drawable isLikeDrawable;
            // isLike 0 selects the small empty praise icon; any other value selects the filled
            // one.
            if (getItem(position).getIsLike()==0){
                isLikeDrawable = getContext().getResources().getDrawable(R.mipmap.arrow_small_praise_no);
            }else {
                isLikeDrawable = getContext().getResources().getDrawable(R.mipmap.arrow_small_praise_yes);
            }
            likeView.setText("" + getItem(position).getLikes());
            // Puts the icon on the left at its intrinsic size and clears the other three compound
            // drawables.
            likeView.setCompoundDrawablesWithIntrinsicBounds(isLikeDrawable,null,null,null);

        }
    }
}
