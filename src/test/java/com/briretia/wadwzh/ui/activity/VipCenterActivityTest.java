package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.SignIn;
import com.briretia.wadwzh.Ui;
import com.google.gson.JsonObject;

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

/** VIP centre: my VIP state; a level and a pay type make an (unpaid) order. */
@RunWith(RobolectricTestRunner.class)
public class VipCenterActivityTest {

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

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void vipCentreShowsMyStateAndOrdersTheChosenLevelUnpaid() {
        int id = SignIn.as("13800001751").get("id").getAsInt();
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        assertTrue(Loop.until(() -> "暂未开通VIP".contentEquals(((TextView) vip.findViewById(R.id.vip_info_end_time)).getText())));
        assertEquals("n1751", ((TextView) vip.findViewById(R.id.vip_info_user_name)).getText().toString());
        assertTrue(Loop.until(() -> ((androidx.recyclerview.widget.RecyclerView) vip.findViewById(R.id.vip_center_type_rv)).getAdapter().getItemCount() == 3));

        Ui.settle(); // the pay types load without a visible sign
        vip.findViewById(R.id.vip_center_open_vip).performClick();
        Dialog dialog = Ui.latestDialog();
        dialog.findViewById(R.id.buy_vip).performClick();
        assertTrue(Loop.until(() -> "请选择支付类型".equals(Ui.toast())));
        assertEquals(0, ServerState.stored("orders").size());

        Ui.clickRow(dialog.findViewById(R.id.vip_privilege_rv), 0);
        Ui.clickRow(dialog.findViewById(R.id.vip_privilege_pay_rv), 0);
        dialog.findViewById(R.id.buy_vip).performClick();
        assertTrue(Loop.until(() -> "支付失败".equals(Ui.toast())));
        JsonObject order = ServerState.stored("orders").get(0);
        assertEquals("vip", order.get("act").getAsString());
        assertEquals("1", order.get("vip_level").getAsString());
        assertEquals("30", order.get("amount").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals(0, ServerState.user(id).get("vip_level").getAsInt());
    }
}
