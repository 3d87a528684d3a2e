/*
 * Builds a payment password dialog that the user cannot cancel. Its keypad is a three-column
 * RecyclerView grid filled from a fixed key array. Each tap goes to onItemClick, which edits the
 * list of entered digits and sets the dot display to the list's length. When the sixth digit
 * arrives, notifyComplete runs after 300 ms, joins the digits and passes them to the listener. The
 * close icon goes through onClick and reports a cancel, and autoDismiss decides whether either
 * path dismisses the dialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.aop.SingleClick;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;
import com.briretia.wadwzh.widget.PasswordView;

import java.util.Arrays;
import java.util.LinkedList;

public final class PayPasswordDialog {

    public static final class PayPasswordBuilder extends BaseDialog.Builder<PayPasswordBuilder>
            implements BaseAdapter.OnItemClickListener {

        /**
         * 键盘按键，位置 9 为空键，位置 11 为删除键
         */
        private final static String[] KEYS = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", ""};

        @Nullable
        private PayPasswordDialog.PayPasswordListener listener;

        /**
         * 是否密码输入完成后关闭
         */
        private boolean autoDismiss = true;
        /**
         * 当前已输入密码
         */
        private final LinkedList<String> inputPwd = new LinkedList<>();
        private final TextView titleView;
        private final ImageView closeView;
        private final TextView subTitleView;
        private final TextView moneyView;
        private final PasswordView passWordView;
        private final RecyclerView keyboardList;
        private final PayPasswordAdapter adapter;

        public PayPasswordBuilder(Context context) {
            super(context);
            setContentView(R.layout.pay_password_dialog);
            // The back key and outside taps do not close the dialog, so it closes through the
            // close icon or the completion path.
            setCancelable(false);

            titleView = findViewById(R.id.tv_pay_title);
            closeView = findViewById(R.id.iv_pay_close);
            subTitleView = findViewById(R.id.tv_pay_sub_title);
            moneyView = findViewById(R.id.tv_pay_money);
            passWordView = findViewById(R.id.pw_pay_view);
            keyboardList = findViewById(R.id.rv_pay_list);


            setOnClickListener(closeView);

            // The adapter gets the key list and this builder as its item click listener before it
            // is attached, so every keypad tap reaches onItemClick.
            PayPasswordAdapter adapter = new PayPasswordAdapter(getContext());
            adapter.setData(Arrays.asList(KEYS));
            adapter.setOnItemClickListener(this);
            keyboardList.setAdapter(adapter);
            this.adapter = adapter;
        }

        public PayPasswordBuilder setTitleRes(@StringRes int id) {
            return setTitle(getString(id));
        }

        public PayPasswordBuilder setTitle(CharSequence text) {
            titleView.setText(text);
            return this;
        }

        public PayPasswordBuilder setSubTitleResource(@StringRes int id) {
            return setSubTitle(getString(id));
        }

        public PayPasswordBuilder setSubTitle(CharSequence text) {
            subTitleView.setText(text);
            return this;
        }

        public PayPasswordBuilder setMoneyRes(@StringRes int id) {
            return setMoneyText(getString(id));
        }

        public PayPasswordBuilder setMoneyText(CharSequence text) {
            moneyView.setText(text);
            return this;
        }

        /**
         * When false, neither the close icon nor completion dismisses the dialog, and the listener
         * has to dismiss it.
         */
        public PayPasswordBuilder setAutoDismiss(boolean dismiss) {
            autoDismiss = dismiss;
            return this;
        }

        public PayPasswordBuilder setListener(PayPasswordDialog.PayPasswordListener listener) {
            this.listener = listener;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            // Dismissal, when enabled, happens before the null check, so the dialog closes even
            // without a listener.
            if (view == closeView) {
                if (autoDismiss) {
                    dismiss();
                }

                if (listener == null) {
                    return;
                }
                listener.onCancel(getDialog());
            }
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // The adapter maps position to type, with 9 empty, 11 delete and the rest normal. For
            // example, tapping position 10 appends "0", and tapping 11 with three digits entered
            // leaves two, so two dots show.
            switch (adapter.getItemViewType(position)) {
                case PayPasswordAdapter.TYPE_DELETE:
                    if (inputPwd.size() != 0) {
                        inputPwd.removeLast();
                    }
                    break;
                case PayPasswordAdapter.TYPE_EMPTY:
                    break;
                case PayPasswordAdapter.TYPE_NORMAL:
                default:
                    // Digits beyond the sixth are not stored. The size check below runs after
                    // every normal tap, so a tap while six digits are held posts another
                    // completion call.
                    if (inputPwd.size() < 6) {
                        inputPwd.add(KEYS[position]);
                    }
                    if (inputPwd.size() == 6) {
                        // The delayed call runs after the display below shows six dots. Digits are
                        // read only when it runs, so a delete made within the 300 ms changes what
                        // is passed on.
                        postDelayed(this::notifyComplete, 300);
                    }
                    break;
            }
            // Runs for every type, including the empty key, so the dot count always matches the
            // list size.
            passWordView.setPassWordLength(inputPwd.size());
        }

        /**
         * 通知密码输入完成
         */
        private void notifyComplete() {
            // inputPwd is not cleared here. If autoDismiss is false and the dialog stays open, the
            // six digits remain.
            if (autoDismiss) {
                dismiss();
            }

            // Joins the keys in tap order; for example, taps 1, 2, 3, 4, 5, 6 give "123456".
            StringBuilder builder = new StringBuilder();
            for (String key : inputPwd) {
                builder.append(key);
            }
            if (listener == null) {
                return;
            }
            listener.onComplete(getDialog(), builder.toString());
        }

    }


    public static final class PayPasswordAdapter extends AppAdapter<String> {

        /**
         * 普通 Item
         */
        private static final int TYPE_NORMAL = 0;
        /**
         * 删除 Item
         */
        private static final int TYPE_DELETE = 1;
        /**
         * 空 Item
         */
        private static final int TYPE_EMPTY = 2;

        private PayPasswordAdapter(Context context) {
            super(context);
        }

        @Override
        protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
            // Three columns lay the twelve keys out in four rows: 1-3, 4-6, 7-9, then empty, 0 and
            // delete.
            return new GridLayoutManager(getContext(), 3);
        }

        @Override
        public int getItemViewType(int position) {
            // The type depends only on the position, not on the item string, so it lines up with
            // KEYS only while the data is that twelve-entry array.
            switch (position) {
                case 9:
                    return TYPE_EMPTY;
                case 11:
                    return TYPE_DELETE;
                default:
                    return TYPE_NORMAL;
            }
        }

        @NonNull
        @Override
        public BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Empty and delete cells use SimpleHolder with a fixed layout and bind no text. Only
            // normal cells show their key string.
            switch (viewType) {
                case TYPE_EMPTY:
                    return new SimpleHolder(R.layout.pay_password_empty_item);
                case TYPE_DELETE:
                    return new SimpleHolder(R.layout.pay_password_delete_item);
                case TYPE_NORMAL:
                default:
                    return new PayPasswordKeyHolder();
            }
        }

        public final class PayPasswordKeyHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

            private final TextView textView;

            private PayPasswordKeyHolder() {
                super(R.layout.pay_password_normal_item);
                // The root view of the normal item layout is cast to TextView, so that layout's
                // root must be a TextView.
                textView = (TextView) getItemView();
            }

            @Override
            public void onBindView(int position) {
                textView.setText(getItem(position));
            }
        }
    }

    /**
     * onComplete receives the joined six-character string. onCancel is called only from the close
     * icon.
     */
    public interface PayPasswordListener {

        /**
         * 输入完成
         *
         * @param dialog   对话框
         * @param password 输入的密码
         */
        void onComplete(BaseDialog dialog, String password);

        /**
         * 关闭回调
         *
         * @param dialog 对话框
         */
        void onCancel(BaseDialog dialog);
    }

}
