/*
 * Builds a centred purchase dialog for a dress-up item with the BaseDialog.Builder pattern: the
 * setters fill in the preview and price, and onClick reports buy or give through BuyListener.
 * Duration options are DressUpItem entries shown by DressUpAdapter. One selected index is tracked,
 * and onItemClick moves the highlight and sets the price to days times unitPrice. Type 0 is
 * purchasable. Any other type shows an event-only label, hides give, and makes buy do nothing. The
 * constructor adds a single 10-day option, already selected.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.aop.SingleClick;
import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.opensource.svgaplayer.SVGAImageView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class DressUpBuyDialogs {
    /**
     * Each setter returns this, so calls can be chained before show(). The builder itself handles
     * the clicks for its registered views and the item taps from the list.
     */
    public static final class BuyDressUpDialog extends BaseDialog.Builder<BuyDressUpDialog> implements BaseAdapter.OnItemClickListener {
        private final DressUpAdapter adapter;
        private BuyListener listener;
        private final TextView buyText;
        private final TextView giftNameText;
        private final TextView giftPriceText;
        private TextView giveText;

        private final RelativeLayout avatarLayout;
        private final ImageView avatarImage;
        private final SVGAImageView headSvgaView;
        private final LinearLayout carLayout;
        private final ImageView carImage;
        private final ImageView bubbleImage;
        private final RecyclerView listView;

        private int type = 0; // 0为可购买，其他为活动获得
        private List<DressUpItem> items = new ArrayList<>();
        /**
         * Position of the highlighted option in the adapter. It starts at 0 to match the one item
         * created as selected in the constructor.
         */
        private int selectedIndex = 0;
        /**
         * Price per day. It is stored only when setTypeAndPrice gets type 0, so otherwise item
         * taps compute with 0.
         */
        private int unitPrice = 0;
        /**
         * Animation URL opened by a tap on the car preview. It stays empty until setCar is called.
         */
        private String carUrl = "";

        public BuyDressUpDialog(Context context) {
            super(context);
            setContentView(R.layout.dialog_buy_dress_up);
            setGravity(Gravity.CENTER);

            avatarLayout = findViewById(R.id.rl_buy_dress_up_avatar);
            avatarImage = findViewById(R.id.iv_buy_dress_up_avatar);
            headSvgaView = findViewById(R.id.iv_buy_dress_up_svga_head);
            carLayout = findViewById(R.id.ll_buy_dress_up_car);
            carImage = findViewById(R.id.iv_buy_dress_up_car);
            giveText = findViewById(R.id.tv_dress_up_buy_give);
            bubbleImage = findViewById(R.id.iv_buy_dress_up_bubble);
            buyText = findViewById(R.id.tv_dress_up_buy);
            giftNameText = findViewById(R.id.tv_buy_dress_up_gift_name);
            giftPriceText = findViewById(R.id.tv_buy_dress_up_gift_price);

            // These four view ids are routed to onClick below.
            setOnClickListener(R.id.iv_dress_up_buy_close, R.id.ll_buy_dress_up_car,
                    R.id.tv_dress_up_buy_give, R.id.tv_dress_up_buy);

            adapter = new DressUpAdapter(context);
            adapter.setOnItemClickListener(this);
            listView = findViewById(R.id.rv_dress_up_buy_list);
            listView.setAdapter(adapter);

            // The only option: 10 days, already selected. A buy or give made without touching the
            // list therefore sends 10.
            items.add(new DressUpItem(10, true));
            adapter.setData(items);
        }

        /**
         * Shows the car section with the first argument as a circle-cropped Glide image. The
         * second argument is kept for the full preview opened on tap.
         */
        public BuyDressUpDialog setCar(String preview, String car) {
            carLayout.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(preview)
                    .circleCrop()
                    .into(carImage);
            carUrl = car;
            return this;
        }

        public BuyDressUpDialog setBubble(String bubble) {
            bubbleImage.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(bubble).into(bubbleImage);
            return this;
        }

        public BuyDressUpDialog setGiftName(String name) {
            giftNameText.setText(name);
            return this;
        }

        /**
         * For type 0 the shown price is for the default 10 days, e.g. unitPrice 30 displays 300.
         * Other types show the event-only text in place of a price, and unitPrice keeps its old
         * value.
         */
        public BuyDressUpDialog setTypeAndPrice(int type, int unitPrice) {
            this.type = type;
            if(type == 0) {
                giftPriceText.setText("" + unitPrice * 10);
                this.unitPrice = unitPrice;
                buyText.setText("购买");
                giveText.setVisibility(View.VISIBLE);
            } else {
                giftPriceText.setText("活动专属");
                buyText.setText("活动获得");
                giveText.setVisibility(View.GONE);
            }
            return this;
        }

        /**
         * Shows the stored avatar from SpConfigUtils, circle-cropped, and parses an SVGA head
         * decoration from the given URL string. new URL throws MalformedURLException before any
         * parsing starts. On success the animation is set on headSvgaView and moved to frame 0.
         * onError is empty, so a failed parse leaves the head view without an animation.
         */
        public BuyDressUpDialog setAvatarSvga(String id) throws MalformedURLException {
            avatarLayout.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(SpConfigUtils.getAvatar())
                    .circleCrop()
                    .into(avatarImage);
            SVGAParser parser = new SVGAParser(getContext());
            parser.decodeFromURL(new URL(id), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    headSvgaView.setVideoItem(videoItem);
                    headSvgaView.stepToFrame(0, true);
                }

                @Override
                public void onError() {

                }
            }, null);
            return this;
        }

        public BuyDressUpDialog setListener(BuyListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Give and buy both dismiss first and then pass the selected option's days as a string,
         * e.g. "10". Buy returns early for non-zero types. Give has no type check and relies on
         * being hidden for those types.
         */
        @SingleClick
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_dress_up_buy_close:
                    dismiss();
                    break;
                case R.id.ll_buy_dress_up_car:
                    try {
                        // Opens a separate preview dialog for carUrl. If carUrl is not a valid
                        // URL, the exception is caught before show() and no preview appears.
                        new GiftPreviewDialogs.GiftPreviewDialog(getActivity()).loadVideo(carUrl).show();
                    } catch (MalformedURLException e) {

                    }
                    break;
                case R.id.tv_dress_up_buy_give:
                    dismiss();
                    if(listener != null) {
                        listener.onGive(getDialog(), "" + adapter.getItem(selectedIndex).getDays());
                    }
                    break;
                case R.id.tv_dress_up_buy:
                    if(type != 0) break;
                    dismiss();
                    if(listener != null) {
                        listener.onBuy(getDialog(), "" + adapter.getItem(selectedIndex).getDays());
                    }
                    break;
            }
        }

        /**
         * A tap on the already selected option is ignored. Otherwise the tapped item is marked
         * selected and the price becomes its days times unitPrice, e.g. 30 days at 5 shows 150.
         * The item is written back with setItem, the old item is unmarked and written back, and
         * then selectedIndex moves.
         */
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            if(position == this.selectedIndex) {
                return;
            }
            DressUpItem item = adapter.getItem(position);
            item.setSelected(true);
            giftPriceText.setText("" + item.getDays() * unitPrice);
            adapter.setItem(position, item);
            DressUpItem oldItem = adapter.getItem(selectedIndex);
            oldItem.setSelected(false);
            adapter.setItem(selectedIndex, oldItem);
            selectedIndex = position;
        }
    }

    /**
     * The constructor is private, so only BuyDressUpDialog in this file creates the adapter. Every
     * row gets the same holder type whatever the view type argument.
     */
    public static class DressUpAdapter extends AppAdapter<DressUpItem> {
        private DressUpAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public DressUpViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new DressUpViewHolder();
        }

        public final class DressUpViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
            private final TextView buyNumView;

            private DressUpViewHolder() {
                super(R.layout.item_dress_up_buy);
                buyNumView = findViewById(R.id.tv_dress_up_buy_num);
            }

            /**
             * Selected rows get the yellow background with black text, and others the gray
             * background with gray text. Both branches set both properties because a holder can be
             * rebound to a different row. The text is the day count plus the 天 suffix, e.g. "10天".
             */
            @Override
            public void onBindView(int position) {
                final DressUpItem item = getItem(position);
                if(item.getSelected()) {
                    buyNumView.setBackgroundResource(R.drawable.dress_up_buy_yellow);
                    buyNumView.setTextColor(0xFF000000);
                } else {
                    buyNumView.setBackgroundResource(R.drawable.dress_up_buy_gray);
                    buyNumView.setTextColor(0xFF888888);
                }
                buyNumView.setText(item.getDays() + "天");
            }
        }
    }

    /**
     * A duration choice and whether it is highlighted. onItemClick changes an instance in place
     * and writes it back to the adapter.
     */
    public static class DressUpItem {
        private Boolean selected;
        private int days = 0;

        public DressUpItem(int days, Boolean selected) {
            this.days = days;
            this.selected = selected;
        }

        public Boolean getSelected() {
            return selected;
        }

        public int getDays() {
            return days;
        }

        public void setSelected(Boolean selected) {
            this.selected = selected;
        }

        public void setDays(int days) {
            this.days = days;
        }
    }

    /**
     * Both callbacks get the dialog from getDialog() after dismiss() has run, plus the day count
     * as a decimal string.
     */
    public interface BuyListener {
        void onGive(BaseDialog dialog, String days);
        void onBuy(BaseDialog dialog, String days);
    }
}
