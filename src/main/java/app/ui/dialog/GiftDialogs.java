/*
 * Builds the voice-room gift dialog. Four tabs (all, backpack, VIP and CP) each load a gift list
 * over HTTP into a paged grid, a horizontal list picks recipients, and a popup sets the count. The
 * chosen gift is tracked twice, by the grid items' check flags and by selectIndex, and recipients
 * by their giftCheck flags. Pressing send copies all of this into one GiftDialogListenerBean and
 * hands it to the GiftSelectListener. mState records the current tab; it decides which counts are
 * offered and whether the gift kind is "1" (backpack) or "0".
 */
package app.ui.dialog;

import android.util.Log;
import android.annotation.SuppressLint;
import android.content.Context;
import app.aop.LogAnnotation;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BasePopupWindow;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;
import app.action.DialogActions;
import app.aop.SingleClick;
import app.imageload.ImageLoader;
import app.ui.popup.ListPopup;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;
import com.briretia.wadwzh.http.api.GiftListApi;
import com.briretia.wadwzh.http.api.UserPacksackApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.manager.PagerGridLayoutManager;
import com.briretia.wadwzh.manager.PagerGridSnapHelper;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.bean.GiftDialogListenerBean;
import com.briretia.wadwzh.ui.bean.VoiceRoomGiftUserBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Groups the listener interface, the dialog builder and the two adapters that render recipients
 * and gifts.
 */
public class GiftDialogs {

    /**
     * Host callback. onGiftSelected gets the dialog and the filled bean when send passes every
     * check. onCancel runs after the dialog is dismissed through the price view.
     */
    public interface GiftSelectListener {
        void onGiftSelected(BaseDialog dialog, GiftDialogListenerBean gift);

        void onCancel();
    }

    /**
     * Dialog builder. setUsers, setGifts, selectCpTab and setListener each return this so they can
     * be chained. It listens to clicks on its views and to item clicks on both lists.
     */
    public static final class GiftDialog extends BaseDialog.Builder<GiftDialog> implements DialogActions, BaseAdapter.OnItemClickListener {
        private final TextView tvShop;
        private final TextView tvPacksack;
        private final TextView tvVip;
        private final TextView tvCp;
        private final TextView tvSend;
        private final TextView tvNum;
        private final TextView tvMoney;
        @SuppressLint("NotifyDataSetChanged")
        private final RecyclerView mRlList;
        private final RecyclerView mRlGiftList;

        private final GiftAdapter mGiftAdapter;
        private final GiftUserAdapter mUserAdapter;
        /**
         * Position in mGiftAdapter of the checked gift. It is reset to 0 on every list load and
         * set to -1 when the backpack comes back empty. It must point at the item whose check flag
         * is true, because onItemClick clears the flag at this index when another gift is picked.
         */
        private int selectIndex = 0;
        /**
         * Null until setListener is called. Send skips the callback while it is null.
         */
        private GiftSelectListener mListener;
        /**
         * One bean is reused for every send, so each send overwrites only the fields it sets and
         * leaves the others as they were.
         */
        private GiftDialogListenerBean giftData;

        /**
         * Read by send to choose the gift kind, by updateTab to draw the tabs and by
         * refreshPackGifts to decide whether to reload.
         */
        private int mState = 0; //0礼物 1背包 2VIP 3CP
        /**
         * Count choices shown by the count popup. The list is empty until updateTab first runs and
         * is replaced on every tab change; only the backpack list starts with "全部".
         */
        private List<String> mList = new ArrayList<>();


