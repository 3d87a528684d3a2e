/*
 * Shows a user's profile from a BoxUserInfoBean in a centered dialog: avatar, verification badge,
 * gender icon, age, city, nickname, work and two wrapping tag lists, with buttons to close, start
 * a chat or open the user's page. onCreate binds every view and fills it from userInfo, so
 * userInfo and context must already be set; only the constructor taking themeResId and userInfo
 * sets them. Button actions go to the Listener, which must be set before the user taps. The dialog
 * then dismisses itself, except when the chat target has no username.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;

import app.imageload.ImageLoader;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.other.FlowTagRecyclerViewItemDecoration;
import com.briretia.wadwzh.ui.adapter.LabelListAdapter;
import com.briretia.wadwzh.ui.bean.BoxUserInfoBean;

import java.util.ArrayList;
import java.util.List;

public class UserInfoDialog extends Dialog {
    /**
     * Assigned only by the three-argument theme constructor; onCreate passes it to ImageLoader and
     * to both layout managers.
     */
    private Context context;
    private ImageView iconImage, sexImage, dismissImage,authImage;
    private TextView nickNameText, ageText, cityText, workText,extraText;
    private BoxUserInfoBean userInfo;
    private RelativeLayout userCenterLayout, chatLayout;
    private Listener listener;
    private RecyclerView aboutMeRecyclerView, wantRecyclerView;
    private List<String> tagList;
    private LabelListAdapter adapter;
    private List<String> dreamTagList;


    public UserInfoDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_info);

        aboutMeRecyclerView = findViewById(R.id.complete_about_me_rv);
        wantRecyclerView = findViewById(R.id.mine_want_rv);

        cityText = findViewById(R.id.user_info_city);
        nickNameText = findViewById(R.id.user_info_nick_name);
        workText = findViewById(R.id.user_info_work);
        iconImage = findViewById(R.id.user_info_icon);
        sexImage = findViewById(R.id.user_info_sex);
        ageText = findViewById(R.id.user_info_age);
        dismissImage = findViewById(R.id.user_info_dis);
        authImage = findViewById(R.id.user_info_auth);

        chatLayout = findViewById(R.id.user_info_go_chat);
        userCenterLayout = findViewById(R.id.user_info_go_user_center);

        dismissImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is notified before dismiss, with no null check, so setListener must
                // have been called before the dialog is shown.
                listener.onClose();
                dismiss();
            }
        });

        chatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty or null username, only a toast is shown and the dialog stays open.
                // Otherwise the username and nickname go to the listener and the dialog closes.
                if (TextUtils.isEmpty(userInfo.getEasemob_username())) {
                    ToastUtils.show("该用户暂未注册环信");
                } else {
                    listener.onChat(userInfo.getEasemob_username(), userInfo.getNickname());
                    dismiss();
                }
            }
        });
        userCenterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUserCenter(userInfo.getUser_id());
                dismiss();
            }
        });
        // The badge shows only when the video-verification flag equals 1; any other value hides
        // it.
        if (userInfo.getIs_verify_video()==1){
            authImage.setVisibility(View.VISIBLE);
        }else {
            authImage.setVisibility(View.GONE);
        }
        // Gender 0 picks the men icon, and every other value, not just 1, picks the women icon.
        if (userInfo.getGender() == 0) {
            sexImage.setImageResource(R.mipmap.i_men);
        } else {
            sexImage.setImageResource(R.mipmap.i_women);
        }
        // Appending an empty string turns the age value into text for setText.
        ageText.setText(userInfo.getAge()+"");
        cityText.setText(userInfo.getPosition_city());
        nickNameText.setText(userInfo.getNickname());
        workText.setText(userInfo.getWork());

        ImageLoader.withContext(context)
                .load(userInfo.getAvatar())
                .centerCrop()
                .into(iconImage);

        // Wrapping flex rows lay the tags out left to right and start a new row when one fills, so
        // a long tag list flows onto further lines.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        aboutMeRecyclerView.setLayoutManager(layoutManager);

        tagList = new ArrayList<>();
        // Tags arrive as one comma-separated string. "music,travel" becomes two entries, and a
        // string with no comma becomes a single entry. String.split drops trailing empty pieces,
        // so "a,b," also yields two entries.
        if (!userInfo.getMy_tag().contains(",")) {
            tagList.add(userInfo.getMy_tag());
        } else {
            String[] tagListStr = userInfo.getMy_tag().split(",");
            for (int i = 0; i < tagListStr.length; i++) {
                tagList.add(tagListStr[i]);
            }
        }

        aboutMeRecyclerView.addItemDecoration(new FlowTagRecyclerViewItemDecoration(25));
        adapter = new LabelListAdapter(R.layout.item_label,
                tagList);
        aboutMeRecyclerView.setAdapter(adapter);

        // A second manager is built because a LayoutManager can be attached to only one
        // RecyclerView at a time.
        FlexboxLayoutManager layoutManager2 = new FlexboxLayoutManager(context);
        layoutManager2.setFlexWrap(FlexWrap.WRAP);
        layoutManager2.setFlexDirection(FlexDirection.ROW);
        layoutManager2.setAlignItems(AlignItems.STRETCH);
        layoutManager2.setJustifyContent(JustifyContent.FLEX_START);
        wantRecyclerView.setLayoutManager(layoutManager2);
        wantRecyclerView.addItemDecoration(new FlowTagRecyclerViewItemDecoration(25));

        dreamTagList = new ArrayList<>();
        if (!userInfo.getDream_tag().contains(",")) {
            dreamTagList.add(userInfo.getDream_tag());
        } else {
            String[] tagListStr = userInfo.getDream_tag().split(",");
            for (int i = 0; i < tagListStr.length; i++) {
                dreamTagList.add(tagListStr[i]);
            }
        }

        // The adapter field is reassigned here, so afterwards it refers to the dream-tag adapter,
        // while the first adapter stays attached to aboutMeRecyclerView.
        adapter = new LabelListAdapter(R.layout.item_label,
                dreamTagList);
        wantRecyclerView.setAdapter(adapter);

        Window windows = getWindow();
        //点击边界可以取消
        setCancelable(true);
        // The back key and touches outside the window cancel the dialog. Unlike the close button,
        // cancelling does not call listener.onClose.
        setCanceledOnTouchOutside(true);
        //设置弹出动画
        windows.setWindowAnimations(R.style.DialogAnimations);
        //设置对话框大小
        WindowManager.LayoutParams layoutParams = windows.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // horizontalMargin is a fraction of the screen width, so 20 pixels are converted into one;
        // on a 1080-pixel-wide screen, 20f/1080 ≈ 0.0185.
        layoutParams.horizontalMargin = 20f / getContext().getResources().getDisplayMetrics().widthPixels;
        windows.setAttributes(layoutParams);

    }

    public UserInfoDialog(@NonNull Context context, int themeResId, BoxUserInfoBean userInfo) {
        super(context, themeResId);
        this.context = context;
        this.userInfo = userInfo;
    }

    public UserInfoDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Receives the three button actions: onUserCenter gets the profile's user ID, and onChat gets
     * the chat username together with the nickname.
     */
    public interface Listener {

        void onClose();

        void onChat(String easemob_username, String nickname);

        void onUserCenter(int userId);
    }
}
