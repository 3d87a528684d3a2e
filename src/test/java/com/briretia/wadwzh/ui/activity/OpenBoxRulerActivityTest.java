package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import app.ui.dialog.MineBoxDialog;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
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
import backend.TestLogin;

/** The box rules page: my box, and publishing a box only once the face is verified. */
@RunWith(RobolectricTestRunner.class)
public class OpenBoxRulerActivityTest {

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

    private static String next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    /** The rules page once it has read my profile; returns its publish button. */
    private static TextView rules(String publishLabel) {
        OpenBoxRulerActivity page = Robolectric.buildActivity(OpenBoxRulerActivity.class).setup().get();
        TextView publish = page.findViewById(R.id.tv_open_box_ruler_two);
        assertTrue(publish.getText().toString(), Loop.until(() -> publishLabel.equals(publish.getText().toString())));
        return publish;
    }

    @Test
    public void myBoxShowsAndPublishingWaitsForVerification() {
        JsonObject me = TestLogin.login("规则");
        me.addProperty("is_makeblind", 1);
        TextView publish = rules("立即真颜认证");
        TextView mine = ((android.app.Activity) publish.getContext()).findViewById(R.id.tv_open_box_ruler_one);
        assertEquals("查看宇宙盲盒", mine.getText().toString());
        mine.performClick();
        Dialog box = Ui.latestDialog();
        assertTrue(box instanceof MineBoxDialog);
        assertEquals("规则", ((TextView) box.findViewById(R.id.user_info_nick_name)).getText().toString());
        publish.performClick();
        assertEquals(CertificationInstructionsActivity.class.getName(), next());

        me.addProperty("is_verify_video", 1);
        rules("发布星球盒子").performClick();
        Ui.latestDialog().findViewById(R.id.tv_issue_release_dyn).performClick();
        assertEquals(DynamicAddActivity.class.getName(), next());
    }

    @Test
    public void withoutAMadeBoxGoStartsTheQuestionnaire() {
        TestLogin.login("没做盒");
        OpenBoxRulerActivity page = Robolectric.buildActivity(OpenBoxRulerActivity.class).setup().get();
        TextView mine = page.findViewById(R.id.tv_open_box_ruler_one);
        assertTrue(Loop.until(() -> "花3秒完善资料".equals(mine.getText().toString())));
        page.findViewById(R.id.go).performClick();
        assertTrue(Loop.until(() -> {
            android.content.Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return i != null && MakeBoxActivity.class.getName().equals(i.getComponent().getClassName());
        }));
    }
}