        public GiftDialog(Context context) {
            super(context);
            // The layout must be inflated before any findViewById below can find its views.
            setContentView(R.layout.dialog_gift);
            tvShop = findViewById(R.id.tv_gift_shop);
            tvPacksack = findViewById(R.id.tv_gift_packsack);
            tvVip = findViewById(R.id.tv_gift_vip);
            tvCp = findViewById(R.id.tv_gift_cp);
            tvSend = findViewById(R.id.tv_room_gift_send);
            tvNum = findViewById(R.id.tv_room_gift_num);
            tvMoney = findViewById(R.id.tv_room_user_price);
            // The count starts at "1". updateTab sets it back to "1" when "全部" is shown on a tab
            // other than the backpack.
            tvNum.setText("1");
            giftData = new GiftDialogListenerBean();
            //设置点击
            setOnClickListener(R.id.tv_room_user_price, R.id.tv_gift_shop, R.id.tv_gift_packsack, R.id.tv_gift_vip, R.id.tv_gift_cp, R.id.tv_room_gift_num, R.id.tv_room_gift_send);
            //设置列表
            mRlList = findViewById(R.id.rl_anchors_list);
            // Both adapters share this builder as item listener, and onItemClick tells the two
            // lists apart by the RecyclerView passed in.
            mUserAdapter = new GiftUserAdapter(context);
            mUserAdapter.setOnItemClickListener(this);
            mRlList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            mRlList.setAdapter(mUserAdapter);

            mRlGiftList = findViewById(R.id.rl_gift_list);
            PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(2, 4, 1);
            mRlGiftList.setLayoutManager(layoutManager);

            // The snap helper is attached to the gift grid so scrolling settles on the pages laid
            // out by PagerGridLayoutManager.
            PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
            pageSnapHelper.attachToRecyclerView(mRlGiftList);

            mGiftAdapter = new GiftAdapter(context);
            mGiftAdapter.setOnItemClickListener(this);
            mRlGiftList.setAdapter(mGiftAdapter);
        }

        @Override
        @SingleClick
        public void onClick(View v) {

            // The price view doubles as the close control: the dialog is dismissed first, then the
            // host is told through onCancel.
            if (v.getId() == R.id.tv_room_user_price) {
                dismiss();
                mListener.onCancel();
            } else if (v.getId() == R.id.tv_gift_shop) {
                // Each tab sets mState before calling updateTab, so the icons and count choices
                // match the new tab before its list arrives. "0" and "4" are passed as the
                // vip-only filter for the all and VIP tabs.
                mState = 0;
                updateTab();
                //全部
                loadGiftsByTab("0");
            } else if (v.getId() == R.id.tv_gift_packsack) {
                mState = 1;
                updateTab();
                //背包
                loadPackGifts();
            } else if (v.getId() == R.id.tv_gift_vip) {
                mState = 2;
                updateTab();
                //VIP
                loadGiftsByTab("4");
            } else if (v.getId() == R.id.tv_gift_cp) {
                mState = 3;
                updateTab();
                //CP
                loadCpGifts();
            } else if (v.getId() == R.id.tv_room_gift_num) {
                // The popup lists whatever mList the last updateTab left. The picked string goes
                // to onNumPicked, which writes it into tvNum, and send reads the count from there.
                new ListPopup.ListPopupBuilder(getContext())
                        .setList(mList)
                        .setGravity(Gravity.CENTER)
                        .setOnItemClickListener((picker, position, data) -> onNumPicked(picker, position, (String) data))
                        .setWidth(200)
                        .showAsDropDown(tvNum);
            } else if (v.getId() == R.id.tv_room_gift_send) {
                // With an empty grid there is no gift to send, so the tap is ignored.
                if (mGiftAdapter.getItemCount() == 0) {
                    return;
                }
                // Kind "1" marks a backpack gift. Further down it makes the gift id come from
                // getGiftId instead of getId.
                if (mState == 1) {
                    giftData.setGift_kind("1");
                } else {
                    giftData.setGift_kind("0");
                }

                // "全部" sends the whole stock of the selected item. For example, a backpack item
                // whose getGiftNum is 7 gives a gift_num of "7"; any other text is sent as the
                // count as it stands.
                if (tvNum.getText().toString().equals("全部")) {
                    giftData.setGift_num(mGiftAdapter.getItem(selectIndex).getGiftNum() + "");
                } else {
                    giftData.setGift_num(tvNum.getText().toString());
                }
                if (selectIndex == -1) {
                    toast("请选择礼物");
                    return;
                }

                // Recipients are collected only while the recipient list is visible. setUsers
                // hides the list when it is given no users, and the bean's receiver fields are
                // then left untouched.
                if (mRlList.getVisibility() == View.VISIBLE) {
                    if (mUserAdapter.getItemCount() == 0) {
                        dismiss();
                        toast("暂无可以赠送的人");
                        return;
                    }
                    // Builds a comma-terminated id string from the checked rows, skipping any row
                    // whose id is "0". For example, if rows with ids 12 and 34 are checked, the
                    // string is "12,34," and index holds their two getIndex values in list order.
                    String uids = "";
                    ArrayList<Integer> index = new ArrayList<>();
                    for (int i = 0; i < mUserAdapter.getData().size(); i++) {
                        if (mUserAdapter.getData().get(i).isGiftCheck()) {
                            if (!"0".equals(mUserAdapter.getData().get(i).getId())) {
                                uids = uids + mUserAdapter.getData().get(i).getId() + ",";
                                index.add(mUserAdapter.getData().get(i).getIndex());
                            }
                        }
                    }
                    // If no real recipient is checked, the user is asked to choose one and the
                    // dialog stays open.
                    if (uids.isEmpty()) {
                        toast("请选择要赠送的人");
                        return;
                    }
                    giftData.setReceive_userid(uids);
                    giftData.setWheat_index(index);
                }
                // The selected gift's image, thumbnail, name and id are copied into the bean only
                // when a listener exists to receive it.
                if (mListener != null) {
                    giftData.setGift_image(mGiftAdapter.getItem(selectIndex).getImage());
                    giftData.setGift_thumbimage(mGiftAdapter.getItem(selectIndex).getThumbimage());
                    giftData.setGift_name(mGiftAdapter.getItem(selectIndex).getName());
                    // The kind set above decides the id source: getId for shop gifts, getGiftId
                    // for backpack items.
                    if (giftData.getGift_kind().equals("0")) {
                        giftData.setGift_id(mGiftAdapter.getItem(selectIndex).getId() + "");
                    } else {
                        giftData.setGift_id(mGiftAdapter.getItem(selectIndex).getGiftId() + "");
                    }
                    mListener.onGiftSelected(getDialog(), giftData);
                }
                // Two seconds after a send, refreshPackGifts runs. It checks mState only at that
                // moment, so if the user has left the backpack tab by then, nothing is reloaded.
                postDelayed(() -> {
                    refreshPackGifts();
                }, 2000);


            }
        }

