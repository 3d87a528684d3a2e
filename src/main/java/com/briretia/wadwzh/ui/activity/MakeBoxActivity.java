/*
 * Runs a scripted chat that collects the user's profile answers one step at a time and posts them,
 * together with the stored profile and the located city, to the server. initView builds the fixed
 * script and the message list, then delayed posts show a greeting and the first prompt. After
 * that, each send or button tap in onClick reads the current script item's spanSize, stores the
 * answer, advances the shared scriptIndex and schedules the next prompts on handler. Handler
 * messages switch the bottom area between the text input and the select button. initData starts
 * the tag, job, profile and location-permission requests whose callbacks fill the fields that the
 * dialogs and commitUserInfo read later, and a global-layout listener moves the root layout's
 * bottom margin to follow the soft keyboard.
 */
package com.briretia.wadwzh.ui.activity;

import android.util.Log;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import app.aop.LogAnnotation;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.aop.Permissions;
import app.common.DensityUtils;
import app.common.LocationHelper;
import app.ui.callback.MakeBoxTask;
import app.ui.model.MediaItem;
import app.ui.dialog.LabelListDialog;
import app.ui.dialog.SingleSelectDialog;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.aop.PermissionsAspect;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.CommitUserInfoApi;
import com.briretia.wadwzh.http.api.GetTagsApi;
import com.briretia.wadwzh.http.api.GetWorksApi;
import com.briretia.wadwzh.http.api.UserInfoApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.adapter.MakeBoxAdapter;
import com.briretia.wadwzh.ui.bean.UserInfoBean;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 盲盒页面
 *
 * 功能：
 * 1. 获取用户位置信息，解析当前城市
 * 2. 播放开场音效
 * 3. 动态对话流程，模拟聊天界面
 * 4. 用户信息收集（姓名、职业、身高、体重、标签等）
 * 5. 联系方式收集（微信号等）
 * 6. 提交用户信息到服务器
 * 7. 处理键盘显示/隐藏事件
 */
public class MakeBoxActivity extends AppActivity implements LocationHelper.LocationCallback {

    /**
     * Static part describing the method-execution join point of requestLocation. It is built once
     * in the static block and combined with the current instance on each call to requestLocation.
     */
    private static final JoinPoint.StaticPart requestLocationJoinPoint;
    /**
     * Permissions annotation of requestLocation. It is looked up by reflection on the first call
     * and then reused, and because it is static it is shared by every instance of the activity.
     */
    private static Annotation requestLocationAnnotation;

