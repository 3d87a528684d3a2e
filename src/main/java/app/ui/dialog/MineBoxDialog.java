/*
 * Shows a centered popup card for one user: onCreate binds the views from the layout, fills them
 * from the UserInfoBean, builds two wrapping tag lists, and then sizes the window. The bean and
 * the context are stored only by the three-argument constructor, and onCreate reads both, so only
 * an instance created that way has the data it needs. Each tag list comes from a comma-separated
 * string in the bean. That string is split into a List and shown through its own LabelListAdapter
 * on a flexbox-managed RecyclerView.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.imageload.ImageLoader;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.other.FlowTagRecyclerViewItemDecoration;
import com.briretia.wadwzh.ui.adapter.LabelListAdapter;
import com.briretia.wadwzh.ui.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

public class MineBoxDialog extends Dialog {

    private RecyclerView completeAboutMeRecycler;
    private RecyclerView mineWantRecycler;

    private List<String> aboutMeTags;
    private List<String> wantTags;

    private LabelListAdapter labelAdapter;

    private Context context;

    private UserInfoBean userInfo;


    private MineBoxListener listener;
    private RelativeLayout leftLayout;
    private RelativeLayout rightLayout;

    private TextView cityText;
    private TextView nickNameText;
    private TextView workText;
    private ImageView iconImage;
    private ImageView sexImage;
    private TextView ageText;
    private TextView extraText;
    private ImageView disImage;
    private ImageView authImage;

    public void setListener(MineBoxListener listener) {
        this.listener = listener;
    }

    public MineBoxDialog(@NonNull Context context) {
        super(context);

    }

    /**
     * The only constructor that stores the context and the user bean. onCreate uses the stored
     * context for the image loader and both layout managers, and it reads every displayed value
     * from the bean.
     */
    public MineBoxDialog(@NonNull Context context, int themeResId, UserInfoBean userInfo) {
        super(context, themeResId);
        this.context = context;
        this.userInfo = userInfo;

    }

    public MineBoxDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mine_box);
        completeAboutMeRecycler = findViewById(R.id.complete_about_me_rv);
        mineWantRecycler = findViewById(R.id.mine_want_rv);
        cityText = findViewById(R.id.user_info_city);
        nickNameText = findViewById(R.id.user_info_nick_name);
        workText = findViewById(R.id.user_info_work);
        iconImage = findViewById(R.id.user_info_icon);
        sexImage = findViewById(R.id.user_info_sex);
        ageText = findViewById(R.id.user_info_age);
        disImage = findViewById(R.id.user_info_dis);
        authImage = findViewById(R.id.user_info_auth);

        // The close icon dismisses the dialog. Touching outside the card or pressing Back also
        // cancels it, as set near the end of onCreate.
        disImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The verified badge shows only when the video-verification flag equals exactly 1. Any
        // other value hides it with GONE, so it takes no layout space.
        if (userInfo.getIs_verify_video() == 1) {
            authImage.setVisibility(View.VISIBLE);
        } else {
            authImage.setVisibility(View.GONE);
        }

        // Gender 0 selects the male icon. Every other value, not just 1, falls through to the
        // female icon.
        if (userInfo.getGender() == 0) {
            sexImage.setImageResource(R.mipmap.i_men);
        } else {
            sexImage.setImageResource(R.mipmap.i_women);
        }

        // Concatenating with an empty string turns the int age into text, so setText receives a
        // CharSequence. Passing the int directly would pick the overload that treats it as a
        // string resource id.
        ageText.setText("" + userInfo.getAge());

        cityText.setText(userInfo.getCity());
        nickNameText.setText(userInfo.getNickname());
        workText.setText(userInfo.getWork());


        // Loads the avatar into the icon view, scaling it to fill the view and cropping whatever
        // overflows.
        ImageLoader.withContext(context)
                .load(userInfo.getAvatar())
                .centerCrop()
                .into(iconImage);


        // WRAP with ROW direction lets the tags flow left to right and break onto a new line when
        // a row is full. STRETCH makes the tags in one line share that line's height.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);

        //主轴为水平方向，起点在左端。

        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);

        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);//设置主轴排列方式
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);//设置侧轴的对齐方式

        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);//设置主轴对齐方式

        completeAboutMeRecycler.setLayoutManager(flexboxLayoutManager);

        aboutMeTags = new ArrayList<>();

        // A string without a comma becomes a single tag unchanged; otherwise it is split, e.g.
        // "music,travel,food" gives three tags. String.split drops trailing empty pieces, so
        // "a,b," gives two tags, while "a,,b" keeps an empty middle tag.
        if (!userInfo.getMy_tag().contains(",")) {
            aboutMeTags.add(userInfo.getMy_tag());
        } else {
            String[] aboutMeList = userInfo.getMy_tag().split(",");

            for (int i = 0; i < aboutMeList.length; i++) {
                aboutMeTags.add(aboutMeList[i]);
            }
        }

        completeAboutMeRecycler.addItemDecoration(new FlowTagRecyclerViewItemDecoration(25));
        // labelAdapter is reassigned below for the second list, so afterwards the field refers
        // only to the want-tags adapter. This first adapter stays reachable through its recycler.
        labelAdapter = new LabelListAdapter(R.layout.item_label, aboutMeTags);
        completeAboutMeRecycler.setAdapter(labelAdapter);

        // A second layout manager is needed because one LayoutManager instance can be attached to
        // only one RecyclerView at a time.
        FlexboxLayoutManager mineWantFlexboxLayoutManager = new FlexboxLayoutManager(context);

        //主轴为水平方向，起点在左端。

        mineWantFlexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);

        mineWantFlexboxLayoutManager.setFlexDirection(FlexDirection.ROW);//设置主轴排列方式
        mineWantFlexboxLayoutManager.setAlignItems(AlignItems.STRETCH);//设置侧轴的对齐方式

        mineWantFlexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);//设置主轴对齐方式

        mineWantRecycler.setLayoutManager(mineWantFlexboxLayoutManager);
        mineWantRecycler.addItemDecoration(new FlowTagRecyclerViewItemDecoration(25));

        wantTags = new ArrayList<>();

        // Applies the same splitting rule as the about-me tags, here to the dream-tag string.
        if (!userInfo.getDream_tag().contains(",")) {
            wantTags.add(userInfo.getDream_tag());
        } else {
            String[] wantList = userInfo.getDream_tag().split(",");

            for (int i = 0; i < wantList.length; i++) {
                wantTags.add(wantList[i]);
            }
        }

        labelAdapter = new LabelListAdapter(R.layout.item_label, wantTags);
        mineWantRecycler.setAdapter(labelAdapter);

        Window window = getWindow();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.DialogAnimations);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // horizontalMargin is a fraction of the container width, so dividing 20 by the screen
        // width in pixels turns a fixed 20 pixels into that fraction. On a 1080-pixel-wide screen
        // it is 20 / 1080 ≈ 0.0185.
        params.horizontalMargin = 20f / getContext().getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);

    }

    public interface MineBoxListener {

        void onItemSelected(int position);

        void onConfirm();
    }

}