        /**
         * 刷新背包
         */
        private void refreshPackGifts() {
            // Reloads only while the backpack tab is showing.
            if (mState == 1) {
                loadPackGifts();
            }
        }

        /**
         * "自定义" leads to the custom-count path. Any other choice, "全部" included, is written into
         * tvNum, where send reads it back.
         */
        private void onNumPicked(BasePopupWindow picker, int position, String data) {

            if (data.equals("自定义")) {
                showCustomNumDialog();
            } else {
                if (data.equals("全部")) {
                    tvNum.setText("全部");
                } else {
                    tvNum.setText(data);
                }
            }
        }

        /**
         * Selects the CP tab and its count choices without loading any gifts. Tapping the CP tab,
         * by contrast, also calls loadCpGifts.
         */
        public GiftDialog selectCpTab() {
            mState = 3;
            updateTab();
            return this;
        }

        /**
         * Requests the default page of gifts of type "cp". The callback that takes the response
         * passes the inner list to showGifts, and the one that takes an exception toasts its
         * message.
         */
        private void loadCpGifts() {
            EasyHttp.j(getDialog())
                    .a(new GiftListApi().setDefaultListRows().setDefaultPage().setType("cp"))
                    .s(new OnHttpListener<HttpData<GiftListApi.Bean>>() {
                        @Override
                        public void T0(Exception e) {
                            toast(e.getMessage());
                        }

                        @Override
                        public void J(HttpData<GiftListApi.Bean> res) {

                            showGifts(res.getData().getData());
                        }
                    });
        }

        /**
         * The argument is passed as the vip-only filter: "0" for the all tab and "4" for the VIP
         * tab. Results go through showGifts like every other tab.
         */
        private void loadGiftsByTab(String vip) {
            EasyHttp.j(getDialog())
                    .a(new GiftListApi().setDefaultListRows().setDefaultPage().setVipOnly(vip))
                    .s(new OnHttpListener<HttpData<GiftListApi.Bean>>() {
                        @Override
                        public void T0(Exception e) {
                            toast(e.getMessage());
                        }

                        @Override
                        public void J(HttpData<GiftListApi.Bean> res) {
                            showGifts(res.getData().getData());
                        }
                    });
        }

        private void showCustomNumDialog() {
            clearState();
            resetCustomNum();
        }

        private void resetCustomNum() {
        }

        private void clearState() {
        }

