/*
 * Lists diamond balance records. Each row shows the signed amount in a colour that marks income or
 * spending, the record time, and a label chosen by the record type. Every value comes from one
 * DiamondDetailsBean.DataBean, and a null item leaves the row as it was.
 */
package com.briretia.wadwzh.ui.adapter;

import androidx.annotation.Nullable;

import app.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.bean.DiamondDetailsBean;

import java.util.List;

public class DiamondDetailsAdapter extends BaseQuickAdapter<DiamondDetailsBean.DataBean, BaseViewHolder> {
    public DiamondDetailsAdapter(int layoutResId, @Nullable List<DiamondDetailsBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, DiamondDetailsBean.DataBean item) {
        if (item == null) {
            return;
        }
        // A record_mode of 1 is shown as a gain, with a "+" prefix and colour color_df5bef; any
        // other mode gets "-" and color_377ac8. For example, mode 1 with a price of 50 shows
        // "+50", and mode 2 with the same price shows "-50".
        if (item.getRecord_mode() == 1) {
            helper.setText(R.id.diamond_detail_money_tv, StringUtils.newBuilder("+").append(item.getRecord_price()).toString());
            helper.V(R.id.diamond_detail_money_tv, mContext.getResources().getColor(R.color.color_df5bef));
        } else {
            helper.setText(R.id.diamond_detail_money_tv, StringUtils.newBuilder("-").append(item.getRecord_price()).toString());
            helper.V(R.id.diamond_detail_money_tv, mContext.getResources().getColor(R.color.color_377ac8));
        }
        // createtime is in seconds, so it is multiplied by 1000L to get milliseconds before
        // formatting, and the whole formatted time string is shown.
        helper.setText(R.id.diamond_detail_time_tv, TimeUtils.millis2String(item.getCreatetime() * 1000L));
        // Types 1 to 18 map to fixed labels. Any other type clears the type text, so a reused row
        // does not keep the earlier entry's label.
        switch (item.getRecord_type()) {
            case 1:
                helper.setText(R.id.diamond_detail_type_tv, "充值钻石");
                break;
            case 2:
                helper.setText(R.id.diamond_detail_type_tv, "积分兑换钻石");
                break;
            case 3:
                helper.setText(R.id.diamond_detail_type_tv, "购买礼物");
                break;
            case 4:
                helper.setText(R.id.diamond_detail_type_tv, "砸金蛋");
                break;
            case 5:
                helper.setText(R.id.diamond_detail_type_tv, "买道具");
                break;
            case 6:
                helper.setText(R.id.diamond_detail_type_tv, "收到礼物");
                break;
            case 7:
                helper.setText(R.id.diamond_detail_type_tv, "积分提现");
                break;
            case 8:
                helper.setText(R.id.diamond_detail_type_tv, "管理调整");
                break;
            case 9:
                helper.setText(R.id.diamond_detail_type_tv, "购买VIP");
                break;
            case 10:
                helper.setText(R.id.diamond_detail_type_tv, "语音通话消费");
                break;
            case 11:
                helper.setText(R.id.diamond_detail_type_tv, "邀请用户充值提成");
                break;
            case 12:
                helper.setText(R.id.diamond_detail_type_tv, "钻石许愿");
                break;
            case 13:
                helper.setText(R.id.diamond_detail_type_tv, "陪玩订单");
                break;
            case 14:
                helper.setText(R.id.diamond_detail_type_tv, "开启盲盒");
                break;
            case 15:
                helper.setText(R.id.diamond_detail_type_tv, "购买红娘");
                break;
            case 16:
                helper.setText(R.id.diamond_detail_type_tv, "购买道具卡");
                break;
            case 17:
                helper.setText(R.id.diamond_detail_type_tv, "用户真颜认证奖励");
                break;
            case 18:
                helper.setText(R.id.diamond_detail_type_tv, "会长兑换公会流水");
                break;
            default:
                helper.setText(R.id.diamond_detail_type_tv, "");
                break;
        }

    }
}
