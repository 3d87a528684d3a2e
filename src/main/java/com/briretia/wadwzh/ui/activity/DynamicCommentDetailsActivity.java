/*
 * Shows the replies under one comment, whose id arrives as the "id" extra through start. On
 * opening it loads the list. Liking and replying both target that same id and reload the list on
 * success. Replies carry coordinates of 0 and the private address text, because nothing here
 * changes those fields.
 */
package com.briretia.wadwzh.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog.SendMessageDialogs;

import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.DynamicCommentApi;
import com.briretia.wadwzh.http.api.DynamicCommentsApi;
import com.briretia.wadwzh.http.api.DynamicLikeApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.adapter.CommentDetailsAdapter;

public class DynamicCommentDetailsActivity extends AppActivity {


    private CommentDetailsAdapter commentAdapter;

    /**
     * Nothing here changes it, so every load fetches the first page of up to 50 rows.
     */
    private int page=1;
    private String commentText = "";
    private int likeCount = 0;
    private String replyContent = "";
    /**
     * Never updated in this screen, so every reply sends "0.0" for both coordinates.
     */
    private double latitude = 0; //维度
    private double longitude = 0; //经度
    private String privacyType = "保密";

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_comment_details;
    }

    @Override
    public void initView() {

        commentAdapter = new CommentDetailsAdapter(this);
        // Tapping any row opens the reply dialog. The reply goes to the activity's "id" extra, not
        // to the tapped row.
        commentAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                new SendMessageDialogs.SendMessageFullDialog(getActivity())
                        .setListener(content -> submitComment(getString("id"), content))
                        .show();
            }
        });
        RecyclerView listView = findViewById(R.id.rv_comment_details_list);
        listView.setAdapter(commentAdapter);
        // Only the like button is routed to onClick.
        setOnClickListener(R.id.tv_comment_details_like);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_comment_details_like) {
            likeComment();
        }
    }

    public static void start(Context context, String commentId) {
        Intent intent = new Intent(context, DynamicCommentDetailsActivity.class);
        intent.putExtra("id", commentId);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        loadComments();
    }

    private void loadComments() {
        EasyHttp.j(this)
                .a(new DynamicCommentsApi()
                .setId(getString("id"))
                .setListRows("50")
                .setPage(String.valueOf(page))
                .setType("bbscomment"))
                .s(new HttpCallback<HttpData<DynamicCommentsApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<DynamicCommentsApi.Bean> data) {
                        // setData replaces the whole list, so each reload shows only the first
                        // page.
                        commentAdapter.setData(data.getData().getData());
                    }
                });
    }

    /**
     * 评论点赞
     */
    private void likeComment(){
        // On success it shows the server message and reloads, so the list reflects the new like.
        EasyHttp.j(this)
                .a(new DynamicLikeApi()
                        .setId(getString("id"))
                        .setType("bbscomment"))
                .s(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void J(HttpData<String> data) {
                        toast(data.getMessage());
                        loadComments();
                    }

                });
    }


    /**
     * 提交评论
     * @param commentId 评论id
     * @param commentText 评论内容
     */
    private void submitComment(String commentId, String commentText) {
        // Posts the reply with type "bbscomment" and reloads the list on success.
        EasyHttp.j(this)
                .a(new DynamicCommentApi()
                .setId(commentId)
                .setContent(commentText)
                .setLatitude(String.valueOf(latitude))
                .setLongitude(String.valueOf(longitude))
                .setAddress(privacyType)
                .setType("bbscomment"))
                .s(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void J(HttpData<String> data) {
                        toast(data.getMessage());
                        loadComments();
                    }
                });
    }


}
