/*
 * Lists the members the current user has invited. initView wires up the adapter and the status
 * layout, and initData requests the member list once. A response holding an empty list shows the
 * empty state through StatusAction; otherwise the list is passed to the adapter. getStatusLayout
 * returns the layout found in initView, so that lookup must happen before any response arrives.
 */
package com.briretia.wadwzh.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.action.StatusAction;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.UserInviteMemberApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.adapter.SoubretteTeamAdapter;
import com.briretia.wadwzh.widget.StatusLayout;

public class SoubretteTeamActivity extends AppActivity implements StatusAction {

    private RecyclerView teamRecyclerView;
    private SoubretteTeamAdapter teamAdapter;
    private StatusLayout statusLayout;
    @Override
    public int getLayoutId() {
        return R.layout.activity_soubrette_team;
    }

    @Override
    public void initView() {
        teamAdapter = new SoubretteTeamAdapter(getContext());
        teamRecyclerView = findViewById(R.id.rv_soubrette_team);
        teamRecyclerView.setAdapter(teamAdapter);
        statusLayout = findViewById(R.id.sl_soubrette_team_hint);
    }

    @Override
    public void initData() {
        loadTeamMembers();
    }

    private void loadTeamMembers() {
        EasyHttp.j(this)
                .a(new UserInviteMemberApi())
                .s(new HttpCallback<HttpData<UserInviteMemberApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<UserInviteMemberApi.Bean> result) {
                        if (result != null) {
                            // The response bean wraps the member list in a second data field. An
                            // empty list shows the empty state instead of filling the adapter.
                            if (result.getData().getData().isEmpty())
                                showEmpty();
                            else
                                teamAdapter.setData(result.getData().getData());
                        }
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }
}
