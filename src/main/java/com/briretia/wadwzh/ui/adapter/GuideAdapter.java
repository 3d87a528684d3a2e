/*
 * Shows a three-page onboarding pager whose items are drawable resource ids added in the
 * constructor. Each page shows its background, a page counter out of 3 and a next button. The page
 * at position 2 relabels the button and shows two box views that stay hidden on the other pages.
 */
package com.briretia.wadwzh.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.shape.view.ShapeButton;
import com.briretia.wadwzh.R;
import com.hjq.base.BaseAdapter;
import com.briretia.wadwzh.app.AppAdapter;

/**
 *    desc   : 引导页适配器
 */
public final class GuideAdapter extends AppAdapter<Integer> {
    public GuideAdapter(Context context) {
        super(context);
        // The order of the addItem calls is the page order; the "/3" counter and the position-2
        // check both depend on there being exactly three items, so adding a page means updating
        // them too.
        addItem(R.drawable.guide_1_bg);
        addItem(R.drawable.guide_2_bg);
        addItem(R.drawable.guide_3_bg);
    }

    @NonNull
    @Override
    public GuideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GuideViewHolder();
    }

    public final class GuideViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        private AppCompatImageView imageView;
        private AppCompatTextView numberView;
        private ShapeButton nextButton;
        private AppCompatTextView createBoxView;
        private ShapeButton openBoxButton;
        {
            // The instance initializer runs after the super constructor has inflated guide_item,
            // so these lookups find that layout's views.
            imageView = findViewById(R.id.iv_guide_image);
            numberView = findViewById(R.id.tv_guide_number);
            nextButton = findViewById(R.id.sb_guide_next);
            createBoxView = findViewById(R.id.tv_guide_box_creat);
            openBoxButton = findViewById(R.id.tv_guide_box_open);
        }

        private GuideViewHolder() {
            super(R.layout.guide_item);
        }

        @Override
        public void onBindView(int position) {
            imageView.setBackgroundResource(getItem(position));
            // Positions start at 0, so position 0 shows "1/3" and position 2 shows "3/3".
            numberView.setText((position + 1) + "/3");
            // Both branches set every view on each bind because holders are recycled; a holder
            // that last showed the final page would otherwise keep its label and visible box
            // views.
            if (position == 2) {
                // 最后一个引导页
                nextButton.setText("跳过");
                createBoxView.setVisibility(View.VISIBLE);
                openBoxButton.setVisibility(View.VISIBLE);
            } else {
                nextButton.setText("下一步");
                createBoxView.setVisibility(View.GONE);
                openBoxButton.setVisibility(View.GONE);
            }
        }
    }

}
