package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** A dynamic's details: like, comment, the owner's deletions, a report. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailsActivityTest {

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

    /** A post by this token's user; returns its id. */
    static int postBy(String token, String content) {
        SignIn.post("bbs/add", token, "content", content, "type", "bbs", "openswitch", "1");
        return SignIn.post("bbs/posts", token).getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
    }

    static DynamicDetailsActivity open(int id) {
        DynamicDetailsActivity.start(RuntimeEnvironment.getApplication(), id, "bbs", 0, 0, "u1");
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DynamicDetailsActivity d = Robolectric.buildActivity(DynamicDetailsActivity.class, i).setup().get();
        Loop.until(() -> ((TextView) d.findViewById(R.id.tv_dynamic_details_content)).length() > 0);
        return d;
    }

    static void comment(DynamicDetailsActivity d, String text) {
        d.findViewById(R.id.ll_dynamic_details_send).performClick();
        ((EditText) Ui.latestDialog().findViewById(R.id.et_send_msg_full_message)).setText(text);
        Ui.latestDialog().findViewById(R.id.iv_send_msg_full_confirm).performClick();
    }

    static String text(DynamicDetailsActivity d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void ownerCommentsThenDeletesTheCommentAndTheDynamic() {
        JsonObject me = SignIn.as("13900090201");
        int id = postBy(me.get("token").getAsString(), "今天的晚霞");
        DynamicDetailsActivity d = open(id);
        assertEquals("今天的晚霞", text(d, R.id.tv_dynamic_details_content));

        comment(d, "真好看");
        RecyclerView comments = d.findViewById(R.id.rl_dynamic_details_comments_list);
        assertTrue(Loop.until(() -> comments.getAdapter().getItemCount() == 1));
        assertEquals("最新评论 1", text(d, R.id.tv_dynamic_details_comments));

        Ui.clickRow(comments, 0);
        Ui.clickRow(Ui.latestDialog().findViewById(R.id.rv_menu_list), 0);
        assertTrue(Loop.until(() -> "最新评论 0".equals(text(d, R.id.tv_dynamic_details_comments))));
        assertEquals(0, comments.getAdapter().getItemCount());

        int toasts = ShadowToast.shownToastCount();
        ((ViewGroup) d.getTitleBar()).getChildAt(2).performClick();
        Ui.clickRow(Ui.latestDialog().findViewById(R.id.rv_menu_list), 0);
        assertTrue(Loop.until(d::isFinishing));
        Loop.forward(500);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("删除成功", Ui.toast());
        assertEquals(0, SignIn.post("bbs/posts", me.get("token").getAsString()).getAsJsonObject("data").getAsJsonArray("data").size());
    }

    @Test
    public void anotherUserLikesUnlikesAndReportsButCannotDeleteComments() {
        JsonObject owner = SignIn.login("13900090202");
        int id = postBy(owner.get("token").getAsString(), "新来的猫");
        SignIn.as("13900090203");
        DynamicDetailsActivity d = open(id);
        d.findViewById(R.id.tv_dynamic_details_like).performClick();
        assertTrue(Loop.until(() -> "1".equals(text(d, R.id.tv_dynamic_details_like))));
        Loop.forward(1000);
        d.findViewById(R.id.tv_dynamic_details_like).performClick();
        assertTrue(Loop.until(() -> "0".equals(text(d, R.id.tv_dynamic_details_like))));

        comment(d, "可爱");
        RecyclerView comments = d.findViewById(R.id.rl_dynamic_details_comments_list);
        assertTrue(Loop.until(() -> comments.getAdapter().getItemCount() == 1));
        ShadowDialog.reset();
        Ui.clickRow(comments, 0);
        assertEquals(null, Ui.latestDialog());

        ((ViewGroup) d.getTitleBar()).getChildAt(2).performClick();
        RecyclerView menu = Ui.latestDialog().findViewById(R.id.rv_menu_list);
        assertEquals(1, menu.getAdapter().getItemCount());
        Ui.clickRow(menu, 0);
        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("bbs", report.getStringExtra("type"));
        assertEquals(String.valueOf(id), report.getStringExtra("userId"));
        assertFalse(d.isFinishing());
    }
}