        /**
         * Requests the first page of up to 50 backpack items of type "gift". The reply is read as
         * GiftListApi.Bean, so showGifts can render backpack items with the same adapter as shop
         * gifts.
         */
        private void loadPackGifts() {
            //用户背包列表Api 只返回gift
            EasyHttp.j(getDialog())
                    .a(new UserPacksackApi().setListRows("50").setPage("1").setType("gift"))
                    .s(new OnHttpListener<HttpData<GiftListApi.Bean>>() {
                        @Override
                        public void T0(Exception e) {
                            ToastUtils.show(e.getMessage());
                        }

                        @Override
                        public void J(HttpData<GiftListApi.Bean> res) {
                            // A non-empty reply is shown through showGifts. An empty one clears
                            // the grid and sets selectIndex to -1 to mean nothing is selected.
                            if (res.getData().getData().size() > 0) {
                                showGifts(res.getData().getData());
                            } else {
                                mGiftAdapter.clearData();
                                selectIndex = -1;
                                toast("暂无礼物");
                            }
                        }
                    });
        }

        /**
         * 显示礼物列表
         */
        @SuppressLint("NotifyDataSetChanged")
        private void showGifts(List<GiftListApi.Bean.GiftData> data) {
            // Puts the items into a new list before handing them to the adapter. The items
            // themselves are the same objects. Only the first item's flag is set here, and others
            // keep any flag they already had, unlike setGifts. Resetting selectIndex to 0 keeps it
            // in line with that checked first item.
            mGiftAdapter.clearData();
            List<GiftListApi.Bean.GiftData> tempData = new ArrayList<>();
            tempData.addAll(data);
            selectIndex = 0;
            if (!tempData.isEmpty()) {
                tempData.get(0).setCheck(true);
            }
            mGiftAdapter.setData(tempData);

        }

        /**
         * 礼物标签样式更新
         */
        public void updateTab() {
            // "全部" is meaningful only for backpack items, so any other tab falls back to "1".
            // Otherwise send would read getGiftNum from a shop gift.
            if (mState != 1 && "全部".equals(tvNum.getText().toString())) {
                tvNum.setText("1");
            }
            // Each case sets the count choices for its tab, gives its own tab the white selected
            // icon and resets the other three tabs to their plain icons.
            switch (mState) {
                case 0:
                    mList = Arrays.asList("1314", "520", "188", "66", "33", "10", "5", "1");
                    selectTabIcon(tvShop, R.mipmap.ic_gift_all_select);
                    unselectTabIcon(tvPacksack, R.mipmap.ic_gift_backpack);
                    unselectTabIcon(tvVip, R.mipmap.ic_gift_vip);
                    unselectTabIcon(tvCp, R.mipmap.ic_gift_cp);
                    break;
                case 1:
                    mList = Arrays.asList("全部", "1314", "520", "188", "66", "33", "10", "5", "1");
                    unselectTabIcon(tvShop, R.mipmap.ic_gift_all);
                    selectTabIcon(tvPacksack, R.mipmap.ic_gift_backpack_select);
                    unselectTabIcon(tvVip, R.mipmap.ic_gift_vip);
                    unselectTabIcon(tvCp, R.mipmap.ic_gift_cp);
                    break;
                case 2:
                    mList = Arrays.asList("1314", "520", "188", "66", "33", "10", "5", "1");
                    unselectTabIcon(tvShop, R.mipmap.ic_gift_all);
                    unselectTabIcon(tvPacksack, R.mipmap.ic_gift_backpack);
                    selectTabIcon(tvVip, R.mipmap.ic_gift_vip_select);
                    unselectTabIcon(tvCp, R.mipmap.ic_gift_cp);
                    break;
                case 3:
                    mList = Arrays.asList("1314", "520", "188", "66", "33", "10", "5", "1");
                    unselectTabIcon(tvShop, R.mipmap.ic_gift_all);
                    unselectTabIcon(tvPacksack, R.mipmap.ic_gift_backpack);
                    unselectTabIcon(tvVip, R.mipmap.ic_gift_vip);
                    selectTabIcon(tvCp, R.mipmap.ic_gift_cp_select);
                    break;
            }
        }

