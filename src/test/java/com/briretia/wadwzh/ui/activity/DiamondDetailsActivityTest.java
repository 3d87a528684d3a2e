package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.SignIn;
import com.briretia.wadwzh.Ui;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.ServerState;

/** Diamond and points history, newest first, 20 a page. */
@RunWith(RobolectricTestRunner.class)
public class DiamondDetailsActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Before
    public void clearState() {
        AppState.clear();
    }
    private static String text(RecyclerView list, int row, int id) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, 1 << 30), android.view.View.MeasureSpec.makeMeasureSpec(1920, 1 << 30));
        list.layout(0, 0, 1080, 1920);
        return ((android.widget.TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void pointsAndDiamondHistoryFromTheWalletLoadPageByPage() {
        JsonObject me = SignIn.as("13800001731");
        ServerState.credit(me.get("id").getAsInt(), 0, 250);
        for (int i = 0; i < 25; i++) {
            SignIn.post("user/score_to_diamonds", me.get("token").getAsString(), "score_num", "10");
        }
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        wallet.findViewById(R.id.wallet_info_score_tv).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DiamondDetailsActivity points = Robolectric.buildActivity(DiamondDetailsActivity.class, next).setup().get();
        RecyclerView list = points.findViewById(R.id.diamond_detail_rv);
        assertTrue(Loop.until(() -> list.getAdapter().getItemCount() == 20));
        assertEquals("-10.00", text(list, 0, R.id.diamond_detail_money_tv));
        assertEquals("积分兑换钻石", text(list, 0, R.id.diamond_detail_type_tv));
        ((SmartRefreshLayout) points.findViewById(R.id.diamond_detail_smart)).autoLoadMore();
        assertTrue(Loop.until(() -> { Loop.forward(500); return list.getAdapter().getItemCount() == 25; }));
        Ui.failedLoadMoreIsAskedAgain((SmartRefreshLayout) points.findViewById(R.id.diamond_detail_smart), "user/score_inout_details");

        wallet.findViewById(R.id.wallet_info_tv).performClick();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DiamondDetailsActivity diamonds = Robolectric.buildActivity(DiamondDetailsActivity.class, next).setup().get();
        RecyclerView rows = diamonds.findViewById(R.id.diamond_detail_rv);
        assertTrue(Loop.until(() -> rows.getAdapter().getItemCount() == 20));
        assertEquals("+10.00", text(rows, 0, R.id.diamond_detail_money_tv)); // 10 points give 10 diamonds
    }
}
