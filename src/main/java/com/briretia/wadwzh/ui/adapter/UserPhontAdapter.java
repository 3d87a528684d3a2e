/*
 * Shows a user's photos as image items, each bound from a PhotoData: the image, an authentication
 * badge and a check icon. Three adapter-wide values shape every bind: checkable and selectedCount
 * together put a "+ n" overflow label on the third item, and mode decides whether the check icon
 * shows. setSelectedCount and setMode only store values, so the caller notifies the adapter for
 * visible items to update.
 */
package com.briretia.wadwzh.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.imageload.ImageLoader;

import app.util.StringUtils;

import com.hjq.base.BaseAdapter;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;
import com.briretia.wadwzh.http.api.UserVideoImgGetApi;

public class UserPhontAdapter extends AppAdapter<UserVideoImgGetApi.Bean.PhotoData> {

    /**
     * Boxed Boolean that onBindView unboxes at position 2, so it must not be null when that item
     * binds.
     */
    private Boolean checkable;
    /**
     * Total number of selected photos, set by the caller; only the amount above three appears, on
     * the third item.
     */
    private int selectedCount;
    /**
     * Starts at 1; a mode of 2 shows the check icon on every item and any other value hides it.
     */
    private int mode=1;

    public UserPhontAdapter(Context context, Boolean checkable) {
        super(context);
        this.checkable=checkable;
    }

    @NonNull
    @Override
    public UserPhontAdapter.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserPhontAdapter.ImageViewHolder();
    }

    public final class ImageViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private AppCompatImageView addIcon;
        private ImageView selectedIcon;
        private AppCompatTextView numberText;
        private AppCompatImageView authIcon;
        private ImageView selectedIconAlt;

        private ImageViewHolder() {
            super(R.layout.item_image_add);
            setupViews();
        }

        private void setupViews() {
            addIcon = findViewById(R.id.iv_image_add);
            selectedIcon = findViewById(R.id.image_selected);
            numberText = findViewById(R.id.tv_image_number);
            authIcon = findViewById(R.id.iv_is_auth);
            selectedIconAlt = findViewById(R.id.image_selected);
        }

        /**
         * Each bind first hides the overflow label, so a recycled holder never keeps it. It shows
         * only at position 2 in checkable mode with more than three selected; for example a
         * selectedCount of 7 gives "+ 4".
         */
        @Override
        public void onBindView(int position) {
            numberText.setVisibility(View.GONE);
            if (position==2&&UserPhontAdapter.isCheckable(UserPhontAdapter.this)){
                if (UserPhontAdapter.getSelectedCount(UserPhontAdapter.this)>3){
                    numberText.setVisibility(View.VISIBLE);
                    int numbter=UserPhontAdapter.getSelectedCount(UserPhontAdapter.this)-3;
                    numberText.setText(StringUtils.newBuilder("+ ").append(numbter).toString());
                }
            }
            // An isAuthentication of 1 shows the badge; any other value hides it.
            if (getItem(position).getIsAuthentication()==1){
                authIcon.setVisibility(View.VISIBLE);
            }else {
                authIcon.setVisibility(View.GONE);
            }
            if (UserPhontAdapter.getMode(UserPhontAdapter.this) ==2) {
                selectedIcon.setVisibility(View.VISIBLE);
            } else {
                selectedIcon.setVisibility(View.GONE);
            }

            // The check image follows the item's own selected flag even when mode hides the icon,
            // so changing mode needs only a rebind.
            if (getItem(position).isSelected()) {
                selectedIcon.setImageResource(R.mipmap.checkbox_checked_ic);
            } else {
                selectedIcon.setImageResource(R.mipmap.compound_normal_ic);
            }
            UserVideoImgGetApi.Bean.PhotoData item = getItem(position);
            ImageLoader.withContext(getContext())
                    .load(item.getFilePathImage())
                    .centerCrop()
                    .into(addIcon);
        }
    }

   public static Boolean isCheckable(UserPhontAdapter mAapter) {
        return mAapter.checkable;
    }

   public static int getSelectedCount(UserPhontAdapter mAapter) {
        return mAapter.selectedCount;
    }

    public void setSelectedCount(int mCount) {
        this.selectedCount = mCount;
    }

    public void setMode(int mCount) {
        this.mode = mCount;
    }
   public static int getMode(UserPhontAdapter mAapter) {
        return mAapter.mode;
    }


}
