/*
 * Builds a list menu dialog from string items, or from any objects shown through toString.
 * MenuAdapter binds each row's text and divider. MenuDialog wires row clicks and the cancel text
 * to an optional MenuListener, and dismisses first when autoDismiss is on. Calling setItems
 * registers a one-shot layout listener; once the list lays out, it posts run() to cap the list
 * height at three quarters of the screen.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.aop.SingleClick;

public final class MenuDialogs {

    /**
     * onMenuCancel defaults to doing nothing, so callers only need to handle a picked row.
     */
    public interface MenuListener<T> {

        void onMenuItemSelected(BaseDialog dialog, int position, T item);

        default void onMenuCancel(BaseDialog dialog) {}
    }



    public static final class MenuAdapter extends AppAdapter<Object> {

        /**
         * Private, so only MenuDialog creates it.
         */
        private MenuAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MenuViewHolder();
        }

        /**
         * Each holder inflates menu_item and keeps the row's text and divider views.
         */
        public final class MenuViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

            private final TextView textView;
            private final View lineView;

            public MenuViewHolder() {
                super(R.layout.menu_item);
                textView = (TextView) findViewById(R.id.tv_menu_text);
                lineView = findViewById(R.id.v_menu_line);
            }

            @Override
            public void onBindView(int position) {
                textView.setText(MenuAdapter.this.getItem(position).toString());
                // A divider shows after every row except the last. With three rows, rows 0 and 1
                // show it and row 2 hides it; a lone row hides it too.
                if (position == 0) {

                    if (MenuAdapter.this.getCount() == 1) {
                        lineView.setVisibility(View.GONE);
                    } else {
                        lineView.setVisibility(View.VISIBLE);
                    }

                } else if (position == MenuAdapter.this.getCount() - 1) {
                    lineView.setVisibility(View.GONE);
                } else {
                    lineView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 菜单对话框
     */
    @SuppressWarnings("unchecked")
    public static final class MenuDialog extends BaseDialog.Builder<MenuDialog>
            implements BaseAdapter.OnItemClickListener, View.OnLayoutChangeListener, Runnable {

        private final MenuAdapter adapter;

        private final RecyclerView recyclerView;
        private final TextView cancelView;

        /**
         * True by default. While it is set, any row or cancel click closes the dialog before the
         * listener runs.
         */
        private boolean autoDismiss;

        @Nullable
        private MenuListener listener;

        public MenuDialog(Context context) {
            super(context);
            autoDismiss = true;

            setContentView(R.layout.menu_dialog);
            setAnimStyle(com.hjq.base.action.AnimAction.ANIM_BOTTOM);

            recyclerView = (RecyclerView) findViewById(R.id.rv_menu_list);
            cancelView = (TextView) findViewById(R.id.tv_menu_cancel);
            // Routes cancel clicks to onClick below.
            setOnClickListener(cancelView);

            adapter = new MenuAdapter(getContext());
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
        }

        private int getScreenHeight() {
            return getResources().getDisplayMetrics().heightPixels;
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // Dismissal happens whether or not a listener is set. The listener then gets the item
            // at the clicked position.
            if (autoDismiss) {
                dismiss();
            }
            if (listener == null) {
                return;
            }
            listener.onMenuItemSelected(getDialog(), position, adapter.getItem(position));
        }

        /**
         * 设置点击 Item 后是否自动关闭对话框
         */
        public MenuDialog setAutoDismiss(boolean dismiss) {
            autoDismiss = dismiss;
            return this;
        }

        /**
         * 设置取消文本
         */
        public MenuDialog setCancelTextRes(@StringRes int id) {
            return setCancelText(getString(id));
        }

        /**
         * 设置取消文本
         */
        public MenuDialog setCancelText(CharSequence text) {
            cancelView.setText(text);
            return this;
        }

        /**
         * {@link View.OnClickListener}
         */
        @SingleClick
        @Override
        public void onClick(View view) {
            // Every click routed here closes the dialog when autoDismiss is on, but only the
            // cancel view notifies the listener.
            if (autoDismiss) {
                dismiss();
            }

            if (view == cancelView) {

                if (listener == null) {
                    return;
                }

                listener.onMenuCancel(getDialog());
            }
        }

        /**
         * {@link View.OnLayoutChangeListener}
         */

        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Removes itself so the check runs once after each setItems, then queues run() to
            // resize the list.
            recyclerView.removeOnLayoutChangeListener(this);
            // 调整 RecyclerView 的高度
            post(this);
        }

        @Override
        public MenuDialog setGravity(int gravity) {
            // A centred menu has its cancel text cleared and uses a scale animation instead of the
            // bottom animation set in the constructor.
            if (gravity == Gravity.CENTER_VERTICAL ||
                    gravity == Gravity.CENTER) {
                setCancelText(null);
                setAnimStyle(com.hjq.base.action.AnimAction.ANIM_SCALE);
            }
            return super.setGravity(gravity);
        }

        public MenuDialog setItems(List data) {
            adapter.setData(data);
            // Arms the one-shot height check for the next layout of the list.
            recyclerView.addOnLayoutChangeListener(MenuDialog.this);
            return this;
        }

        public MenuDialog setItemsRes(int... id) {
            // Resolves each string resource in the order given.
            List<String> data = new ArrayList<>(id.length);
            for (int i : id) {
                data.add(getString(i));
            }
            return setItems(data);
        }

        /**
         * {@link Runnable}
         */

        @Override
        public void run() {
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            // Integer math divides before it multiplies: a 1920px screen gives 480*3 = 1440, and a
            // 1001px screen gives 250*3 = 750.
            int maxSize = getScreenHeight() / 4 * 3;
            // A list taller than the cap is pinned to it; otherwise it goes back to wrap content.
            // Each branch sets the params only when they differ, so an unchanged height triggers
            // no new layout.
            if (recyclerView.getHeight() > maxSize) {
                if (layoutParams.height != maxSize) {
                    layoutParams.height = maxSize;
                    recyclerView.setLayoutParams(layoutParams);
                }
            } else {
                if (layoutParams.height != RecyclerView.LayoutParams.WRAP_CONTENT) {
                    layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                    recyclerView.setLayoutParams(layoutParams);
                }
            }
        }

        public MenuDialog setItemsArray(String... data) {
            // Arrays.asList wraps the array as a fixed-size list.
            return setItems(Arrays.asList(data));
        }

        /**
         * Stored raw, so the item passed back is whatever object sits at the clicked position.
         */
        public <T> MenuDialog setListener(MenuListener<T> listener) {
            this.listener = listener;
            return this;
        }

    }
}
