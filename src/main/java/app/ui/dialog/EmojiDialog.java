/*
 * Shows a dialog with a paged grid of emoji, each with a picture and a name. The caller supplies
 * the items with setEmojis, and EmojiAdapter binds each one. A tap closes the dialog and passes
 * the tapped position to OnEmojiListener.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.action.DialogActions;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;
import com.briretia.wadwzh.http.api.EmojiListApi;
import com.briretia.wadwzh.manager.PagerGridLayoutManager;
import com.briretia.wadwzh.manager.PagerGridSnapHelper;

import java.util.List;

/**
 *    desc   : 表情选择对话框
 */
public class EmojiDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder>
            implements BaseAdapter.OnItemClickListener, DialogActions {

        private final EmojiAdapter adapter;
        private final RecyclerView listView;

        private EmojiDialog.OnEmojiListener listener;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.dialog_emoji);

            listView = findViewById(R.id.rl_emoji_list);

            // Uses the paged grid layout manager, and the snap helper attached just after works
            // together with it on the same RecyclerView.
            listView.setLayoutManager(new PagerGridLayoutManager(3, 5, 1));
            new PagerGridSnapHelper().attachToRecyclerView(listView);

            adapter = new EmojiAdapter(context);
            adapter.setOnItemClickListener(this);
            listView.setAdapter(adapter);
        }

        public Builder setListener(EmojiDialog.OnEmojiListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The list is passed straight to the adapter. The positions that onEmojiSelected reports
         * later are indexes into this list.
         */
        public Builder setEmojis(List<EmojiListApi.Bean.DataBean> emojis) {
            adapter.setData(emojis);
            return this;
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // The dialog is closed before the callback runs, even when no listener is set, so any
            // tap closes it.
            dismiss();
            EmojiDialog.OnEmojiListener listener = this.listener;
            if (listener == null) {
                return;
            }
            // Only the index is passed. The listener has to find the item in the list it gave to
            // setEmojis.
            listener.onEmojiSelected(position);
        }
    }

    public static class EmojiAdapter extends AppAdapter<EmojiListApi.Bean.DataBean> {

        private EmojiAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new EmojiViewHolder();
        }

        public final class EmojiViewHolder extends ViewHolder {

            private final ImageView iconView;
            private final TextView nameView;

            private EmojiViewHolder() {
                super(R.layout.item_emoji);
                iconView = findViewById(R.id.iv_emoji_img);
                nameView = findViewById(R.id.tv_emoji_name);
            }

            @Override
            public void onBindView(int position) {
                // The name is set as text, and Glide loads the item's image URL into the icon view
                // using the adapter's context.
                EmojiListApi.Bean.DataBean item = getItem(position);

                nameView.setText(item.getName());
                Glide.with(EmojiAdapter.this.getContext())
                        .load(item.getImage())
                        .into(iconView);
            }
        }
    }

    public interface OnEmojiListener {

        /**
         * 结果回调
         */
        void onEmojiSelected(int position);
    }
}
