/*
 * Opens a chat screen for a conversation id passed through intent extras. initView reads the
 * extras, sets the title from the locally stored nickname, the passed chat name or the raw id, and
 * hosts a ChatFragment given the same id and type. It then requests the user's profile over HTTP;
 * the reply replaces the title with the server nickname and stores the profile that the
 * right-click menu needs. The menu and the 主页 label open the profile or feedback screens using the
 * normalized id.
 */
package com.briretia.wadwzh.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import app.common.ClipboardUtils;
import app.ui.dialog.MenuDialogs;

import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hyphenate.chat.EMUserInfo;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.app.FetchUserInfoList;
import com.briretia.wadwzh.easeui.widget.EaseTitleBar;
import com.briretia.wadwzh.http.api.UserInfoApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.fragment.ChatFragment;

import java.util.ArrayList;

import app.storage.db.UserDao;

public class ChatActivity extends AppActivity
        implements
        EaseTitleBar.OnBackPressListener, EaseTitleBar.OnRightClickListener, ChatFragment.CallCallback {

    private TitleBar titleBar;
    private FragmentContainerView fragmentContainer;

    private int unreadCount = 0;
    //会话Id
    private String  conversationId;
    /**
     * Defaults to 1 when the intent carries no chatType extra.
     */
    private int chatType;
    //会话Name
    private String chatName = "";
    private ChatFragment chatFragment;

    private TextView titleTextView;
    private TextView zyTextView;
    private UserInfoApi.Bean userInfo;

    /**
     * The extra keys must match the ones initView reads, or the screen falls back to defaults.
     */
    public static void start(Context context, String conversationId, int chatType, String chatName) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("chatType", chatType);
        intent.putExtra("chatName", chatName);
        context.startActivity(intent);
    }

    public void fetchUserInfoData() {
        fetchUserInfo();
    }

    private void fetchUserInfo() {
        // The user id sent is the normalized conversation id; the response arrives after initView,
        // so it overwrites whatever title initView chose.
        EasyHttp.j(this).a(new UserInfoApi().setUserId(ClipboardUtils.normalize(conversationId)))
                .s(new OnHttpListener<HttpData<UserInfoApi.Bean>>() {

                    @Override
                    public void J(HttpData<UserInfoApi.Bean> result) {
                        // Only the wrapper is checked for null; setting userInfo here is what
                        // later enables the first menu item.
                        if (result != null) {
                            userInfo = result.getData();
                            titleTextView.setText(result.getData().getNickname());
                        }
                    }

                    @Override
                    public void T0(Exception e) {

                    }
                });
    }

    /**
     * The fragment gets the same conversationId and chatType keys through its arguments; replace()
     * puts this single instance in fl_fragment under the tag "chat".
     */
    private void showChatFragment() {
        chatFragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putString("conversationId", conversationId);
        args.putInt("chatType", chatType);
        chatFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment, chatFragment, "chat").commit();
    }




    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCallResult(int time, String serverIp) {

    }

    @Override
    public void onCallFailed(String error) {

    }

    @Override
    public void onRightClick(View v) {

        // List order defines the positions handled below: index 0 opens the profile, index 1 opens
        // the complaint form.
        ArrayList<String> arrayList=new ArrayList<>();
        arrayList.add("进ta主页");
        arrayList.add("投诉");
        new MenuDialogs.MenuDialog(ChatActivity.this)
                .setCancelText(getString(R.string.common_cancel))
                .setItems(arrayList)
                .setListener(new MenuDialogs.MenuListener() {

                    @Override
                    public void onMenuItemSelected(BaseDialog dialog, int position, Object object) {
                        switch (position) {
                            case 0:
                                // Until the profile request succeeds userInfo is null, so choosing
                                // the profile item does nothing.
                                if (userInfo == null) {
                                    break;
                                }
                                // Integer.parseInt throws NumberFormatException unless the
                                // normalized id is all digits; the open-box value comes from the
                                // fetched profile.
                                PersonalCenterActivity.start(ChatActivity.this, Integer.parseInt(ClipboardUtils.normalize(conversationId)), userInfo.getIsOpenBox(), "other");
                                break;
                            case 1:
                                // Prefixing an empty string turns the normalized id into a String
                                // argument.
                                FeedbackActivity.start(ChatActivity.this,""+ClipboardUtils.normalize(conversationId), "user", "举报用户");
                                break;
                            default:
                                break;
                        }


                    }
                })
                .show();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onBackPress(View v) {

    }

    @Override
    public void initView() {
        fragmentContainer = findViewById(R.id.fl_fragment);
        titleTextView = findViewById(R.id.chat_message_title_tv);
        zyTextView = findViewById(R.id.chat_message_zy_tv);

        conversationId = getIntent().getStringExtra("conversationId");
        chatName = getIntent().getStringExtra("chatName");
        chatType = getIntent().getIntExtra("chatType", 1);

        // A cache hit supplies the nickname at once; on a miss the id is queued with
        // FetchUserInfoList for a later lookup.
        EMUserInfo emUserInfo = UserDao.getInstance().queryUser(conversationId);
        if (emUserInfo != null) {
            chatName = emUserInfo.getNickName();
        }else {
            FetchUserInfoList.getInstance().addUserId(conversationId);
        }

        // Title fallback, for example: no cached user and an empty chatName extra leave the
        // conversation id itself as the title.
        if (!TextUtils.isEmpty(chatName)){
            titleTextView.setText(chatName);
        }else {
            titleTextView.setText(conversationId);
        }

        // Views are bound before this point, so the HTTP callback can safely write to
        // titleTextView.
        showChatFragment();
        fetchUserInfoData();

        zyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the menu, this always passes 1 for the open-box argument and "bbs" as the
                // source, so it does not wait for the profile.
                PersonalCenterActivity.start(ChatActivity.this, Integer.parseInt(ClipboardUtils.normalize(conversationId)), 1 , "bbs");
            }
        });

        findViewById(R.id.chat_message_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon closes the screen directly instead of going through onBackPress.
                finish();
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
