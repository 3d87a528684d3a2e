/*
 * Drives a multi-type list whose box, dynamic and sound-card rows are registered as types 1, 2 and
 * 3. Types 2 and 3 each get a horizontal nested list filled with three empty strings through
 * TopHotAdapter. Type 3 also wires its play button to an OnSoundPlayListener set from outside,
 * which receives the play icon and the sound image views. The nested-list fields are reassigned on
 * every bind, so they refer only to the most recently bound row.
 */
package com.briretia.wadwzh.ui.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.anim.RotateAnimUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.bean.MineBoxEntity;

import java.util.ArrayList;
import java.util.List;

public class MineBoxAdapter extends BaseMultiItemQuickAdapter<MineBoxEntity, BaseViewHolder> {
    private RecyclerView dynHotRecycler;
    private RecyclerView soundHotRecycler;
    private RecyclerView topRecycler;
    /**
     * A RecyclerView cannot share its LayoutManager with another RecyclerView, so a new instance
     * is made on each bind and this field only keeps the latest one.
     */
    private LinearLayoutManager layoutManager;
    private TopHotAdapter topHotAdapter;
    private List<String> hotItems;
    /**
     * Must be set through setListener before a sound-card play button is tapped; the click handler
     * calls it without a null check.
     */
    private OnSoundPlayListener listener;

    public MineBoxAdapter(List<MineBoxEntity> data) {
        super(data);
        //第一种类型的布局
        addItemType(1, R.layout.item_mine_box);
        //第二种类型的布局
        addItemType(2, R.layout.item_mine_dyn);
        //第三种类型的布局
        addItemType(3, R.layout.item_mine_sound_card);
    }

    private void startRotateAnimation(View view) {
        Animation rotateAnim = RotateAnimUtils.createAnimation();
        // 设置动画持续时间
        rotateAnim.setDuration(3000);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        // 设置循环速度为均匀
        rotateAnim.setInterpolator(new LinearInterpolator());
        // 开始动画
        view.startAnimation(rotateAnim);
    }

    @Override
    public void convert(BaseViewHolder helper, MineBoxEntity item) {
        if (item == null) {
            return;
        }
        //根据不同的布局，获取不同的控件
        switch (item.itemType) {
            case 2:
                //第二种类型布局操作
                dynHotRecycler = helper.getView(R.id.mine_dyn_hot_rv);
                layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                dynHotRecycler.setLayoutManager(layoutManager);
                hotItems = new ArrayList<>();
                // Three empty strings give the nested list exactly three placeholder cells.
                for (int i = 0; i < 3; i++) {
                    hotItems.add("");
                }
                topHotAdapter = new TopHotAdapter(R.layout.item_hot_top, hotItems);
                topHotAdapter.T0();
                dynHotRecycler.setAdapter(topHotAdapter);
                break;
            case 3:
                // Same setup as type 2, but on the sound card's own nested list.
                soundHotRecycler = helper.getView(R.id.mine_sound_hot_rv);
                layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                soundHotRecycler.setLayoutManager(layoutManager);
                hotItems = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    hotItems.add("");
                }
                topHotAdapter = new TopHotAdapter(R.layout.item_hot_top, hotItems);
                topHotAdapter.T0();
                soundHotRecycler.setAdapter(topHotAdapter);

                helper.getView(R.id.sound_card_play_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The views are looked up from this holder at click time, so they are the
                        // tapped row's own play icon and sound image.
                        listener.onPlay(helper.getView(R.id.sound_card_play_iv), helper.getView(R.id.sound_card_play));
                    }
                });
                break;
            // Type 1 and unknown types skip the nested setup but still reach the call after the
            // switch.
            default:
                break;
        }

        helper.d(R.id.mine_box_make_box);
    }
    public interface OnSoundPlayListener {
        /**
         * Receives the play icon first and the sound image second, in the order the click handler
         * looks them up.
         */
        void onPlay(ImageView playIv, ImageView soundIv);
    }
    public void setListener(OnSoundPlayListener listener) {
        this.listener = listener;
    }
}
