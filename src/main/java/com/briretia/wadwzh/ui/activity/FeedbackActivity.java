package com.briretia.wadwzh.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.aop.CheckNetAnnotation;
import app.aop.LogAnnotation;
import app.ui.dialog.DialogListeners;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.widget.view.RegexEditText;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.ReportReasonApi;
import com.briretia.wadwzh.http.api.ReportUserApi;
import com.briretia.wadwzh.http.api.UpdateImageApi;
import com.briretia.wadwzh.http.api.UserVideoImgGetApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.adapter.ImageAddAdapter;
import com.briretia.wadwzh.ui.adapter.ReportTypeAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.ui.callback.FeedbackLauncher;
import com.briretia.wadwzh.aop.LogAspect;
import com.briretia.wadwzh.aop.CheckNetAspect;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 举报页面
 */
public class FeedbackActivity extends AppActivity {

    private static final JoinPoint.StaticPart startJoinPoint;

    static {
        Factory factory = new Factory("FeedbackActivity.java", FeedbackActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start",
                "com.briretia.wadwzh.ui.activity.FeedbackActivity", "android.content.Context:java.lang.String:java.lang.String:java.lang.String",
                "context:userId:type:title", "", "void"), 47);
    }

    /**
     * The userId, type and title extras are read back by initView and submitReport.
     */
    @CheckNetAnnotation
    @LogAnnotation
    public static void start(Context context, String userId, String type, String title) {
        JoinPoint joinPoint = Factory.makeJP(startJoinPoint, null, null, new Object[]{context, userId, type, title});
        try {
            LogAspect.aspectOf().aroundJoinPoint(new FeedbackLauncher(new Object[]{context, userId, type, title, joinPoint})
                    .linkClosureAndJoinPoint(65536), null);
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    /** The CheckNetAnnotation layer: CheckNetAspect goes on into the body only with a network. */
    public static void startWithNetCheck(Context context, String userId, String type, String title, JoinPoint joinPoint) {
        try {
            CheckNetAspect.aspectOf().aroundJoinPoint(new AroundClosure(new Object[]{joinPoint}) {
                @Override
                public Object run(Object[] args) {
                    Intent intent = new Intent(context, FeedbackActivity.class);
                    intent.putExtra("userId", userId);
                    intent.putExtra("type", type);
                    intent.putExtra("title", title);
                    // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    return null;
                }
            }.linkClosureAndJoinPoint(65536), null);
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    private RecyclerView reportListView;
    private RegexEditText contentEdit;

    private AppCompatTextView tvReportNum;

    private RecyclerView rlReportImageList;

    private AppCompatButton commitButton;

    /**
     * Index of the one selected reason. It starts at 0, so the first reason is preselected.
     */
    private int selectedIndex = 0;
    private ReportTypeAdapter reportTypeAdapter;

    private ImageAddAdapter imageAddAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {

        setTitle(getString("title"));
        reportListView = findViewById(R.id.rv_report_list);
        contentEdit = findViewById(R.id.et_report_conent);
        tvReportNum = findViewById(R.id.tv_report_num);
        rlReportImageList = findViewById(R.id.rl_report_image_list);
        commitButton = findViewById(R.id.btn_report_commit);
        setOnClickListener(commitButton);

        reportTypeAdapter = new ReportTypeAdapter(this);
        reportTypeAdapter.setOnItemClickListener((r, v, p) -> {
            // Keeps exactly one reason selected: mark the new item, clear the old one, then move
            // the index. Tapping the selected item does nothing, so it cannot be deselected.
            if (p != selectedIndex) {
                reportTypeAdapter.getItem(p).setIsSelect(true);
                reportTypeAdapter.setItem(p, reportTypeAdapter.getItem(p));
                ReportReasonApi.Bean before = reportTypeAdapter.getItem(selectedIndex);
                before.setIsSelect(false);
                reportTypeAdapter.setItem(selectedIndex, before);
                selectedIndex = p;
            }
        });

        reportListView.setAdapter(reportTypeAdapter);

        imageAddAdapter = new ImageAddAdapter(getContext());
        imageAddAdapter.setOnItemClickListener((R, v, p) -> {
            // "add" is the placeholder tile, not an image path. At most 3 images are allowed.
            if (imageAddAdapter.getItem(p).equals("add")) {
                // The placeholder is removed before counting, so it does not take a slot. With 1
                // image, the picker allows 3 - 1 = 2 more. Both callbacks put it back only while
                // fewer than 3 items remain.
                imageAddAdapter.removeItem("add");
                ImageSelectActivity.start((BaseActivity) getContext(), 3 - imageAddAdapter.getItemCount(), new ImageSelectActivity.ImageSelectCallback() {
                    @Override
                    public void onSelected(List<String> data) {
                        imageAddAdapter.addData(data);
                        if (imageAddAdapter.getItemCount() < 3) {
                            imageAddAdapter.addItem("add");
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (imageAddAdapter.getItemCount() < 3) {
                            imageAddAdapter.addItem("add");
                        }
                    }
                });
            } else {
                // Works on a copy so removing the placeholder leaves the adapter data unchanged.
                List<String> data = new ArrayList<>();
                List<String>  list = imageAddAdapter.getData();
                data.addAll(list);
                data.remove("add");
                ImagePreviewActivity.start(getContext(), data, p);
            }
        });
        imageAddAdapter.setOnItemLongClickListener((R, v, p) -> {
            // Returning false for the placeholder means no delete dialog. Returning true consumes
            // the long press.
            if (imageAddAdapter.getItem(p).equals("add")) {
                return false;
            }
            new DialogListeners.Builder(this)
                     .setTitleText("提示")
                     .setMessage("确定要删除张图片吗？")
                    .setListener(dialog -> onDeleteConfirmed(p, dialog))
                    .show();

            return true;
        });
        rlReportImageList.setAdapter(imageAddAdapter);
    }

    @Override
    public void initData() {
        // Reasons arrive asynchronously. The placeholder tile is shown immediately.
        loadReportReasons();

        imageAddAdapter.addItem("add");
    }

    /**
     * 加载举报原因列表
     */
    private void loadReportReasons() {
        EasyHttp.j(this)
                .a(new ReportReasonApi())
                .s(new HttpCallback<HttpData<List<String>>>(this) {
                    @Override
                    public void J(HttpData<List<String>> data) {
                        List<ReportReasonApi.Bean> beans = new ArrayList<>();
                        for (int i = 0; i < data.getData().size(); i++) {
                            beans.addAll(Collections.singleton(new ReportReasonApi.Bean(data.getData().get(i), false)));
                        }
                        // Expects the response to hold at least selectedIndex + 1 reasons.
                        beans.get(selectedIndex).setIsSelect(true);
                        reportTypeAdapter.addData(beans);
                    }
                });
    }
    public void onDeleteConfirmed(int position, BaseDialog dialog) {

        imageAddAdapter.removeItem(position);
        // After deleting from a full set of 3, the placeholder is brought back.
        if (! imageAddAdapter.getData().contains("add")) {
            imageAddAdapter.addItem("add");
        }
    }

    @Override
    public void onClick(View v) {

        if (v == commitButton) {
            // Only a completely empty text is rejected. Whitespace-only content passes.
            if (contentEdit.getText().toString().isEmpty()) {
                toast("投诉内容不能为空");
                return;
            }
            if (reportTypeAdapter.getItemCount() <= selectedIndex) {
                toast("举报原因尚未加载");
                return;
            }
            // Cleared so a second submit does not append URLs from an earlier attempt.
            imagesJoined = "";
            List<String> imagesF=imageAddAdapter.getData();
            List<String> images= new ArrayList<String>();
            images.addAll(imagesF);
            images.remove("add");
            // Without images, the report is sent directly with an empty image string.
            if(images.isEmpty()){
                submitReport();
            }else{
                uploadImages(images);
            }
        }
    }
    private String imagesJoined = "";
    private List<String> imageUrls = null;
    private void uploadImages(List<String> images){
        // One upload per image, all started at once. URLs are collected in completion order, not
        // selection order.
        imageUrls = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {

            String image = images.get(i);
            EasyHttp.j(this)
                    .a(new UpdateImageApi()
                            .setFile(new File(image))
                            .setEvent("report")
                    )
                    .s(new HttpCallback<HttpData<UpdateImageApi.Bean>>(this) {
                        @Override
                        public void J(HttpData<UpdateImageApi.Bean> data) {
                            imageUrls.add(data.getData().getUrl());

                            // submitReport runs once, only after all images.size() URLs have been
                            // collected.
                            if (imageUrls.size() == images.size()) {
                                for (int i = 0; i < imageUrls.size() ; i++) {
                                    // Builds "u1;u2;", ending with a trailing semicolon.
                                    imagesJoined += imageUrls.get(i) + ";";
                                }
                                submitReport();
                            }
                        }
                    });
        }
    }

    /**
     * The reason is the name at selectedIndex. Type and relation id come from the intent extras.
     */
    private void submitReport() {
        EasyHttp.j(this)
                .a(new ReportUserApi()
                        .setType(getString("type"))
                        .setRelationid(getString("userId"))
                        .setReason(reportTypeAdapter.getItem(selectedIndex).getName())
                        .setDescribe(contentEdit.getText().toString())
                        .setImage(imagesJoined)
                )
                .s(new HttpCallback<HttpData<UserVideoImgGetApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<UserVideoImgGetApi.Bean> data) {
                        toast("反馈成功");
                        finish();
                    }
                });
    }
}
