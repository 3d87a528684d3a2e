/*
 * Bottom sheet for buying a membership: the caller passes the membership types, the payment types
 * and an index to preselect, the user picks one of each from two lists, and the buy button hands
 * both choices to OnPayListener. Above the lists, an endlessly wrapping ViewPager cycles through
 * eight privilege icons and keeps a title, a description and a row of dots in step with the
 * current page. A Handler moves that pager forward every five seconds, starting three seconds
 * after onCreate. The attach and detach callbacks stop that chain and restart it. The
 * five-argument constructor must supply the context and lists before onCreate runs.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hjq.toast.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.adapter.VipPrivilegeTypeAdapter;
import com.briretia.wadwzh.ui.bean.PayTypeBean;
import com.briretia.wadwzh.ui.bean.VipTypeBean;
import com.briretia.wadwzh.ui.dialog.FlowerPayTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import app.common.ChannelInfo;

/**
 * describe : 开通vip,获取vip
 */

public class GoVipDialog extends Dialog {

    /**
     * Receives the chosen membership type and payment type when buy is tapped; it has to be set
     * through setPayListener before that tap.
     */
    private OnPayListener payListener;
    private RecyclerView privilegeRecycler;
    private RecyclerView payTypeRecycler;

    private VipPrivilegeTypeAdapter privilegeAdapter;
    private FlowerPayTypeAdapter payTypeAdapter;

    private TextView agreementView;
    private Context context;

    private List<VipTypeBean> vipTypes;
    private List<PayTypeBean> payTypes;
    private VipTypeBean selectedVip;
    /**
     * Stays empty until a payment type is tapped. The buy click treats empty as nothing chosen, so
     * there is no default payment type.
     */
    private String selectedPayType = "";
    /**
     * Position in vipTypes to preselect; -1 means nothing is preselected.
     */
    private int initialVipIndex = 0;

    private ViewPager viewPager;
    private LinearLayout pointGroup;
    private List<ChannelInfo> dataList;
    private List<String> tagList;

    private TextView privilegeTitle;
    private TextView privilegeDesc;
    private ImageView headerImage;
    /**
     * Parallel to privilegeTitles and privilegeDescs, so page i shows icon i with title i and
     * description i. The icon count sets how many pages and dots are built, so the other two
     * arrays must be at least as long.
     */
    private final int[] privilegeIcons = {R.mipmap.vip_nobility, R.mipmap.vip_open, R.mipmap.vip_look
            , R.mipmap.vip_photo, R.mipmap.vip_chat, R.mipmap.vip_release, R.mipmap.vip_loading, R.mipmap.vip_gift};
    private final String[] privilegeTitles = {"贵族勋章", "盒子直开", "无限查看", "隐私相册", "开启私聊", "广场发布", "查看评论", "专属礼物"};
    private final String[] privilegeDescs = {"贵族专属 身份标识", "无混入盒子 一击即中", "不限人数 想看就看", "尊享特权 免费阅览", "无拘无束 想撩就撩", "引起ta更多的关注", "360度全方位了解ta", "贵族专属的特别礼物",};

    private ArrayList<View> pageViews;
    /**
     * Index from 0 to 7 of the dot currently shown as focused, kept so it can be unfocused on the
     * next page change.
     */
    public int currentPage = 0;

