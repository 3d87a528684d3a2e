package com.briretia.wadwzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.SignIn;
import com.briretia.wadwzh.Ui;
import com.google.gson.JsonObject;
import androidx.recyclerview.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;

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

/** Guilds: search and join a guild; my guild; quit it (a leader can't). */
@RunWith(RobolectricTestRunner.class)
public class JoinTeamActivityTest {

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

    private static TextView quitView(MyTeamActivity team) {
        return (TextView) team.getTitleBar().getChildAt(2);
    }

    @Test
    public void searchJoinSeeAndQuitMyGuild() {
        JsonObject me = ServerState.user(SignIn.as("13800001781").get("id").getAsInt());
        JoinTeamActivity join = Robolectric.buildActivity(JoinTeamActivity.class).setup().get();
        RecyclerView list = join.findViewById(R.id.join_team_rv);
        assertTrue(Loop.until(() -> list.getAdapter().getItemCount() == 2));
        Ui.failedLoadMoreIsAskedAgain(join.findViewById(R.id.join_team_smart), "guild/lists");
        EditText search = join.findViewById(R.id.join_team_et);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Loop.until(() -> "请输入搜索关键词".equals(Ui.toast())));
        search.setText("月光");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Loop.until(() -> list.getAdapter().getItemCount() == 1));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.join_team_tv).performClick();
        assertTrue(Loop.until(() -> "加入成功".equals(Ui.toast())));
        assertEquals(2, me.get("guild_id").getAsInt());

        Intent mine = new Intent(RuntimeEnvironment.getApplication(), MyTeamActivity.class).putExtra("is_guild_leader", 0);
        MyTeamActivity team = Robolectric.buildActivity(MyTeamActivity.class, mine).setup().get();
        assertTrue(Loop.until(() -> "月光公会".contentEquals(((TextView) team.findViewById(R.id.team_name)).getText())));
        assertEquals("退出公会", quitView(team).getText().toString());
        quitView(team).performClick();
        assertTrue(Loop.until(() -> "已退出公会".equals(Ui.toast())));
        assertTrue(team.isFinishing());
        assertEquals(0, me.get("guild_id").getAsInt());
    }

    @Test
    public void aGuildLeaderHasNoQuitEntry() {
        JsonObject me = ServerState.user(SignIn.as("13800001782").get("id").getAsInt());
        me.addProperty("guild_id", 1);
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), MyTeamActivity.class).putExtra("is_guild_leader", 1);
        MyTeamActivity team = Robolectric.buildActivity(MyTeamActivity.class, mine).setup().get();
        assertTrue(Loop.until(() -> "星河公会".contentEquals(((TextView) team.findViewById(R.id.team_name)).getText())));
        assertEquals("", quitView(team).getText().toString());
        quitView(team).performClick();
        Loop.until(() -> false == team.isFinishing() && Ui.toast() != null);
        assertEquals(1, me.get("guild_id").getAsInt());
        assertTrue(!team.isFinishing());
    }
}