        /**
         * Same as showGifts, except every check flag on the passed items is cleared first, so item
         * 0 ends up as the only checked gift, matching selectIndex 0. It changes the flags on the
         * caller's objects.
         */
        public GiftDialog setGifts(List<GiftListApi.Bean.GiftData> data) {
            mGiftAdapter.clearData();
            List<GiftListApi.Bean.GiftData> tempData = new ArrayList<>();
            tempData.addAll(data);
            for (GiftListApi.Bean.GiftData tempDatum : tempData) {
                tempDatum.setCheck(false);
            }
            selectIndex = 0;
            tempData.get(0).setCheck(true);
            mGiftAdapter.setData(tempData);
            return this;
        }


        public GiftDialog setListener(GiftSelectListener listener) {
            mListener = listener;
            return this;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            //礼物选择
            if (recyclerView == mRlGiftList) {
                // Tapping the gift that is already selected changes nothing. Otherwise the new
                // item is checked, the item at the old selectIndex is unchecked and the whole grid
                // is redrawn. selectIndex moves only after the old item has been cleared through
                // it.
                if (selectIndex != position) {
                    GiftListApi.Bean.GiftData giftData = mGiftAdapter.getItem(position);
                    giftData.setCheck(true);
                    mGiftAdapter.setItem(position, giftData);
                    GiftListApi.Bean.GiftData giftDataPrevious = mGiftAdapter.getItem(selectIndex);
                    giftDataPrevious.setCheck(false);
                    mGiftAdapter.setItem(selectIndex, giftDataPrevious);
                    mGiftAdapter.notifyDataSetChanged();
                    selectIndex = position;
                }
            } else {
                //0是全选
                if (position == 0) {
                    //切换全部
                    boolean isCheck = mUserAdapter.getItem(0).isGiftCheck();
                    // Row 0 toggles every row based on its own current state. If it is checked,
                    // every checked row, row 0 included, is cleared; if not, every row is checked.
                    // For example, with row 0 unchecked and rows 1 and 2 mixed, all three end up
                    // checked.
                    for (int i = 0; i < mUserAdapter.getData().size(); i++) {
                        VoiceRoomGiftUserBean giftData = mUserAdapter.getItem(i);
                        if (isCheck) {
                            if (giftData.isGiftCheck()) {
                                giftData.setGiftCheck(false);
                                mUserAdapter.setItem(i, giftData);
                            }
                        } else {
                            if (!giftData.isGiftCheck()) {
                                giftData.setGiftCheck(true);
                                mUserAdapter.setItem(i, giftData);
                            }
                        }
                    }
                } else {
                    // Any other row toggles only itself. Row 0 is not updated to show whether all
                    // rows are now checked.
                    VoiceRoomGiftUserBean giftData = mUserAdapter.getItem(position);
                    giftData.setGiftCheck(!giftData.isGiftCheck());
                    mUserAdapter.setItem(position, giftData);
                }
            }

        }


        /**
         * 将tab的字体变为白色
         */
        public void selectTabIcon(TextView tabView, int icon) {
            // The icon goes on the start side with its own size, replacing any drawable the tab
            // had.
            tabView.setTextColor(getColor(R.color.white));
            tabView.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(icon), null, null, null);
        }

