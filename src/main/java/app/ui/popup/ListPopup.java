/*
 * Builds a popup that shows plain items as text rows and reports which one was tapped.
 * ListPopupBuilder creates a RecyclerView as its content, attaches its own adapter and registers
 * itself as that adapter's click listener. A tap therefore goes from the adapter to onItemClick,
 * then to the caller's OnItemClickListener2 with the popup window, the position and the item. The
 * list can be filled from objects, string resources or strings, and each row shows the item's
 * toString.
 */
package app.ui.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.common.PopupOptions;

import com.hjq.base.BaseAdapter;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;

import com.hjq.base.BasePopupWindow;
import com.hjq.base.action.AnimAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListPopup {

    public static final class ListPopupAdapter extends AppAdapter<Object> {

        @Override
        @NonNull
        public ListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are built in code rather than inflated, so viewType is ignored and every row is
            // a single TextView.
            return new ListItemViewHolder();
        }

        private ListPopupAdapter(Context context) {
            super(context);
        }

        public final class ListItemViewHolder extends ViewHolder {
            private final TextView textView;

            @Override
            public void onBindView(int i) {
                // The text comes from toString, so any object can be an item; for example, Integer
                // 5 shows as "5".
                this.textView.setText(getItem(i).toString());
                // Start, end and bottom padding are the same for every row, while top padding
                // depends on position: row 0 gets dp_12 and all later rows get 0, so the space
                // between rows comes only from the dp_10 bottom padding.
                TextView textView = this.textView;
                // The first item gets extra top padding
                textView.setPaddingRelative((int) ListPopupAdapter.this.getResources().getDimension(R.dimen.dp_12), i == 0 ? (int) ListPopupAdapter.this.getResources().getDimension(R.dimen.dp_12) : 0, (int) ListPopupAdapter.this.getResources().getDimension(R.dimen.dp_12), (int) ListPopupAdapter.this.getResources().getDimension(R.dimen.dp_10));
            }

            public ListItemViewHolder() {
                // Each holder creates its own TextView in the adapter's context and uses it as the
                // item view.
                super(new TextView(ListPopupAdapter.this.getContext()));
                this.textView = (TextView) getItemView();
                this.textView.setTextColor(ListPopupAdapter.this.getColor(R.color.black50));
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, because getDimension already returns
                // pixels; passing sp here would scale the size twice.
                this.textView.setTextSize(0, ListPopupAdapter.this.getResources().getDimension(R.dimen.sp_16));
            }
        }
    }

    public static final class ListPopupBuilder extends BasePopupWindow.Builder<ListPopupBuilder> implements BaseAdapter.OnItemClickListener {
        private final ListPopupAdapter adapter;
        /**
         * Defaults to true, so a tap closes the popup unless setDismissOnSelect(false) is called.
         */
        private boolean dismissOnSelect = true;
        /**
         * Optional; when it is null, a tap still dismisses the popup if enabled, but nothing is
         * reported.
         */
        @Nullable
        private OnItemClickListener2 itemClickListener;

        public ListPopupBuilder(Context context) {
            super(context);
            RecyclerView recyclerView = new RecyclerView(context);
            // -2 is WRAP_CONTENT on both axes, so the list takes the size of its rows.
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
            setContentView(recyclerView);
            this.adapter = new ListPopupAdapter(getContext());
            // The builder registers itself before the adapter is attached, so every row tap
            // arrives at onItemClick below.
            this.adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(this.adapter);
            new PopupOptions.PopupOptionsBuilder(context).setDirection(48).setGravity(17).setSize((int) getResources().getDimension(R.dimen.dp_10)).setColor(-1).applyTo(recyclerView);
        }

        public ListPopupBuilder setDismissOnSelect(boolean dismiss) {
            this.dismissOnSelect = dismiss;
            return this;
        }

        // Centered popups use the centered animation style
        @Override
        public ListPopupBuilder setGravity(int i) {
            // For example, setGravity(17) switches to ANIM_SCALE before the gravity is stored;
            // other values keep whatever animation style was already set.
            if (i == 16 || i == 17) {
                setAnimStyle(AnimAction.ANIM_SCALE);
            }
            return super.setGravity(i);
        }

        /**
         * Items go to the adapter unchanged; setListRes and setStrings both end here.
         */
        public ListPopupBuilder setList(List list) {
            this.adapter.setData(list);
            return this;
        }

        public ListPopupBuilder setListRes(int... entriesRes) {
            // Each resource id is turned into a string once, here, in the given order; two ids
            // give a two-element list.
            ArrayList arrayList = new ArrayList(entriesRes.length);
            for (int i : entriesRes) {
                arrayList.add(getString(i));
            }
            return setList(arrayList);
        }

        public ListPopupBuilder setStrings(String... strings) {
            // Arrays.asList wraps the array without copying it, so later changes to the passed
            // array show up in the list.
            return setList(Arrays.asList(strings));
        }

        public ListPopupBuilder setOnItemClickListener(OnItemClickListener2 listener) {
            this.itemClickListener = listener;
            return this;
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // The popup is dismissed before the listener runs, so the callback sees a popup that
            // is already closing.
            if (this.dismissOnSelect) {
                dismiss();
            }
            if (this.itemClickListener != null) {
                // The item is read from the adapter at the clicked position and passed on as T
                // without any type check.
                this.itemClickListener.onItemClick(getPopupWindow(), position, this.adapter.getItem(position));
            }
        }
    }

    /**
     * Callback for a chosen row, receiving the popup window, the row position and the row's item.
     */
    public interface OnItemClickListener2<T> {
        void onItemClick(BasePopupWindow numberPickerItem, int i, T t);
    }
}
