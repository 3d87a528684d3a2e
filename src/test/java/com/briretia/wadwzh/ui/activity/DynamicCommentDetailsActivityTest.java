package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import backend.BackendServer;

/** A comment's replies: read them, reply, like the comment. */
@RunWith(RobolectricTestRunner.class)
public class DynamicCommentDetailsActivityTest {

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

    static JsonObject first(JsonObject page) {
        return page.getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
    }

    @Test
    public void readsTheRepliesRepliesAndLikesTheComment() {
        String owner = SignIn.login("13900090301").get("token").getAsString();
        String other = SignIn.login("13900090302").get("token").getAsString();
        SignIn.post("bbs/add", owner, "content", "一起跑步吗", "type", "bbs");
        int post = first(SignIn.post("bbs/posts", owner)).get("id").getAsInt();
        SignIn.post("bbs/comment", owner, "id", "" + post, "content", "我先来", "type", "bbs");
        int comment = first(SignIn.post("bbs/comments", owner, "id", "" + post, "type", "bbs")).get("id").getAsInt();
        SignIn.post("bbs/comment", other, "id", "" + comment, "content", "算我一个", "type", "bbscomment");

        SignIn.as("13900090303");
        DynamicCommentDetailsActivity.start(RuntimeEnvironment.getApplication(), "" + comment);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DynamicCommentDetailsActivity d = Robolectric.buildActivity(DynamicCommentDetailsActivity.class, i).setup().get();
        RecyclerView replies = d.findViewById(R.id.rv_comment_details_list);
        assertTrue(Loop.until(() -> replies.getAdapter().getItemCount() == 1));
        replies.measure(0, 0);
        replies.layout(0, 0, 1080, 1920);
        assertEquals("算我一个", ((TextView) replies.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_comments_details_child_content)).getText().toString());

        Ui.clickRow(replies, 0);
        ((EditText) Ui.latestDialog().findViewById(R.id.et_send_msg_full_message)).setText("我也来");
        Ui.latestDialog().findViewById(R.id.iv_send_msg_full_confirm).performClick();
        assertTrue(Loop.until(() -> replies.getAdapter().getItemCount() == 2));
        assertEquals("评论成功", Ui.toast());

        d.findViewById(R.id.tv_comment_details_like).performClick();
        assertTrue(Loop.until(() -> "点赞成功".equals(Ui.toast())));
        JsonObject c = first(SignIn.post("bbs/comments", owner, "id", "" + post, "type", "bbs"));
        assertEquals(1, c.get("likes_num").getAsInt());
        assertEquals(2, c.get("comments_num").getAsInt());
    }
}