        /**
         * Counterpart of selectTabIcon, with gray text and the plain icon passed by updateTab.
         */
        public void unselectTabIcon(TextView tabView, int icon) {
            tabView.setTextColor(getColor(R.color.color_666666));
            tabView.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(icon), null, null, null);
        }

        /**
         * Resets the dialog to the all tab so the count choices are filled, and hides the
         * recipient list when it gets no users. It also writes the diamond balance from
         * SpConfigUtils into tvMoney. No gift list is loaded here.
         */
        public GiftDialog setUsers(List<VoiceRoomGiftUserBean> data) {
            mState = 0;
            updateTab();
            if (data.size() == 0) {
                mRlList.setVisibility(View.GONE);
            } else {
                mRlList.setVisibility(View.VISIBLE);
                mUserAdapter.setData(data);
            }
            tvMoney.setText(SpConfigUtils.getUserDiamond());
            return this;
        }


    }

    /**
     * 礼物用户列表
     */
    public static class GiftUserAdapter extends AppAdapter<VoiceRoomGiftUserBean> {

        /**
         * The constructor is private, so only the enclosing GiftDialogs code can create the
         * adapter.
         */
        private GiftUserAdapter(@NonNull Context context) {
            super(context);
        }

        @NonNull
        @Override
        public GiftUserAdapter.GiftUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The adapter has a single row type, and viewType is ignored.
            return new GiftUserViewHolder();
        }

        public final class GiftUserViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
            private final ImageView imageView;
            private final ImageView ivCheck;
            private final TextView nameView;

            private GiftUserViewHolder() {
                super(R.layout.item_gift_anchors);
                imageView = findViewById(R.id.iv_room_gift_user_img);
                ivCheck = findViewById(R.id.iv_room_gift_user_bg);
                nameView = findViewById(R.id.tv_room_gift_user_num);
            }

            @Override
            public void onBindView(int position) {
                // Rows are drawn from their giftCheck flags, which GiftDialog.onItemClick flips
                // before calling setItem.
                VoiceRoomGiftUserBean data = getItem(position);
                Log.e("头像--", data.getAvatar());
                nameView.setText(data.getName());
                // A checked row shows the overlay image and the selected name background; an
                // unchecked row hides the overlay.
                if (data.isGiftCheck()) {
                    ivCheck.setVisibility(View.VISIBLE);
                    nameView.setBackgroundResource(R.mipmap.room_gift_choose_ic);
                } else {
                    ivCheck.setVisibility(View.GONE);
                    nameView.setBackgroundResource(R.mipmap.room_gift_choose_not_ic);

                }
                // The row named "全部" shows the app's round launcher icon instead of an avatar;
                // every other row loads its avatar cropped to a circle.
                if (data.getName().equals("全部")) {
                    ImageLoader.withContext(getContext())
                            .load(R.mipmap.ic_launcher_round)
                            .circleCrop()
                            .into(imageView);
                } else {
                    ImageLoader.withContext(getContext())
                            .load(data.getAvatar())
                            .circleCrop()
                            .into(imageView);
                }


            }
        }
    }

    /**
     * 礼物列表
     */
    public static class GiftAdapter extends AppAdapter<GiftListApi.Bean.GiftData> {

        /**
         * The constructor is private, so only the enclosing GiftDialogs code creates it for the
         * gift grid.
         */
        private GiftAdapter(@NonNull Context context) {
            super(context);
        }

        @NonNull
        @Override
        public GiftAdapter.GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GiftViewHolder();
        }

        public final class GiftViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
            private final LinearLayout layoutRoot;
            private final ImageView imageView;
            private final TextView nameView;
            private final TextView priceView;
            private final TextView vipView;
            private final TextView cpView;
            private final TextView hotView;

            private GiftViewHolder() {
                super(R.layout.item_gift);
                layoutRoot = findViewById(R.id.ll_room_gift);
                imageView = findViewById(R.id.iv_room_gift_img);
                nameView = findViewById(R.id.tv_room_gift_name);
                priceView = findViewById(R.id.tv_room_gift_price);
                vipView = findViewById(R.id.tv_room_gift_vip);
                cpView = findViewById(R.id.tv_room_gift_cp);
                hotView = findViewById(R.id.tv_room_gift_hot);
            }

            @Override
            public void onBindView(int position) {
                GiftListApi.Bean.GiftData data = getItem(position);
                // The name is hidden first on each bind because view holders are reused. It is
                // shown only when getGiftNum is not null: a nonzero stock shows the name with its
                // count, e.g. "Rose  X3", while zero shows the name alone.
                nameView.setVisibility(View.INVISIBLE);
                if (data.getGiftNum() != null) {
                    if (data.getGiftNum() != 0) {
                        nameView.setVisibility(View.VISIBLE);
                        nameView.setText(data.getName() + "  X" + data.getGiftNum());
                    } else {
                        nameView.setVisibility(View.VISIBLE);
                        nameView.setText(data.getName());
                    }
                }
                priceView.setText(data.getPrice());
                // The background comes from the check flag that GiftDialog keeps in line with
                // selectIndex.
                if (data.isCheck()) {
                    layoutRoot.setBackgroundResource(R.drawable.bg_room_gift_check);
                } else {
                    layoutRoot.setBackgroundResource(R.drawable.bg_room_gift_check_no);
                }
                // The thumbnail is loaded straight through Glide, while the recipient list uses
                // ImageLoader.
                com.bumptech.glide.Glide.with(getContext()).load(data.getThumbimage()).into(imageView);
            }
        }
    }
}