    static {
        // Runs once at class load. The signature names requestLocation in this class, with no
        // parameters and a void return.
        Factory factory = new Factory("MakeBoxActivity.java", MakeBoxActivity.class);
        requestLocationJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "requestLocation",
                "com.briretia.wadwzh.ui.activity.MakeBoxActivity", "", "", "", "void"), 803);
    }

    // ==================== UI组件引用 ====================

    private RelativeLayout selectLayout;        // 选择布局
    private RecyclerView recyclerView;          // 消息列表
    private LinearLayout bottomLayout;          // 底部布局
    private RelativeLayout rootLayout;          // 根布局
    private EditText contentEdit;               // 输入框
    private TextView buttonText;                // 选择按钮文字

    // ==================== 数据列表 ====================

    private List<MediaItem> messageList;        // 消息列表
    /**
     * The fixed conversation, indexed by scriptIndex. onClick chooses its branch from the spanSize
     * of the item at that index.
     */
    private List<MediaItem> scriptItems;        // 对话脚本
    /**
     * Filled in initView with the strings "35" through "99" and passed to the weight dialog.
     */
    private List<String> weightOptions;         // 体重选项
    /**
     * Filled in initView with the strings "140" through "199" and passed to the height dialog.
     */
    private List<String> heightOptions;         // 身高选项
    /**
     * Stays null until requestWorks receives a response with data. The job dialog is built from
     * whatever this holds when the user taps.
     */
    private List<String> jobOptions;            // 职业选项

    private MediaPlayer player;                 // 音频播放器
    /**
     * Stays null until requestTags returns. Both tag dialogs are built from it.
     */
    private GetTagsApi.Bean tagsBean;           // 标签数据

    // ==================== 位置信息 ====================

    private String region = "全国";              // 当前城市
    /**
     * Set only by onLocationReceived and used there to look up region. commitUserInfo sends the
     * lng and lat strings from the profile, not these values.
     */
    private double latitude;                    // 纬度
    private double longitude;                   // 经度

    // ==================== 输入数据 ====================

    private String nickname;                    // 昵称
    private String realName;                    // 真实姓名
    private String gender;                      // 性别
    private String avatar;                      // 头像
    private String birthday;                    // 生日
    private String city;                        // 城市
    private String age;                         // 年龄
    /**
     * lng and lat are copied from the server profile in requestUserInfo; they do not come from the
     * device location.
     */
    private String lng;                         // 经度
    private String lat;                         // 纬度
    private String height;                      // 身高
    private String weight;                      // 体重
    private String job;                         // 职业
    private String wechatId;                    // 微信号
    private String wechatCode;                  // 微信暗号

    // ==================== 其他 ====================

    private MakeBoxAdapter adapter;             // RecyclerView适配器

    /**
     * Holds -1 before any prompt is shown, and initView moves it to 0. Each step then advances it
     * by one or two, and the item it points at decides what the next send or button tap does.
     */
    private int scriptIndex = -1;               // 对话脚本索引

    /**
     * Keeps the last message sent to handler. The field is only used to pass that message to
     * sendMessage.
     */
    private Message pendingMessage;             // 待处理的消息
    /**
     * Holds the visible window height recorded on the first layout pass, not the height of the
     * keyboard. Later passes compare against it, and 0 means nothing has been recorded yet.
     */
    private int keyboardHeight;                 // 初始可见区域高度

    /**
     * Replaced each time a single-choice step opens a dialog.
     */
    private SingleSelectDialog choiceDialog;    // 单选对话框
    private LabelListDialog tagDialog;          // 标签对话框

    /**
     * selfTag and partnerTag stay null if the dialog commits an empty string, although that empty
     * string is still echoed into the chat.
     */
    private String selfTag;                     // 用户自己的标签
    private String partnerTag;                  // 用户理想对象的标签

    /**
     * 键盘显示/隐藏监听器
     *
     * 功能：
     * 通过对比窗口可视区域高度变化来判断键盘状态
     * 并调整视图底部边距，使输入框始终可见
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // 获取窗口可视区域大小
            Rect rect = new Rect();
            // The visible display frame leaves out the area covered by the soft keyboard, so
            // rect's height shrinks while the keyboard is open.
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int visibleHeight = rect.height();

            // 可见高度接近屏幕高度，说明键盘未显示
            if (visibleHeight == DensityUtils.getScreenHeight() || ((visibleHeight < DensityUtils.getScreenHeight() + 200) && (visibleHeight > DensityUtils.getScreenHeight() - 200))) {
                // 重置底部边距为0
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
                // A visible height strictly within 200 px of the screen height counts as keyboard
                // closed. Example: screen 2340, visible 2200 resets the margin to 0. The cast
                // above requires rootLayout's parent to be a LinearLayout.
                // Set only on a change: setLayoutParams lays out again, which calls this listener again.
                if (params.bottomMargin != 0) {
                    params.setMargins(0, 0, 0, 0);
                    rootLayout.setLayoutParams(params);
                }
            }

            // 第一次记录高度，之后与记录的高度不同时更新底部边距
            if (keyboardHeight == 0) {
                // 保存当前高度
                keyboardHeight = visibleHeight;
            } else if (keyboardHeight != visibleHeight) {
                // 键盘状态发生变化
                int differenceValue = keyboardHeight - visibleHeight;
                // Example: the first pass records 2200. With the keyboard open the visible height
                // drops to 1400, so the margin becomes 800 and lifts the layout above the
                // keyboard. When the keyboard closes, 2200 - 2200 gives a margin of 0 again.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
                // 将高度差作为底部边距
                if (params.bottomMargin != differenceValue) {
                    params.setMargins(0, 0, 0, differenceValue);
                    rootLayout.setLayoutParams(params);
                }
            }
        }
    };

    /**
     * 对话流程处理器
     *
     * 功能：
     * 根据消息切换底部输入框与选择按钮，并设置按钮文字
     */
    private Handler handler = new Handler() {
        // Created with the no-argument constructor during field initialisation, so it is bound to
        // the looper of the thread that constructs the activity. The same handler also runs the
        // delayed step runnables posted in onClick, so all script changes happen on that one
        // thread.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled. arg1 comes from the runnables in onClick and names the
            // step whose control should appear.
            if (msg.what == 1) {
                // For arg1 values 2 to 6 and 9, the text input is hidden and the select button is
                // shown with a prompt. For 7 and 8, the text input is shown instead. Any other
                // value leaves both views unchanged.
                switch (msg.arg1) {
                    case 2: // 职业选择
                        bottomLayout.setVisibility(View.GONE);          // 隐藏输入框
                        selectLayout.setVisibility(View.VISIBLE);        // 显示选择按钮
                        buttonText.setText("请选择你的职业");
                        break;

                    case 3: // 身高选择
                        bottomLayout.setVisibility(View.GONE);
                        selectLayout.setVisibility(View.VISIBLE);
                        buttonText.setText("请选择你的身高");
                        break;

                    case 4: // 体重选择
                        bottomLayout.setVisibility(View.GONE);
                        selectLayout.setVisibility(View.VISIBLE);
                        buttonText.setText("请选择你的体重");
                        break;

                    case 5: // 自己标签选择
                        bottomLayout.setVisibility(View.GONE);
                        selectLayout.setVisibility(View.VISIBLE);
                        buttonText.setText("请选择你的标签");
                        break;

                    case 6: // 理想对象标签
                        bottomLayout.setVisibility(View.GONE);
                        selectLayout.setVisibility(View.VISIBLE);
                        buttonText.setText("请选择ta的标签");
                        break;

                    // Used before the WeChat ID entry, which comes after the partner-tag step.
                    case 7:
                        // 显示输入框
                        bottomLayout.setVisibility(View.VISIBLE);
                        selectLayout.setVisibility(View.GONE);
                        buttonText.setText("");
                        break;

                    // Has the same effect as case 7 and is sent before the verification-code
                    // entry.
                    case 8:
                        // 显示输入框
                        bottomLayout.setVisibility(View.VISIBLE);
                        selectLayout.setVisibility(View.GONE);
                        buttonText.setText("");
                        break;

                    // buttonText is the same view whose tap reaches onClick, so this label turns
                    // the select button into the submit control.
                    case 9: // 显示提交按钮
                        bottomLayout.setVisibility(View.GONE);
                        selectLayout.setVisibility(View.VISIBLE);
                        buttonText.setText("提交盒子");
                        break;
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener is added here and removed in onDestroy using the same field instance, so
        // the field must not be reassigned in between.
        super.onCreate(savedInstanceState);
        // 注册键盘监听
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onDestroy() {
        // Location is stopped only when coarse location was granted, because without the
        // permission no updates were started.
        super.onDestroy();
        // 停止定位
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationHelper.stopLocation();
        }
        // 停止播放
        stopMusic();
        // 注销键盘监听
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping here releases the player. Nothing replays the intro sound when the activity
        // returns, because startMusic is only called from the delayed greeting in initView.
        stopMusic();
    }

    /**
     * The body is empty and does not call super, so the system back action does nothing. The only
     * way out is the confirmation dialog in onLeftClick, or the finish after a successful submit.
     */
    @Override
    public void onBackPressed() {
        // 不允许直接返回
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_make_box;
    }

    /**
     * 初始化视图
     *
     * 功能：
     * 1. 绑定UI组件
     * 2. 初始化消息列表
     * 3. 构建对话脚本
     * 4. 启动对话流程
     */
    @Override
    public void initView() {
        // ==================== 绑定UI组件 ====================
        recyclerView = findViewById(R.id.make_box_rv);
        selectLayout = findViewById(R.id.make_box_select_rl);
        bottomLayout = findViewById(R.id.make_box_bottom_ll);
        rootLayout = findViewById(R.id.make_box_root_rl);
        contentEdit = findViewById(R.id.et_content);
        buttonText = findViewById(R.id.make_box_tv_button_content);

        // 设置点击监听器
        setOnClickListener(R.id.make_box_tv_button_content, R.id.iv_push_commit);

        // ==================== 初始化消息列表 ====================
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // stackFromEnd keeps the newest entries anchored at the bottom, the way a chat view does.
        linearLayoutManager.setStackFromEnd(true); // 从底部开始显示
        recyclerView.setLayoutManager(linearLayoutManager);
        // messageList is handed to the adapter and is not touched again in this class.
        messageList = new ArrayList<>();
        adapter = new MakeBoxAdapter(messageList);
        recyclerView.setAdapter(adapter);

        // ==================== 构建对话脚本 ====================
        scriptItems = new ArrayList<>();
        // Index 0 is the name prompt. Prompts alternate with acknowledgement items: 1 job, 3
        // height, 5 weight, 7 own tags, 9 partner tags, 11 WeChat ID and 13 code. Index 14 is the
        // final item that onClick treats as the submit step.
        scriptItems.add(new MediaItem("小主,告诉盒君你的真实姓名", 1, "诚信第一步,真名来开路!", 1));

        scriptItems.add(new MediaItem("选择一下你的职业吧", 1, "术业有专攻,你是哪方面的大神呢?", 4));
        scriptItems.add(new MediaItem("Good job!", 1, "", 9));

        scriptItems.add(new MediaItem("告诉盒君你的身高吧", 1, "掐指一算，你有一根大长腿！", 2));
        scriptItems.add(new MediaItem("嗯，果然没错！", 1, "", 9));

        scriptItems.add(new MediaItem("告诉盒君你的体重吧", 1, "嘘，盒君给你保密~", 3));
        scriptItems.add(new MediaItem("Nice！只有拆开盒子的人才能知道你的小秘密", 1, "", 9));

        scriptItems.add(new MediaItem("告诉盒君你是一个什么样的人呢？", 1, "选择适合你的标签吧！", 5));
        scriptItems.add(new MediaItem("Nice！跟我想的一模一样", 1, "", 9));

        scriptItems.add(new MediaItem("你理想中的TA是个什么样子呢？", 1, "选择你理想的标签吧！", 6));
        scriptItems.add(new MediaItem("So easy！这里有的是", 1, "", 9));

        scriptItems.add(new MediaItem("小主留个微信号呗!", 1, "请填写真实信息，只有拆开盒子的人才能看到", 7));
        scriptItems.add(new MediaItem("好哒!", 1, "如果输入错误，引导完成后可以重新编辑~", 9));

        scriptItems.add(new MediaItem("最后一步，留个暗号!", 1, "请填写TA添加微信的验证暗号", 8));
        // This is the last item. Once it is shown, arg1 9 relabels the button, and the next tap
        // calls commitUserInfo.
        scriptItems.add(new MediaItem("小主我准备好了，点击盲盒托管，剩下的交给我啦！", 1, "", 10));

        // ==================== 启动对话流程 ====================
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 1 s after initView. The greeting is not a script item and does not move
                // scriptIndex.
                adapter.U0(4);
                adapter.m(new MediaItem("你好主人，欢迎来到悠悠我心\n让我陪你一起制作甜蜜的爱情盲盒吧", 1, "", 9));
                recyclerView.smoothScrollToPosition(adapter.getItemCount()); // 滚动到底部
                // This is the only call to startMusic, so the sound plays once per activity
                // instance at most.
                startMusic(); // 播放开场音效
            }
        }, 1000);

        // 启动第一步对话
        if (scriptIndex >= scriptItems.size()) {
            // On the first call scriptIndex is -1, so this guard does nothing and the increment
            // below gives 0.
            scriptIndex = -1;
        }
        scriptIndex = scriptIndex + 1;
        // Fires 5.5 s after initView, 4.5 s after the greeting, and shows item 0, the name prompt.
        // No handler message is sent here, so the initial visibility of the input and the button
        // comes from the layout.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.U0(4);
                adapter.m(scriptItems.get(scriptIndex));
                recyclerView.smoothScrollToPosition(adapter.getItemCount());
            }
        }, 5500);

        // ==================== 初始化选项数据 ====================
        // 体重选项 (35-99 kg)
        weightOptions = new ArrayList<>();
        // Covers 35 through 99 inclusive, 65 entries. String.format formats the numbers with the
        // default locale.
        for (int i = 35; i < 100; i++) {
            weightOptions.add(String.format("%d", i));
        }
        // 身高选项 (140-199 cm)
        heightOptions = new ArrayList<>();
        // Covers 140 through 199 inclusive, 60 entries.
        for (int i = 140; i < 200; i++) {
            heightOptions.add(String.format("%d", i));
        }
    }

    @Override
    public void initData() {
        // The four requests run concurrently. tagsBean, jobOptions and the profile fields are set
        // only when the matching response arrives, and later steps read whatever is set at that
        // moment.
        requestTags();          // 获取标签列表
        requestWorks();         // 获取职业列表
        // Goes through the permission aspect instead of starting location updates directly.
        requestLocation();      // 请求位置权限
        requestUserInfo();      // 获取用户信息
    }

    @Override
    public void onLeftClick(View v) {
        // 显示确认对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提示");
        builder.setMessage("你和TA仅有8个问题的距离，真的要离开吗？");
        builder.setCancelable(true);
        builder.setPositiveButton("继续填写", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        // Only this button finishes the activity. The positive button, and cancelling the dialog,
        // keep the user in the flow.
        builder.setNegativeButton("离开", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                finish();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onClick(View view) {
        // Two views reach this method: the send icon next to the input, and the select or submit
        // button text.
        int viewId = view.getId();
        if (viewId == R.id.iv_push_commit) {    // 输入框发送按钮
            // 根据当前脚本索引处理不同的输入
            if (scriptItems.get(scriptIndex).spanSize == 1) { // 输入真实姓名
                if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                    toast("真实姓名不能为空");
                    return;
                }
                // 添加用户消息
                adapter.U0(5);
                adapter.m(new MediaItem(contentEdit.getText().toString(), 2, "", 1));
                realName = contentEdit.getText().toString();
                contentEdit.setText("");
                //隐藏软键盘
                hideKeyboard(getWindow().getDecorView());
                // In this step the index moves from the name prompt (0) to the job prompt (1)
                // as soon as the name is sent, so a second tap no longer matches this branch.
                scriptIndex = scriptIndex + 1;
                // 添加回复
                handler.postDelayed(new Runnable() {
                    // The reply is built from realName and is not a script item, so showing it
                    // does not move scriptIndex.
                    @Override
                    public void run() {
                        adapter.U0(4);
                        adapter.m(new MediaItem(new StringBuilder().append("好的,").append(realName).append("名字很好听，盒君记住你的大名了").toString(), 1, "如果输入错误，引导完成后可以重新编辑~", 9));
                        recyclerView.smoothScrollToPosition(adapter.getItemCount());

                    }
                }, 1500);
                // 显示下一条脚本消息，并切换为选择按钮
                handler.postDelayed(new Runnable() {
                    // Runs after the 1.5 s reply and reads scriptIndex 1, the job prompt. arg1 2
                    // then swaps the input for the select button.
                    @Override
                    public void run() {
                        adapter.U0(4);
                        adapter.m(scriptItems.get(scriptIndex));
                        recyclerView.smoothScrollToPosition(adapter.getItemCount());
                        // Message.obtain takes a message from the pool, and sendMessage queues it
                        // to handleMessage on the same handler.
                        Message message = Message.obtain();
                        message.what = 1;
                        message.arg1 = 2;  // arg1=2 显示选择按钮隐藏输入框
                        pendingMessage = message;
                        handler.sendMessage(pendingMessage);
                    }
                }, 2500);
            } else if (scriptItems.get(scriptIndex).spanSize == 7) { // 输入微信号
                if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                    toast("微信号不能为空");
                    return;
                }
                adapter.U0(5);
                adapter.m(new MediaItem(contentEdit.getText().toString(), 2, "", 7));
                recyclerView.smoothScrollToPosition(adapter.getItemCount());
                // 保存微信号
                wechatId = contentEdit.getText().toString();
                contentEdit.setText("");
                // 添加回复
                scriptIndex = scriptIndex + 1;
                // Shows index 12, the acknowledgement, and then moves to 13 so that the 2.5 s
                // runnable shows the code prompt. If the delays ran in the other order, item 12
                // would be shown twice and the code prompt would never appear.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.U0(4);
                        adapter.m(scriptItems.get(scriptIndex));
                        recyclerView.smoothScrollToPosition(adapter.getItemCount());
                        scriptIndex = scriptIndex + 1;
                    }
                }, 1500);
                // 显示下一条脚本消息，并保持输入框
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.U0(4);
                        adapter.m(scriptItems.get(scriptIndex));
                        recyclerView.smoothScrollToPosition(adapter.getItemCount());
                        // arg1 8 keeps the text input visible for the verification code.
                        Message message = Message.obtain();
                        message.what = 1;
                        message.arg1 = 8;  // arg1=8 显示输入框隐藏选择按钮
                        pendingMessage = message;
                        handler.sendMessage(pendingMessage);
                    }
                }, 2500);
            } else if (scriptItems.get(scriptIndex).spanSize == 8) { // 输入微信验证暗号
                if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                    toast("微信暗号不能为空");
                    return;
                }
                adapter.U0(5);
                adapter.m(new MediaItem(contentEdit.getText().toString(), 2, "", 7));
                wechatCode = contentEdit.getText().toString();
                contentEdit.setText("");
                recyclerView.smoothScrollToPosition(adapter.getItemCount());
                // 添加回复
                scriptIndex = scriptIndex + 1;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.U0(4);
                        adapter.m(scriptItems.get(scriptIndex));
                        recyclerView.smoothScrollToPosition(adapter.getItemCount());
                        // arg1 9 relabels the button for submission, so the next tap lands in the
                        // branch that calls commitUserInfo.
                        Message message = Message.obtain();
                        message.what = 1;
                        message.arg1 = 9;  // arg1=9 显示提交按钮
                        pendingMessage = message;
                        handler.sendMessage(pendingMessage);
                    }
                }, 1500);
            }


        } else if (viewId == R.id.make_box_tv_button_content) {
            // Job step at index 1. The single- and multi-choice steps below all follow the same
            // pattern: advance once on selection, show the acknowledgement after 1.5 s and advance
            // again, then show the next prompt after 2.5 s and send that step's arg1.
            if (scriptItems.get(scriptIndex).spanSize == 4) { // 选择职业
                // The dialog is built from jobOptions, so the requestWorks response must have
                // arrived first. The "" is passed in the position where the height and weight
                // dialogs pass "cm" and "kg".
                choiceDialog = new SingleSelectDialog(getContext(), R.style.home_vip_dialog, jobOptions, "");
                choiceDialog.show();
                choiceDialog.setTitle("职业");
                choiceDialog.setListener(new SingleSelectDialog.OnSelectListener() {
                    @Override
                    public void onSelect(String selectString) {
                        // An empty selection leaves job unchanged, but it is still echoed into the
                        // chat and still advances the script.
                        if (!TextUtils.isEmpty(selectString)) {
                            job = selectString;
                        }
                        adapter.U0(5);
                        adapter.m(new MediaItem(selectString, 2, "", 4));
                        recyclerView.smoothScrollToPosition(adapter.getItemCount());
                        // The index moves from 1 to 2 here and from 2 to 3 in the first runnable,
                        // so the second runnable shows index 3, the height prompt.
                        scriptIndex = scriptIndex + 1;
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                adapter.U0(4);
                                adapter.m(scriptItems.get(scriptIndex));
                                recyclerView.smoothScrollToPosition(adapter.getItemCount());
                                scriptIndex = scriptIndex + 1;
                            }
                        }, 1500);
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                adapter.U0(4);
                                // 显示下一条脚本消息，并切换选择按钮
                                adapter.m(scriptItems.get(scriptIndex));
                                recyclerView.smoothScrollToPosition(adapter.getItemCount());
                                Message message = Message.obtain();
                                message.what = 1;
                                message.arg1 = 3;  // arg1=3 身高选择
                                pendingMessage = message;
                                handler.sendMessage(pendingMessage);
                            }
                        }, 2500);
                    }
                });
            } else if (scriptItems.get(scriptIndex).spanSize == 2) { // 选择身高
                // Height step at index 3. It ends at index 5 with arg1 4 for the weight choice.
                choiceDialog = new SingleSelectDialog(getContext(), R.style.home_vip_dialog, heightOptions, "cm");
                choiceDialog.show();
                choiceDialog.setTitle("身高");
                choiceDialog.setListener(new SingleSelectDialog.OnSelectListener() {
                    @Override
                    public void onSelect(String selectString) {
                        if (!TextUtils.isEmpty(selectString)) {
                            height = selectString;
                        }
                        adapter.U0(5);
                        adapter.m(new MediaItem(selectString, 2, "", 2));
                        recyclerView.smoothScrollToPosition(adapter.getItemCount());
                        scriptIndex = scriptIndex + 1;
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                adapter.U0(4);
                                adapter.m(scriptItems.get(scriptIndex));
                                recyclerView.smoothScrollToPosition(adapter.getItemCount());
                                scriptIndex = scriptIndex + 1;
                            }
                        }, 1500);
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                adapter.U0(4);
                                // 显示下一条脚本消息，并切换选择按钮
                                adapter.m(scriptItems.get(scriptIndex));
                                recyclerView.smoothScrollToPosition(adapter.getItemCount());
                                Message message = Message.obtain();
                                message.what = 1;
                                message.arg1 = 4;  // arg1=4 体重选择
                                pendingMessage = message;
                                handler.sendMessage(pendingMessage);
                            }
                        }, 2500);
                    }
                });
            } else if (scriptItems.get(scriptIndex).spanSize == 3) { // 选择体重
                // Weight step at index 5. It ends at index 7 with arg1 5 for the own-tag choice.
                choiceDialog = new SingleSelectDialog(getContext(), R.style.home_vip_dialog, weightOptions, "kg");
                choiceDialog.show();
                choiceDialog.setTitle("体重");
                choiceDialog.setListener(new SingleSelectDialog.OnSelectListener() {
                    @Override
                    public void onSelect(String selectString) {
                        if (!TextUtils.isEmpty(selectString)) {
                            weight = selectString;
                        }
                        adapter.U0(5);
                        adapter.m(new MediaItem(selectString, 2, "", 3));
                        recyclerView.smoothScrollToPosition(adapter.getItemCount());
                        scriptIndex = scriptIndex + 1;
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                adapter.U0(4);
                                adapter.m(scriptItems.get(scriptIndex));
                                recyclerView.smoothScrollToPosition(adapter.getItemCount());
                                scriptIndex = scriptIndex + 1;
                            }
                        }, 1500);
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                adapter.U0(4);
                                // 显示下一条脚本消息，并切换选择按钮
                                adapter.m(scriptItems.get(scriptIndex));
                                recyclerView.smoothScrollToPosition(adapter.getItemCount());
                                Message message = Message.obtain();
                                message.what = 1;
                                message.arg1 = 5;  // arg1=5 自己标签选择
                                pendingMessage = message;
                                handler.sendMessage(pendingMessage);
                            }
                        }, 2500);
                    }
                });
            } else if (scriptItems.get(scriptIndex).spanSize == 5) {// 选择自己的标签-多选
                // Own-tag step at index 7. The dialog is built from tagsBean, which stays null
                // until requestTags has returned.
                tagDialog = new LabelListDialog(this, R.style.home_vip_dialog, tagsBean);
                tagDialog.show();
                tagDialog.setTitleText("自己的标签");
                tagDialog.setCommitListener(new LabelListDialog.OnCommitListener() {
                    @Override
                    public void onCommit(String selects) {
                        if (!TextUtils.isEmpty(selects)) {
                            selfTag = selects;
                        }
                        adapter.U0(5);
                        // The committed string is embedded in a sentence and echoed as the user's
                        // message, even when it is empty.
                        adapter.m(new MediaItem("我是个" + selects + "的人", 2, "", 5));
                        recyclerView.smoothScrollToPosition(adapter.getItemCount());
                        scriptIndex = scriptIndex + 1;
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                adapter.U0(4);
                                adapter.m(scriptItems.get(scriptIndex));
                                recyclerView.smoothScrollToPosition(adapter.getItemCount());
                                scriptIndex = scriptIndex + 1;
                            }
                        }, 1500);
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                adapter.U0(4);
                                // 显示下一条脚本消息，并切换选择按钮
                                adapter.m(scriptItems.get(scriptIndex));
                                recyclerView.smoothScrollToPosition(adapter.getItemCount());
                                Message message = Message.obtain();
                                message.what = 1;
                                message.arg1 = 6;  // arg1=6 理想对象标签选择
                                pendingMessage = message;
                                handler.sendMessage(pendingMessage);
                            }
                        }, 2500);

                    }
                });
            } else if (scriptItems.get(scriptIndex).spanSize == 6) { // 选择ta-多选
                // Partner-tag step at index 9. It ends at index 11 with arg1 7, which brings back
                // the text input for the WeChat ID.
                tagDialog = new LabelListDialog(this, R.style.home_vip_dialog, tagsBean);
                tagDialog.show();
                tagDialog.setTitleText("ta的标签");
                tagDialog.setCommitListener(new LabelListDialog.OnCommitListener() {
                    @Override
                    public void onCommit(String selects) {
                        if (!TextUtils.isEmpty(selects)) {
                            partnerTag = selects;
                        }
                        adapter.U0(5);
                        adapter.m(new MediaItem("我想找一个" + selects + "的人", 2, "", 6));
                        recyclerView.smoothScrollToPosition(adapter.getItemCount());
                        scriptIndex = scriptIndex + 1;
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                adapter.U0(4);
                                adapter.m(scriptItems.get(scriptIndex));
                                recyclerView.smoothScrollToPosition(adapter.getItemCount());
                                scriptIndex = scriptIndex + 1;
                            }
                        }, 1500);
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                adapter.U0(4);
                                adapter.m(scriptItems.get(scriptIndex));
                                recyclerView.smoothScrollToPosition(adapter.getItemCount());
                                Message message = Message.obtain();
                                message.what = 1;
                                message.arg1 = 7;  // arg1=7 显示输入框隐藏选择按钮
                                pendingMessage = message;
                                handler.sendMessage(pendingMessage);
                            }
                        }, 2500);
                    }
                });
            } else if (scriptItems.get(scriptIndex).spanSize == 10) { // 最后的提交按钮
                // 立即提交用户信息
                commitUserInfo();
            }
        }
    }

    /**
     * 请求地理位置权限
     * 使用AOP注解实现权限检查
     */
    @SuppressLint("MissingPermission")
    @Permissions({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    private void requestLocation() {
        // The MissingPermission lint warning is suppressed because the permission check comes from
        // the @Permissions annotation, not from this body.
        JoinPoint joinPoint = Factory.makeJP(requestLocationJoinPoint, this, this);
        // Wraps this instance and a new join point in a MakeBoxTask closure and passes it, with
        // the Permissions annotation, to PermissionsAspect.aroundJoinPoint. What runs after the
        // permission result depends on those classes.
        try {
            Annotation annotation = requestLocationAnnotation;
            if (annotation == null) {
                // getDeclaredMethod finds the private method by name with no parameter types. The
                // result is stored in the static field, so the lookup normally runs only once per
                // process.
                annotation = MakeBoxActivity.class.getDeclaredMethod("requestLocation").getAnnotation(Permissions.class);
                requestLocationAnnotation = annotation;
            }
            PermissionsAspect.aspectOf().aroundJoinPoint(new MakeBoxTask(new Object[]{this, joinPoint})
                    .linkClosureAndJoinPoint(69648), (Permissions) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, whether from the reflective lookup or from the aspect, is rethrown
            // wrapped in a RuntimeException.
            throw new RuntimeException(throwable);
        }
    }

    /**
     * 获取标签列表
     */
    private void requestTags() {
        ((PostRequest) EasyHttp.j(this)
                .a(new GetTagsApi()
                        .setDefaultListRows()
                        .setPage("1")))
                .s(new HttpCallback<HttpData<GetTagsApi.Bean>>(this) {

                    @Override
                    public void J(HttpData<GetTagsApi.Bean> data) {
                        // Only a non-null response updates tagsBean, and the data inside it may
                        // still be null.
                        if (data != null) {
                            tagsBean = data.getData();
                        }
                    }
                });
    }

    /**
     * 获取用户信息
     */
    private void requestUserInfo() {
        ((PostRequest) EasyHttp.j(this)
                .a(new UserInfoApi()
                        .setUserId("" + SpConfigUtils.getUserId())))
                .s(new HttpCallback<HttpData<UserInfoBean>>(this) {

                    @Override
                    public void J(HttpData<UserInfoBean> data) {
                        // The profile fields stay null if the response or its data is null, and
                        // commitUserInfo then sends those nulls.
                        if (data != null && data.getData() != null) {
                            // 保存用户信息到成员变量
                            nickname = data.getData().getNickname();
                            avatar = data.getData().getAvatar();
                            // "" + turns the gender value into a String; age is converted the same
                            // way below.
                            gender = "" + data.getData().getGender();
                            birthday = data.getData().getBirthday();
                            avatar = data.getData().getAvatar();
                            city = data.getData().getCity();
                            lng = data.getData().getLng();
                            lat = data.getData().getLat();
                            age = "" + data.getData().getAge();
                        }
                    }
                });
    }

    /**
     * 获取职业列表
     */
    private void requestWorks() {
        ((PostRequest) EasyHttp.j(this)
                .a(new GetWorksApi()))
                .s(new HttpCallback<HttpData<List<String>>>(this) {

                    @Override
                    public void J(HttpData<List<String>> data) {
                        if (data != null && data.getData() != null) {
                            // Each response with data replaces the list with a fresh copy.
                            jobOptions = new ArrayList<>();
                            jobOptions.addAll(data.getData());
                        }
                    }
                });
    }

    /**
     * 开始播放开场音效
     */
    private void startMusic() {
        try {
            // A non-null player means the sound has already started, so further calls do nothing
            // until stopMusic clears the field.
            if (player == null) {
                // MediaPlayer.create returns null if the resource cannot be prepared. The next
                // call would then throw, and the catch only prints the stack trace.
                player = MediaPlayer.create(getApplicationContext(), R.raw.make_box);
                player.setLooping(false); // 不循环播放
                player.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放并释放播放器
     */
    private void stopMusic() {
        // The null check lets both onStop and onDestroy call this method. After the first call
        // player is null, so the second call does nothing.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * 提交用户信息到服务器
     * 完成盲盒制作并返回结果
     */
    private void commitUserInfo() {
        ((PostRequest) EasyHttp.j(this)
                .a(new CommitUserInfoApi()
                        .setNickname(nickname)           // 昵称
                        .setGender(gender)               // 性别
                        .setBirthday(birthday)           // 生日
                        .setAvatar(avatar)               // 头像
                        .setCity(city)                   // 城市
                        .setLng(lng)                     // 经度
                        .setLat(lat)                     // 纬度
                        .setAge(age)                     // 年龄
                        .setResidentCity(region)         // 定位城市
                        .setTruename(realName)           // 真实姓名
                        .setWork(job)                    // 职业
                        .setHeight(height)               // 身高
                        .setWeight(weight)               // 体重
                        .setMyTag(selfTag)               // 自己标签
                        .setDreamTag(partnerTag)         // 理想对象标签
                        .setWechat(wechatId)             // 微信号
                        .setWechatCode(wechatCode)))     // 微信暗号
                .s(new HttpCallback<HttpData>(this) {

                    @Override
                    public void J(HttpData data) {
                        // On the callback, shows the server message, records the committed flag in
                        // preferences, returns result code 100 and closes the activity.
                        toast(data.getMessage());
                        SpConfigUtils.setInfoCommitted(true);
                        // 返回结果
                        Intent intent = new Intent();
                        // The caller receives 100 as the result code; the intent carries no
                        // extras.
                        setResult(100, intent);
                        finish();
                    }
                });
    }

    // ==================== 定位相关方法 ====================

    /**
     * 定位可用时注册定位监听，否则引导开启定位
     */
    @SuppressLint("MissingPermission")
    public static void toggleLocationUpdates(MakeBoxActivity activity, JoinPoint joinPoint) {
        // Updates are requested if either the GPS or the network provider is enabled. Otherwise
        // the user is sent to the location settings and no updates are requested. The joinPoint
        // parameter is not used in this body.
        if (LocationHelper.isGpsEnabled() || LocationHelper.isNetworkEnabled()) {
            LocationHelper.requestLocationUpdates(5000L, 5000L, activity); // 开始定位
        } else {
            LocationHelper.openLocationSettings(); // 引导开启定位
        }
    }

    /**
     * Left empty; location results are handled in onLocationReceived.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    /**
     * Left empty; provider status changes are not used here.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * 定位结果回调
     * 获取经纬度并解析城市名称
     */
    @Override
    public void onLocationReceived(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        // region replaces the "全国" default and is sent as the resident city by commitUserInfo. If
        // no fix arrives before submission, the default is sent.
        region = LocationHelper.getAddress(latitude, longitude);
        Log.e("当前城市=", region + latitude + "===" + longitude);
        // Stopping after the first result means region reflects only the first fix received.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationHelper.stopLocation();
        }
    }
}
