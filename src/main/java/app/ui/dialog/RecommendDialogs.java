/*
 * Builds a bottom dialog that lists recommended users, each shown as a nickname and an avatar,
 * together with one action view. The builder owns the adapter: setUsers hands the list to it and
 * setListener supplies the callback. Tapping the action view calls the listener with the built
 * dialog and then dismisses it. If no listener is set, the tap does nothing and the dialog stays
 * open.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.aop.SingleClick;
import app.imageload.ImageLoader;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;
import com.briretia.wadwzh.http.api.RecommendUserApi;

import java.util.List;

public class RecommendDialogs {

    public static final class RecommendDialog extends BaseDialog.Builder<RecommendDialog> {

        private final RecyclerView listView;
        private final AppCompatTextView actionView;
        private final RecommendAdapter2 adapter;
        private RecommendClickListener listener;

        public RecommendDialog(Context context) {
            super(context);
            setContentView(R.layout.dialog_recommend);
            setGravity(Gravity.BOTTOM);

            listView = (RecyclerView) findViewById(R.id.rv_dialog_recommend);
            actionView = (AppCompatTextView) findViewById(R.id.tv_dialog_recommend);

            // Registers the action view with the builder's click handling so its taps reach
            // onClick below.
            setOnClickListener(actionView);

            adapter = new RecommendAdapter2(getContext());
            listView.setAdapter(adapter);
        }

        public RecommendDialog setUsers(List<RecommendUserApi.Bean> data) {
            adapter.setData(data);
            return this;
        }

        public RecommendDialog setListener(RecommendClickListener listener) {
            this.listener = listener;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            // Only the action view is handled. The listener runs before dismiss, so it receives
            // the dialog while it is still showing.
            if (view == actionView) {
                if (listener == null) {
                    return;
                }
                listener.onRecommend(getDialog());
                dismiss();
            }
        }
    }

    public interface RecommendClickListener {
        void onRecommend(BaseDialog dialog);
    }

    public static final class RecommendAdapter2 extends AppAdapter<RecommendUserApi.Bean> {

        /**
         * Private constructor, so only the enclosing builder can create this adapter.
         */
        private RecommendAdapter2(Context context) {
            super(context);
        }


        @NonNull
        @Override
        public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new RecommendViewHolder();
        }

        public final class RecommendViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

            private final AppCompatImageView imageView;
            private final AppCompatTextView textView;

            public RecommendViewHolder() {
                super(R.layout.item_dialog_recommend);
                imageView = (AppCompatImageView) findViewById(R.id.iv_dialog_recommend_avatar);
                textView = (AppCompatTextView) findViewById(R.id.tv_dialog_recommend_name);
            }

            @Override
            public void onBindView(int position) {
                RecommendUserApi.Bean bean = getItem(position);
                textView.setText(bean.getNickname());
                // CenterCrop runs first, so the corners are rounded on the cropped image. The
                // radius is the dp_10 dimension, which getDimension converts to pixels and the
                // cast truncates to int.
                ImageLoader.with(getContext()).load(bean.getAvatar())
                        .transform(new MultiTransformation<>(new CenterCrop(),
                                new RoundedCorners((int) getContext().getResources().getDimension(R.dimen.dp_10))))
                        .into(imageView);
            }
        }
    }
}
