/*
 * Bottom, full-width dialog that lists a voice room's online members, with an invite control on
 * each row. The member list, room id and online type come in through the theme constructor and are
 * passed to the adapter in onCreate. Tapping a row's invite view reports that member's user id to
 * the listener, shows a sent toast and dismisses the dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.adapter.VoiceRoomOnlineAdapter;
import com.briretia.wadwzh.ui.bean.VoiceRoomMemberBean;

import java.util.List;

public class VoiceRoomOnlineDialog extends Dialog {
    private Context context;
    private RecyclerView listView;
    private VoiceRoomOnlineAdapter adapter;
    private List<VoiceRoomMemberBean> members;
    private String roomId;
    /**
     * Defaults to 1 and is overwritten by the theme constructor; it is passed to the adapter
     * unchanged.
     */
    private int onlineType = 1;
    private InviteListener listener;


    public void setListener(InviteListener listener) {
        this.listener = listener;
    }

    public VoiceRoomOnlineDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The only constructor that stores context, members, roomId and onlineType. The others leave
     * them at their defaults, so the adapter built in onCreate would get no members.
     */
    public VoiceRoomOnlineDialog(@NonNull Context context, int themeResId, List<VoiceRoomMemberBean> members, String roomId, int onlineType) {
        super(context, themeResId);
        this.context = context;
        this.members = members;
        this.roomId = roomId;
        this.onlineType = onlineType;
    }

    public VoiceRoomOnlineDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice_room_online);

        listView = (RecyclerView)findViewById(R.id.voice_room_online_rv);
        listView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new VoiceRoomOnlineAdapter(members,roomId,onlineType);
        adapter.T0();
        listView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the invite child view triggers the action; clicks on other child views of
                // the row do nothing. The listener is called without a null check, so setListener
                // must come before the user can invite.
                if (view.getId() == R.id.voice_room_online_invite){
                    VoiceRoomMemberBean member = (VoiceRoomMemberBean) adapter.T().get(position);
                    listener.onInvite(member.getUserId());
                    // The toast follows the listener call directly, so it appears as soon as
                    // onInvite returns.
                    ToastUtils.show("抱ta上麦邀请发送成功");
                    dismiss();
                }
            }
        });

        Window window = this.getWindow();
        //设置水平充满
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.DialogAnimations);
        WindowManager.LayoutParams lp = window.getAttributes();
        // MATCH_PARENT width plus bottom gravity docks the dialog as a full-width sheet.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    public interface InviteListener{
        void onInvite(String userId);
    }
}
