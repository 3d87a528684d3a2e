package com.briretia.wadwzh.ui.activity;

import androidx.annotation.RequiresApi;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.ui.dialog.OpenGiftDialog;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.bean.BoxGiftBean;

/**
 * Handles one open-box response and merges the prize into the activity's batch list. Once the last
 * expected response of the batch has arrived, it shows the result dialog.
 */
public class OpenBoxCallback extends HttpCallback<HttpData<BoxGiftBean>> {
    public final LuckyBoxActivity owner;
    public final int count;
    public final String type;

    public OpenBoxCallback(LuckyBoxActivity owner, OnHttpListener listener, int count, String type) {
        super(listener);
        this.owner = owner;
        this.count = count;
        this.type = type;
    }

    @Override
    public void T0(Exception e) {
        // Only reacts when pendingOpens equals the batch size, and resets pendingOpens right away.
        // If all ten opens of a batch fail, the first failure shows the recharge dialog and the
        // rest see 0 and skip it.
        if (LuckyBoxActivity.getPendingOpens(owner) == count) {
            LuckyBoxActivity.setPendingOpens(owner, 0);
            // Only a failure whose message contains "充值" leads to the recharge dialog.
            if (e.getMessage().contains("充值")) {
                LuckyBoxActivity.showRechargeDialogFor(owner);
            }
        }

        // A failed open still counts as a finished response, so the batch can complete.
        LuckyBoxActivity.incrementOpenedCount(owner);
        finishBatchIfDone();
    }

    @RequiresApi(api = 24)
    @Override
    public void J(HttpData<BoxGiftBean> result) {
        // Counted before merging, so the completion check below includes this response.
        LuckyBoxActivity.incrementOpenedCount(owner);

        boolean added = false;
        // Gifts with the same id are collapsed into one entry. Its num becomes the previous num +
        // 1, and the newest bean replaces the old one. For example, three hits of one id leave a
        // single entry with num 3.
        if (LuckyBoxActivity.getBoxGifts(owner).size() > 0) {
            for (int i = 0; i < LuckyBoxActivity.getBoxGifts(owner).size(); i++) {
                if (LuckyBoxActivity.getBoxGifts(owner).get(i).getId() == result.getData().getId()) {
                    result.getData().setNum(LuckyBoxActivity.getBoxGifts(owner).get(i).getNum() + 1);
                    LuckyBoxActivity.getBoxGifts(owner).set(i, (BoxGiftBean) result.getData());
                    added = true;
                    break;
                }
            }
        }
        // A gift id not yet in the list starts at num 1.
        if (!added) {
            result.getData().setNum(1);
            LuckyBoxActivity.getBoxGifts(owner).add((BoxGiftBean) result.getData());
        }

        finishBatchIfDone();
    }

    /**
     * The batch completes when the count of finished opens equals the batch size. Both counters are
     * reset and the wallet is reloaded before the merged prizes, if any went through, are shown.
     */
    private void finishBatchIfDone() {
        if (LuckyBoxActivity.getOpenedCount(owner) == count) {
            LuckyBoxActivity.setOpenedCount(owner, 0);
            LuckyBoxActivity.setPendingOpens(owner, 0);
            LuckyBoxActivity.loadWalletFor(owner);
            if (LuckyBoxActivity.getBoxGifts(owner).size() > 0) {
                OpenGiftDialog gift = new OpenGiftDialog(owner, R.style.home_vip_dialog, LuckyBoxActivity.getBoxGifts(owner));
                gift.show();
                gift.setListener(new OpenRepeatListener(this, gift));
            }
        }
    }

}
