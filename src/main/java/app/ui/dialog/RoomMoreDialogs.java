/*
 * Builds the room's more-settings dialog: a list that animates in from the bottom, where each item
 * shows an icon, a name and an optional on/off marker chosen by its type. setItems loads the
 * adapter and registers a one-shot layout listener. After the next layout the builder posts itself
 * as a Runnable that caps the list height at three quarters of the screen, or restores
 * wrap_content. Item taps can dismiss the dialog first and then report the dialog, position and
 * item to the listener.
 */
package app.ui.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;

import java.util.List;

/**
 *    desc   : 语音房间更多设置
 */
public class RoomMoreDialogs {

    public static final class RoomMoreDialog extends BaseDialog.Builder<RoomMoreDialog>
            implements BaseAdapter.OnItemClickListener, View.OnLayoutChangeListener, Runnable {

        private final RoomMoreAdapter adapter;
        private final RecyclerView listView;
        /**
         * Defaults to true, so a tap closes the dialog unless this is turned off.
         */
        private boolean dismissOnClick = true;

        private RoomMoreListener listener;

        public RoomMoreDialog(Context context) {
            super(context);
            setContentView(R.layout.dialog_room_more);
            setAnimStyle(com.hjq.base.action.AnimAction.ANIM_BOTTOM);

            listView = (RecyclerView) findViewById(R.id.rl_room_setting_list);

            adapter = new RoomMoreAdapter(getContext());
            adapter.setOnItemClickListener(this);
            listView.setAdapter(adapter);

        }

        public RoomMoreDialog setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public RoomMoreDialog setItems(List<RoomMoreItem> items) {
            adapter.setData(items);
            // The height check below runs after the next layout of the list, once the new items
            // have been measured.
            listView.addOnLayoutChangeListener(this);
            return this;
        }

        public RoomMoreDialog setListener(RoomMoreListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // Dismissal happens before the callback, so the listener receives a dialog that is
            // already being dismissed. position indexes the adapter's data.
            if (dismissOnClick) {
                dismiss();
            }
            if (listener != null) {

                listener.onItemClick(getDialog(), position, adapter.getItem(position));
            }
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Removing itself makes this a one-shot listener. The height fix is posted rather than
            // applied here, so the params change happens after the current layout pass instead of
            // during it.
            listView.removeOnLayoutChangeListener(this);
            post(this);
        }

        @Override
        public void run() {
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            // The division happens first: a 2340 px screen gives 2340 / 4 = 585, times 3 = 1755 px
            // as the cap.
            int maxHeight = (getScreenHeight() / 4) * 3;
            // Compares the measured height, not the params. A list taller than the cap is clamped,
            // and a shorter one goes back to wrap_content. setLayoutParams is called only when the
            // value actually changes, which avoids a needless relayout.
            if (listView.getHeight() > maxHeight) {
                if (layoutParams.height != maxHeight) {
                    layoutParams.height = maxHeight;
                    listView.setLayoutParams(layoutParams);
                }
            } else {
                if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    listView.setLayoutParams(layoutParams);
                }
            }
        }

        /**
         * Reads the default display's height in pixels through the builder's system service
         * lookup.
         */
        private int getScreenHeight() {
            WindowManager windowManager = getSystemService(WindowManager.class);
            DisplayMetrics outMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
            return outMetrics.heightPixels;
        }

    }

    /**
     * Row model; the adapter's binding reads only iconRes, name and type.
     */
    public static class RoomMoreItem {

        private int iconRes;
        private String name;
        private int type; //0 无标志 1 关闭，2开启
        private boolean selected;

        public RoomMoreItem(int iconRes, String name, int type) {
            this.iconRes = iconRes;
            this.name = name;
            this.type = type;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected =selected;
        }


        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public static final class RoomMoreAdapter extends AppAdapter<RoomMoreItem> {

        private RoomMoreAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public RoomMoreViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new RoomMoreViewHolder();
        }

        public final class RoomMoreViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

            private final ImageView iconView;
            private final TextView nameView;
            private final ImageView typeView;

            public RoomMoreViewHolder() {
                super(R.layout.item_room_more);
                iconView = (ImageView) findViewById(R.id.iv_room_more_img);
                nameView = (TextView) findViewById(R.id.tv_room_more_name);
                typeView = (ImageView) findViewById(R.id.tv_room_more_type);

            }

            @Override
            public void onBindView(int position) {
                RoomMoreItem item = getItem(position);
                nameView.setText(item.getName());
                // iconRes is a resource id, which Glide loads into the icon view.
                com.bumptech.glide.Glide.with(getContext()).load(item.getIconRes()).into(iconView);

                // Types other than 0, 1 or 2 match no branch, so typeView keeps whatever
                // visibility and image the recycled row last had.
                switch (item.getType()) {
                    case 0:
                        typeView.setVisibility(View.GONE);
                        break;
                    case 1:
                        typeView.setVisibility(View.VISIBLE);
                        com.bumptech.glide.Glide.with(getContext()).load(R.mipmap.room_setting_close_ic).into(typeView);
                        break;
                    case 2:
                        typeView.setVisibility(View.VISIBLE);
                        com.bumptech.glide.Glide.with(getContext()).load(R.mipmap.room_setting_open_ic).into(typeView);
                        break;
                }

            }
        }
    }

    public interface RoomMoreListener {

        void onItemClick(BaseDialog dialog, int position, RoomMoreItem item);

        /**
         * The default dismiss hook passes this listener and the dialog to
         * DialogActions.bindDialog; implementers may override it.
         */
        default void onDismiss(BaseDialog dialog) {
            DialogActions.bindDialog(this, dialog);
        }
    }
}
