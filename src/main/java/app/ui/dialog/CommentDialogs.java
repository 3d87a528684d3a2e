/*
 * Bottom-anchored dialog that lists a video's comments and lets the user post new ones. A caller
 * passes the video id, total and an initial comment list to showComments, and may attach a count
 * listener before showing it. Tapping the details row opens a full-screen send dialog whose text
 * goes to postComment. Its J override calls loadComments, which refetches the list, redraws the
 * header count and reports the new total to the listener. Both requests use the video id stored by
 * showComments, so showComments must run before any post.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.action.DialogActions;
import app.aop.SingleClick;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.http.api.DynamicCommentApi;
import com.briretia.wadwzh.http.api.DynamicCommentsApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.adapter.DynamicCommentsAdapter;

import java.util.List;

public final class CommentDialogs {
    /**
     * Receives the total taken from each reload's response, so a host screen can keep its own
     * counter in step with the dialog.
     */
    public interface OnCountChangedListener {
        void onCountChanged(int count);
    }

    public static final class VideoCommentDialog extends BaseDialog.Builder<VideoCommentDialog> implements DialogActions {

        /**
         * Zero until showComments sets it; sent as a string in both the list request and the post
         * request.
         */
        private int videoId;

        private AppCompatTextView commentCountView, contentView;

        private RecyclerView commentList;

        private DynamicCommentsAdapter commentsAdapter;

        private LinearLayout detailsLayout, sendLayout;

        private OnCountChangedListener countListener;

        public VideoCommentDialog(Context context) {
            super(context);
            setContentView(R.layout.dialog_video_comment);
            setAnimStyle(com.hjq.base.action.AnimAction.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);

            // initViews must run before the adapter is attached, because it assigns commentList;
            // reversing the order would make setAdapter fail on a null view.
            initViews();

            commentsAdapter = new DynamicCommentsAdapter(getContext());
            commentList.setAdapter(commentsAdapter);
        }

        /**
         * Refetches only page 1, asking for 50 rows of type bbs, then clears the adapter and fills
         * it with the returned rows; for a returned total of 12 the header shows the fixed prefix
         * followed by 12 and the listener receives 12.
         */
        private void loadComments() {
            com.hjq.http.EasyHttp.j(getDialog())
                    .a(new DynamicCommentsApi()
                            .setId(String.valueOf(videoId))
                            .setListRows("50")
                            .setPage("1")
                            .setType("bbs"))
                    .s(new com.hjq.http.listener.OnHttpListener<HttpData<DynamicCommentsApi.Bean>>() {
                        @Override
                        public void J(HttpData<DynamicCommentsApi.Bean> data) {
                            commentsAdapter.clearData();
                            commentsAdapter.setData(data.getData().getData());
                            commentCountView.setText("最新评论 " + data.getData().getTotal());
                            // The listener is optional; without it only the header text changes.
                            if (countListener != null) {
                                countListener.onCountChanged(data.getData().getTotal());
                            }
                        }

                        @Override
                        public void T0(Exception e) {
                        }
                    });
        }

        private void initViews() {
            commentCountView = findViewById(R.id.tv_video_comments);
            commentList = findViewById(R.id.rl_video_comments_list);
            detailsLayout = findViewById(R.id.ll_dynamic_details);
            sendLayout = findViewById(R.id.ll_video_send);
            contentView = findViewById(R.id.et_video_content);

            // Only the details row is registered here, so it is the one view onClick has to
            // handle.
            setOnClickListener(detailsLayout);
        }

        /**
         * Fills the dialog from data the caller already holds instead of fetching, and stores the
         * id that later post and reload requests use; returns the builder for chaining.
         */
        public VideoCommentDialog showComments(int videoId, int total, List<DynamicCommentsApi.Bean.DataDTO> comments) {
            commentCountView.setText("最新评论 " + total);
            this.videoId = videoId;
            this.commentsAdapter.setData(comments);

            return this;
        }

        public VideoCommentDialog setCountListener(OnCountChangedListener listener) {
            this.countListener = listener;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            // The send dialog's listener hands the typed text straight to postComment.
            if (v == detailsLayout) {
                new SendMessageDialogs.SendMessageFullDialog(getActivity())
                        .setListener(content -> this.postComment(content))
                        .show();
            }
        }


        private void submitComment(String content) {
            postComment(content);
        }

        /**
         * Posts the text against the stored video id with latitude and longitude fixed at 0.0, a
         * fixed address string and type bbs; the J override toasts the response message and
         * reloads the list, and the T0 override toasts the exception message.
         */
        private void postComment(String content) {
            com.hjq.http.EasyHttp.j(getDialog())
                    .a(new DynamicCommentApi()
                            .setId(String.valueOf(videoId))
                            .setContent(content)
                            .setLatitude("0.0")
                            .setLongitude("0.0")
                            .setAddress("保密")
                            .setType("bbs"))
                    .s(new com.hjq.http.listener.OnHttpListener<HttpData<String>>() {
                        @Override
                        public void J(HttpData<String> data) {
                            VideoCommentDialog.this.toast(data.getMessage());
                            loadComments();
                        }

                        @Override
                        public void T0(Exception e) {
                            VideoCommentDialog.this.toast(e.getMessage());
                        }
                    });
        }
    }
}
