/*
 * Shows share targets, each with an icon and a label, in share_item rows. ShareItem is a small
 * value with final fields that holds both. The holder reads those fields directly when it binds a
 * position.
 */
package com.briretia.wadwzh.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;

public class ShareAdapter extends AppAdapter<ShareAdapter.ShareItem> {

    public ShareAdapter(Context context) {
        super(context);
    }

    @Override
    public @NonNull
    ShareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShareViewHolder();
    }

    /**
     * Static, so items can be created without an adapter instance.
     */
    public static class ShareItem {

        /**
         * Public final fields are set once in the constructor. The holder reads them directly, and
         * getText returns the same label.
         */
        public final Drawable drawable;
        public final String text;

        public ShareItem(Drawable drawable, String text) {
            this.drawable = drawable;
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    public final class ShareViewHolder extends ViewHolder {

        private final ImageView imageView;
        private final TextView textView;

        private ShareViewHolder() {
            super(R.layout.share_item);
            imageView = findViewById(R.id.iv_share_image);
            textView = findViewById(R.id.tv_share_text);
        }

        @Override
        public void onBindView(int position) {
            ShareItem item = getItem(position);
            // The item's drawable is set as-is; a null drawable leaves the ImageView empty.
            imageView.setImageDrawable(item.drawable);
            textView.setText(item.text);
        }
    }
}
