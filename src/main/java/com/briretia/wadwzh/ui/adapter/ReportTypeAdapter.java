/*
 * Lists report reasons, each as a single TextView from item_report_type showing the reason name.
 * The background reflects each bean's getIsSelect flag. It uses the same two shapes as the
 * recharge options: shape_df5_10_sou when selected and shape_gray_15 otherwise.
 */
package com.briretia.wadwzh.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;
import com.briretia.wadwzh.http.api.ReportReasonApi;

public class ReportTypeAdapter extends AppAdapter<ReportReasonApi.Bean> {

    public ReportTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public @NonNull ReportTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReportTypeViewHolder();
    }

    public final class ReportTypeViewHolder extends ViewHolder {

        private final TextView typeView;

        private ReportTypeViewHolder() {
            super(R.layout.item_report_type);
            typeView = findViewById(R.id.tv_report_type);

        }

        @Override
        public void onBindView(int position) {

            // Both branches reset the background, so a recycled view never carries over another
            // reason's look. Selection is read per bean, so several reasons show as selected if
            // several are flagged.
            if (getItem(position).getIsSelect()) {
                typeView.setBackgroundResource(R.drawable.shape_df5_10_sou);
            } else {
                typeView.setBackgroundResource(R.drawable.shape_gray_15);
            }
            typeView.setText(getItem(position).getName());


        }
    }
}
