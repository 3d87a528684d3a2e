/*
 * Shows the user's photos through AppAdapter. Cell 0 is a fixed add image, and each later cell
 * loads its PhotoData's image path. Cells whose getIsAuthentication is 1 show typeIcon instead of
 * a checkbox. The other cells show a checkbox that is checked only at selectedPosition. That index
 * comes from the constructor or from setSelectedPosition and is read again on each bind.
 */
package com.briretia.wadwzh.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import app.imageload.ImageLoader;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;
import com.briretia.wadwzh.http.api.UserVideoImgGetApi;

public class PictureAdapter extends AppAdapter<UserVideoImgGetApi.Bean.PhotoData> {

    /**
     * Compared against the bind position, not the data. Position 0 never shows a checkbox, so a
     * value of 0 checks nothing visible.
     */
    private int selectedPosition;

    public PictureAdapter(Context context, int selectedPosition) {
        super(context);
        this.selectedPosition = selectedPosition;

    }

    @Override
    public @NonNull
    PictureAdapter.PictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PictureAdapter.PictureViewHolder();
    }


    /**
     * Only stores the index. Visible checkboxes keep their old state until their rows bind again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public final class PictureViewHolder extends ViewHolder {

        private final AppCompatImageView photoView;
        private final AppCompatImageView typeIcon;
        private final FrameLayout checkLayout;
        private final AppCompatCheckBox checkBox;

        private PictureViewHolder() {
            super(R.layout.item_pictrue);
            photoView = findViewById(R.id.iv_pictrue_photo);
            typeIcon = findViewById(R.id.iv_pictrue_is);
            checkLayout = findViewById(R.id.fl_pictrue_check);
            checkBox = findViewById(R.id.iv_pictrue_check);

        }

        @Override
        public void onBindView(int position) {
            // Fetched before the branch, so getItem is also called for the add cell at position 0,
            // whose data is not used.
            UserVideoImgGetApi.Bean.PhotoData bean = getItem(position);
            // the first cell is the "add" button
            if (position==0){
                ImageLoader.with(getContext()).load(R.mipmap.m_add).centerCrop().into(photoView);
                checkLayout.setVisibility(View.GONE);
                typeIcon.setVisibility(View.GONE);
            }else {
                ImageLoader.with(getContext()).load(getItem(position).getFilePathImage()).centerCrop().into(photoView);
                // getIsAuthentication equal to 1 shows typeIcon and hides the check layout; any
                // other value does the reverse.
                if (bean.getIsAuthentication()==1) {
                    typeIcon.setVisibility(View.VISIBLE);
                    checkLayout.setVisibility(View.GONE);
                }else {
                    typeIcon.setVisibility(View.GONE);
                    checkLayout.setVisibility(View.VISIBLE);
                }
                // With selectedPosition 2, only cell 2 is checked and cells 1 and 3 are unchecked.
                // Setting the state on every bind also clears state left on recycled views.
                checkBox.setChecked(selectedPosition == position);
            }

        }
    }
}
