/*
 * Shows blind-box options in a list, each row taking its background drawable, name and price
 * straight from a BlindBoxBottomData item. The views are looked up once per holder, and onBindView
 * only copies the three values in.
 */
package com.briretia.wadwzh.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;
import com.briretia.wadwzh.http.model.BlindBoxBottomData;

public class BlindBoxAdapter extends AppAdapter<BlindBoxBottomData> {
    public BlindBoxAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BlindBoxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BlindBoxViewHolder();
    }

    /**
     * The final fields are set in the instance initializer, which Java runs right after the super
     * constructor has inflated item_blind_box_bottom, so the views exist by that point.
     */
    public final class BlindBoxViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        private final LinearLayout rootLayout;

        private final TextView nameView;

        private final TextView priceView;

        {
            // The cast requires the root of item_blind_box_bottom to be a LinearLayout.
            rootLayout = (LinearLayout) getItemView();
            nameView = findViewById(R.id.tv_blind_box_bottom_name);
            priceView = findViewById(R.id.tv_blind_box_bottom_price);
        }

        private BlindBoxViewHolder() {
            super(R.layout.item_blind_box_bottom);
        }

        @Override
        public void onBindView(int position) {
            // Each of the three values comes from its own getItem call on the same position.
            rootLayout.setBackground(getItem(position).getBackground());
            nameView.setText(getItem(position).getName());
            priceView.setText(getItem(position).getPrice());
        }
    }

}