    /**
     * Each message moves the pager one page forward and, while the dialog is attached, queues the
     * next move five seconds later. This forms a self-repeating chain that ends once
     * onDetachedFromWindow clears attached.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            if (attached) {
                handler.sendEmptyMessageDelayed(0, 5000);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_go_vip);
        Window dialogWindow = getWindow();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        dialogWindow.setWindowAnimations(R.style.DialogAnimations);
        // Anchoring the window to the bottom at full width shows the dialog as a panel along the
        // bottom edge of the screen.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        findViewById(R.id.go_vip_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.buy_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A membership type and a payment type are both required. If either is missing, a
                // toast is shown and the method returns before the listener is called.
                if (selectedVip == null) {
                    ToastUtils.show("请选择要开通的会员类型");
                    return;
                }
                if (TextUtils.isEmpty(selectedPayType)) {
                    ToastUtils.show("请选择支付类型");
                    return;
                }
                payListener.onBuy(selectedVip, selectedPayType);
            }
        });

        privilegeRecycler = (RecyclerView) findViewById(R.id.vip_privilege_rv);
        payTypeRecycler = (RecyclerView) findViewById(R.id.vip_privilege_pay_rv);

        // Membership types are laid out three per row.
        privilegeRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        privilegeAdapter = new VipPrivilegeTypeAdapter(R.layout.item_vip_privilege_type, vipTypes);
        privilegeAdapter.T0();
        privilegeRecycler.setAdapter(privilegeAdapter);
        privilegeAdapter.setSelectedPosition(initialVipIndex);
        // With initialVipIndex -1, selectedVip stays null, so buying asks for a type until one is
        // tapped. Any other value must be a valid index into vipTypes.
        if (initialVipIndex != -1) {
            selectedVip = privilegeAdapter.T().get(initialVipIndex);
        }
        privilegeAdapter.F1(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                selectedVip = (VipTypeBean) adapter.T().get(position);
                privilegeAdapter.setSelectedPosition(position);

            }
        });

        // Payment types scroll in a single horizontal row.
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        payTypeRecycler.setLayoutManager(llm);
        payTypeAdapter = new FlowerPayTypeAdapter(R.layout.item_flower_pay_type, payTypes);
        payTypeAdapter.T0();
        payTypeRecycler.setAdapter(payTypeAdapter);
        payTypeAdapter.F1(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                PayTypeBean payTypeBean = (PayTypeBean) adapter.T().get(position);
                selectedPayType = payTypeBean.getType();
                payTypeAdapter.setSelectedPosition(position);
            }
        });

        agreementView = ((TextView) findViewById(R.id.vip_privilege_desc_agreement));
        // The span offsets are character indexes into this exact text. 9 to 15 covers the first
        // agreement name (six characters), and 16 to 24 covers the second up to the text's end at
        // 24, leaving the joining character at 15 plain. Editing the text means recomputing them.
        SpannableString builder = new SpannableString("成为会员即代表同意会员服务协议和会员自动续费协议");
        builder.setSpan(new UnderlineSpan(), 9, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {

            }
        }, 9, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.BLUE), 9, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new UnderlineSpan(), 16, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {

            }
        }, 16, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.BLUE), 16, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementView.setText(builder);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pointGroup = (LinearLayout) findViewById(R.id.point_group);

        privilegeTitle = (TextView) findViewById(R.id.vip_privilege_tv);
        privilegeDesc = (TextView) findViewById(R.id.vip_privilege_desc_tv);

        // The first title and description are set here because the page listener is attached only
        // after the initial setCurrentItem, so it never fires for the starting page.
        privilegeTitle.setText(privilegeTitles[0]);
        privilegeDesc.setText(privilegeDescs[0]);

        pageViews = new ArrayList<View>();
        // Builds one page per icon and, alongside it, one dot of 10 by 4 pixels. Only dot 0 starts
        // focused, which matches the starting page.
        for (int i = 0; i < privilegeIcons.length; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_vip_privilege, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.vip_privilege_iv);
            imageView.setImageResource(privilegeIcons[i]);
            pageViews.add(view);
            ImageView point = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 4);
            params.rightMargin = 10;
            params.bottomMargin = 5;
            point.setLayoutParams(params);
            point.setBackgroundResource(R.drawable.point_bg);
            if (i == 0) {
                point.setBackgroundResource(R.drawable.point_bg_focus);
                point.setEnabled(true);
            } else {
                point.setEnabled(false);
            }
            pointGroup.addView(point);
        }

        // For the starting page, Integer.MAX_VALUE / 2 is 1073741823 and 1073741823 % 8 is 7, so
        // the pager starts at 1073741816. That is a multiple of 8, so it maps to icon 0 and leaves
        // about a billion pages of room in each direction.
        viewPager.setAdapter(new VipPrivilegePagerAdapter());
        // 从中间位置开始，便于左右无限滑动
        viewPager.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % pageViews.size());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // The raw position is huge, so taking it modulo the page count gives the 0 to 7
                // index that the arrays and dots use. The new dot is focused before the old one at
                // currentPage is cleared, and then currentPage is updated.
                arg0 = arg0 % pageViews.size();
                privilegeTitle.setText(privilegeTitles[arg0]);
                privilegeDesc.setText(privilegeDescs[arg0]);
                pointGroup.getChildAt(arg0).setEnabled(true);
                pointGroup.getChildAt(arg0).setBackgroundResource(R.drawable.point_bg_focus);
                pointGroup.getChildAt(currentPage).setEnabled(false);
                pointGroup.getChildAt(currentPage).setBackgroundResource(R.drawable.point_bg);
                currentPage = arg0;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // Starts the auto-advance chain three seconds after creation.
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * 模拟数轮刷效果
     */
    public class VipPrivilegePagerAdapter extends PagerAdapter {

        private VipPrivilegePagerAdapter() {
        }

        @Override
        public int getCount() {
            // Reporting Integer.MAX_VALUE pages lets the pager scroll practically without end.
            // Every position maps back onto the shared page views by taking the position modulo
            // their count.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same View objects are reused for positions eight apart. The returned view is the
            // key that isViewFromObject compares by identity, and destroyItem removes that view
            // again.
            container.addView(pageViews.get(position % pageViews.size()));
            return pageViews.get(position % pageViews.size());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Starts true because the dialog attaches after onCreate has already queued the first message.
     * It becomes false after a detach, so a later attach knows to restart the chain.
     */
    private boolean attached = true;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a reattach restarts the chain. Removing any pending message first keeps a single
        // chain running instead of two.
        if (!attached) {
            attached = true;
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Clearing the flag stops handleMessage from re-posting, but a message that is already
        // queued still fires once.
        attached = false;
        super.onDetachedFromWindow();
    }

    public interface OnPayListener {
        void onBuy(VipTypeBean vip, String payType);
    }

    public void setPayListener(OnPayListener payListener) {
        this.payListener = payListener;
    }

    public GoVipDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Supplies everything onCreate reads: the context used for layout managers and inflation, the
     * index to preselect (or -1), and the lists backing both adapters.
     */
    public GoVipDialog(@NonNull Context context, int themeResId, int initialVipIndex, List<VipTypeBean> vipTypes, List<PayTypeBean> payTypes) {
        super(context, themeResId);
        this.context = context;
        this.initialVipIndex = initialVipIndex;
        this.vipTypes = vipTypes;
        this.payTypes = payTypes;
    }

    public GoVipDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

}
