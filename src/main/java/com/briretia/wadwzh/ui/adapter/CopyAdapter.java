/*
 * Shows ten copies of copy_item whatever data is set, because the item count is fixed and binding
 * changes nothing.
 */
package com.briretia.wadwzh.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;

public final class CopyAdapter extends AppAdapter<String> {

    public CopyAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CopyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CopyViewHolder();
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so ten rows appear even when the data list is empty.
        return 10;
    }

    public final class CopyViewHolder extends ViewHolder {

        private CopyViewHolder() {
            super(R.layout.copy_item);
        }

        /**
         * Nothing is bound, so each row shows the layout as it was inflated.
         */
        @Override
        public void onBindView(int position) {

        }
    }
}
