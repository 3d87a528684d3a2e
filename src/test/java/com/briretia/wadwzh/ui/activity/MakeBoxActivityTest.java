package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import backend.ServerState;
import backend.TestLogin;

/** Making my box: the empty box centre → the questionnaire → committed → the centre shows the box. */
@RunWith(RobolectricTestRunner.class)
public class MakeBoxActivityTest {
    private MakeBoxActivity make;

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

    /** Types an answer into the input and sends it; the next question follows. */
    private void type(String answer) {
        ((EditText) make.findViewById(R.id.et_content)).setText(answer);
        make.findViewById(R.id.iv_push_commit).performClick();
        Loop.forward(3000);
    }

    /** Taps the choice button (its label must be {@code label}), picks in the dialog and commits it. */
    private void choose(String label, int commitId, int listId) {
        assertEquals(label, ((TextView) make.findViewById(R.id.make_box_tv_button_content)).getText().toString());
        make.findViewById(R.id.make_box_tv_button_content).performClick();
        Dialog dialog = Ui.latestDialog();
        Loop.forward(100);
        if (listId != 0) Ui.clickRow(dialog.findViewById(listId), 0);
        dialog.findViewById(commitId).performClick();
        Loop.forward(3000);
    }

    @Test
    public void theQuestionnaireCommitsMyBoxAndTheCentreThenShowsIt() {
        JsonObject me = TestLogin.login("做盒人");
        MineBoxCenterActivity centre = Robolectric.buildActivity(MineBoxCenterActivity.class).setup().get();
        assertEquals(View.VISIBLE, centre.findViewById(R.id.uniberse_box_not_iv).getVisibility());
        centre.findViewById(R.id.uniberse_box_not_iv).performClick();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MakeBoxActivity.class.getName(), start.getComponent().getClassName());

        make = Robolectric.buildActivity(MakeBoxActivity.class, start).setup().get();
        assertFalse(Loop.until(() -> false)); // the tag, work and profile loads answer meanwhile
        Loop.forward(6000);
        make.findViewById(R.id.iv_push_commit).performClick();
        assertEquals("真实姓名不能为空", Ui.toast());
        type("张小盒");
        choose("请选择你的职业", R.id.single_select_commit, 0);
        choose("请选择你的身高", R.id.single_select_commit, 0);
        choose("请选择你的体重", R.id.single_select_commit, 0);
        choose("请选择你的标签", R.id.label_commit_tv, R.id.label_rv);
        choose("请选择ta的标签", R.id.label_commit_tv, R.id.label_rv);
        type("wx_box");
        type("盒子");
        assertEquals("提交盒子", ((TextView) make.findViewById(R.id.make_box_tv_button_content)).getText().toString());
        make.findViewById(R.id.make_box_tv_button_content).performClick();
        assertTrue(Loop.until(() -> make.isFinishing()));

        JsonObject stored = ServerState.user(me.get("id").getAsInt());
        assertEquals(1, stored.get("is_makeblind").getAsInt());
        assertEquals("张小盒", stored.get("truename").getAsString());
        assertTrue(stored.get("height").getAsInt() >= 140); // "143cm" from the wheel, kept as a number
        assertTrue(stored.get("weight").getAsInt() >= 35);
        assertFalse(stored.get("work").getAsString().isEmpty());
        assertEquals("阳光", stored.get("my_tag").getAsString());
        assertEquals("wx_box", stored.get("wechat").getAsString());
        assertEquals("盒子", stored.get("wechat_code").getAsString());

        MineBoxCenterActivity after = Robolectric.buildActivity(MineBoxCenterActivity.class).setup().get();
        assertEquals(View.GONE, after.findViewById(R.id.uniberse_box_not_iv).getVisibility());
        assertEquals(View.VISIBLE, after.findViewById(R.id.uniberse_box_rl).getVisibility());
    }
}
