/*
 * Builds a bottom sheet that presents one of four purchasable card types, filling its texts,
 * prices, icon, background and button colour from a numeric type. Callers configure it fluently:
 * setCardType first, because style 0 reads that value to pick its button label, then
 * applyCardStyle, then setListener. Taps on the confirm button, the city button and the state text
 * are forwarded to the Listener along with the underlying dialog, and onClick itself never
 * dismisses anything, leaving that to the listener.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.aop.SingleClick;

import com.hjq.base.BaseDialog;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.CardConfig;

import com.hjq.base.action.AnimAction;

public class PropsCardDialogs {
    public final static class PropsCardDialog extends BaseDialog.Builder<PropsCardDialog> {

        /**
         * These view references are looked up once in the constructor. applyCardStyle and onClick
         * rely on them being non-null, so each ID must exist in the dialog_props_card layout.
         */
        private ShapeTextView confirmButton, cityButton, cityTagText;
        private AppCompatTextView stateText, remarkText;
        private AppCompatTextView priceText, originalPriceText;
        private AppCompatImageView iconImage;
        private AppCompatTextView titleText;
        private AppCompatTextView contentText;
        private ShapeLinearLayout cityLayout;
        /**
         * Only style 0 reads this, comparing it with "0". The default "0" selects the free-opening
         * button label, and any other value selects the regular one.
         */
        private String cardType = "0";
        private RelativeLayout backgroundLayout;
        private AppCompatTextView headerTitleText;

        public PropsCardDialog(Context context) {
            super(context);
            setContentView(R.layout.dialog_props_card);
            setAnimStyle(AnimAction.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            titleText = findViewById(R.id.tv_props_card_title);
            contentText = findViewById(R.id.tv_props_card_content);

            cityTagText = findViewById(R.id.tv_props_card_city);
            priceText = findViewById(R.id.tv_props_card_price);
            stateText = findViewById(R.id.tv_props_card_state);

            originalPriceText = findViewById(R.id.tv_props_card_original_price);


            cityLayout = findViewById(R.id.view_props_card_city);
            cityButton = findViewById(R.id.tv_props_card_btn_city);
            confirmButton = findViewById(R.id.tv_props_card_btn);

            remarkText = findViewById(R.id.tv_props_card_remark);
            iconImage = findViewById(R.id.iv_props_card_icon);
            backgroundLayout = findViewById(R.id.rl_props_card);

            headerTitleText = findViewById(R.id.prop_card_title);

            // These three views are the only ones whose clicks reach onClick, where they are
            // matched by object identity.
            setOnClickListener(cityButton, confirmButton, stateText);

        }

        public PropsCardDialog setCardType(String type) {
            cardType = type;
            return this;
        }

        /**
         * Expects 0 to 3. Any other value matches no case, leaves the layout's own defaults
         * untouched and still returns this for chaining.
         */
        public PropsCardDialog applyCardStyle(int type) {
            switch (type) {
                case 0:
                    titleText.setText("宇宙盲盒");
                    headerTitleText.setText("宇宙盲盒");
                    contentText.setText("全网活跃的ta");
                    // Each price label joins the CardConfig value, read at call time, with a
                    // per-use suffix; for example, a value of 10 gives "10钻/次". The original-price
                    // line adds a prefix in the same way.
                    priceText.setText(CardConfig.magic_card + "钻/次");
                    originalPriceText.setText("原价" + CardConfig.magic_card_prime + "钻/次");
                    // Because this reads cardType at call time, calling setCardType after
                    // applyCardStyle(0) does not change the label already shown.
                    if (cardType.equals("0")) {
                        confirmButton.setText("新手免费开启");
                    } else {
                        confirmButton.setText("开启宇宙盲盒");
                    }
                    remarkText.setText("破冰聊天不尴尬，ta很会撩哦！");
                    // Every case sets the visibility of both the city tag and the city picker row,
                    // so re-styling one dialog never leaves an earlier case's row showing. Only
                    // case 1 shows the tag, and only case 2 shows the picker.
                    cityTagText.setVisibility(View.GONE);
                    cityLayout.setVisibility(View.GONE);
                    iconImage.setImageResource(R.mipmap.props_card_hint_ico);
                    backgroundLayout.setBackgroundResource(R.mipmap.props_card_hint_bg);
                    confirmButton.setTextColor(Color.parseColor("#FFAF02"));

                    break;
                case 1:
                    titleText.setText("同城盒");
                    headerTitleText.setText("同城盒");

                    contentText.setText("开启同城的盲盒");
                    priceText.setText(CardConfig.city_card + "钻/次");

                    originalPriceText.setText("原价" + CardConfig.city_card_prime + "钻/次");
                    confirmButton.setText("开启同城盲盒");

                    remarkText.setText("开启失败不扣除钻石，VIP每日6张同城卡");

                    cityTagText.setVisibility(View.VISIBLE);
                    cityLayout.setVisibility(View.GONE);
                    iconImage.setImageResource(R.mipmap.props_card_city_ico);
                    backgroundLayout.setBackgroundResource(R.mipmap.props_card_city_bg);

                    confirmButton.setTextColor(Color.parseColor("#00B3FF"));
                    break;

                case 2:
                    titleText.setText("定位盒");
                    headerTitleText.setText("定位盒");
                    contentText.setText("切换城市邂逅远方的ta");
                    priceText.setText(CardConfig.location_card + "钻/次");

                    originalPriceText.setText("原价" + CardConfig.location_card_prime + "钻/次");
                    confirmButton.setText("开启定位盲盒");

                    remarkText.setText("指定城市盲盒");

                    cityTagText.setVisibility(View.GONE);
                    cityLayout.setVisibility(View.VISIBLE);
                    // Case 2 resets the picker label to its placeholder, and setCityButtonText can
                    // overwrite it later.
                    cityButton.setText("选择定位");
                    iconImage.setImageResource(R.mipmap.props_card_location_ico);
                    backgroundLayout.setBackgroundResource(R.mipmap.props_card_location_bg);
                    confirmButton.setTextColor(Color.parseColor("#0CE1A7"));
                    break;
                case 3:
                    titleText.setText("透视卡");
                    headerTitleText.setText("透视卡");
                    contentText.setText("信息一览无余，开不开随你~");
                    priceText.setText(CardConfig.perspective_card + "钻/次");

                    originalPriceText.setText("原价" + CardConfig.perspective_card_prime + "钻/次");
                    confirmButton.setText("透视盲盒");

                    remarkText.setText("透视后，开启盲盒享受8折优惠");

                    cityTagText.setVisibility(View.GONE);
                    cityLayout.setVisibility(View.GONE);
                    iconImage.setImageResource(R.mipmap.props_card_pers_ico);
                    backgroundLayout.setBackgroundResource(R.mipmap.props_card_pers_bg);
                    confirmButton.setTextColor(Color.parseColor("#C94EF1"));
                    break;
            }

            return this;
        }

        @Nullable
        private Listener listener;

        public PropsCardDialog setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Changes only the picker button's text. The picker row is made visible by applyCardStyle
         * only for type 2.
         */
        public void setCityButtonText(String text) {
            cityButton.setText(text);
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            // Each branch checks the listener separately and passes getDialog(), so the listener
            // receives the built dialog rather than this builder.
            if (view == confirmButton) {
                if (listener == null) {
                    return;
                }
                listener.onConfirm(getDialog());
            } else if (view == cityButton) {
                if (listener == null) {
                    return;
                }
                listener.onCityClick(getDialog());
            } else if (view == stateText) {
                if (listener == null) {
                    return;
                }
                listener.onStateClick(getDialog());
            }
        }
    }

    /**
     * Implementers must supply onConfirm and onStateClick. onCityClick defaults to doing nothing,
     * so card types without a picker need not override it, and onCancel by default hands this
     * listener and the dialog to DialogCallbacks.onDialogCancel.
     */
    public interface Listener<T> {
        void onConfirm(BaseDialog dialog);

        default void onCancel(BaseDialog dialog) {
            DialogCallbacks.onDialogCancel(this, dialog);
        }

        default void onCityClick(BaseDialog dialog) {
        }

        void onStateClick(BaseDialog dialog);
    }


}
