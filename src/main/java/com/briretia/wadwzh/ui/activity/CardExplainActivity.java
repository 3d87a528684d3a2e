package com.briretia.wadwzh.ui.activity;

import android.widget.TextView;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.app.CardConfig;

/**
 * 道具卡说明: what each prop card of the box tab does and what it costs now (CardConfig).
 */
public class CardExplainActivity extends AppActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_explain;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_card_explain)).setText(
                "宇宙盲盒（" + CardConfig.magic_card + "钻/次）：随机开启全网活跃用户的盲盒，新用户首次开启免费。\n\n"
                + "透视卡（" + CardConfig.perspective_card + "钻/次）：开盒前查看当前盲盒主人的资料，满意再开启。\n\n"
                + "同城盒（" + CardConfig.city_card + "钻/次）：只开启你所在城市的盲盒，开启失败不扣除钻石。\n\n"
                + "定位盒（" + CardConfig.location_card + "钻/次）：选择一个城市，开启该城市用户的盲盒。\n\n"
                + "约会星球 / 视频星球：浏览交友邀约和视频动态，直接开启发布者的盲盒。");
    }
}
