package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.Ui;
import com.briretia.wadwzh.app.CardConfig;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.fragment.BlindBoxFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.TestLogin;

/** The cards' explanation, reached from a prop card on the box tab, with the prices of the card list. */
@RunWith(RobolectricTestRunner.class)
public class CardExplainActivityTest {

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

    @Test
    public void theExplanationOpensFromACardAndShowsEachCardsPrice() {
        TestLogin.login("看说明").addProperty("is_makeblind", 1);
        SpConfigUtils.setIsFirstOpen("YES");
        CardConfig.magic_card = null;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(Loop.until(() -> CardConfig.location_card != null && CardConfig.magic_card != null));
        Fragment tab = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof BlindBoxFragment) tab = f;
        Ui.clickRow(tab.getView().findViewById(R.id.rv_blind_box_bottom), 0);
        Ui.latestDialog().findViewById(R.id.tv_props_card_state).performClick();
        Intent explain = shadowOf(home).getNextStartedActivity();
        assertEquals(CardExplainActivity.class.getName(), explain.getComponent().getClassName());

        CardExplainActivity page = Robolectric.buildActivity(CardExplainActivity.class, explain).setup().get();
        String text = ((TextView) page.findViewById(R.id.tv_card_explain)).getText().toString();
        assertTrue(text, text.contains("宇宙盲盒（10钻/次）"));
        assertTrue(text, text.contains("透视卡（10钻/次）"));
        assertTrue(text, text.contains("同城盒（20钻/次）"));
        assertTrue(text, text.contains("定位盒（30钻/次）"));
    }
}
