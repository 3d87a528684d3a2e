/*
 * Lets the user check one of their uploaded personal photos, or add a new one, before moving to
 * the next screen. start routes the call through LogAspect, and launch builds the Intent that
 * carries isFace as the "type" extra. The grid is filled by loadUserImages with an add-photo
 * placeholder first. Adding a photo runs showPhotoPicker, compressAndUpload, uploadPersonImage and
 * updateVideoImage in turn and ends in a reload. selectedPosition and selectedPath track the
 * checked photo, and the "type" flag decides where commit leads.
 */
package com.briretia.wadwzh.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.aop.LogAnnotation;
import app.ui.dialog.PictureTipsDialog;
import app.common.RoomUtils;

import com.hjq.base.BaseActivity;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.UpdateImageApi;
import com.briretia.wadwzh.http.api.UserVideoImgGetApi;
import com.briretia.wadwzh.http.api.UserVideoImgSetApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.adapter.PictureAdapter;

import java.io.File;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.ui.callback.SelectPhotoTask;
import com.briretia.wadwzh.aop.LogAspect;

public class SelectPhotoActivity extends AppActivity {

    /**
     * Describes the execution of start; it is built once in the static block and used by start to
     * make a JoinPoint on each call.
     */
    private static final JoinPoint.StaticPart startJoinPoint;

    static {
        Factory factory = new Factory("SelectPhotoActivity.java", SelectPhotoActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start",
                "com.briretia.wadwzh.ui.activity.SelectPhotoActivity", "android.content.Context:java.lang.Boolean",
                "context:isFace", "", "void"), 54);
    }

    private AppCompatTextView uploadTipsView;
    private AppCompatImageView uploadPhoneView;
    private RelativeLayout uploadLayout;
    private LinearLayout photoListLayout;
    private RecyclerView pictureRecyclerView;
    private AppCompatTextView commitView;
    private LinearLayout uploadButtonLayout;

    private File photoFile;
    private String selectedPath = "";
    private String cachedPath = "";
    private  List<String> photoList;
    private PictureAdapter pictureAdapter;
    private int selectedPosition = -1;
    private List<String> tempPaths;

    /**
     * Wraps the arguments and its JoinPoint in a SelectPhotoTask and hands that to LogAspect's
     * aroundJoinPoint instead of opening the screen itself; any Throwable comes back out wrapped
     * in a RuntimeException.
     */
    @LogAnnotation
    public static void start(Context context, Boolean isFace) {
        JoinPoint joinPoint = Factory.makeJP(startJoinPoint, null, null, context, isFace);
        try {
            LogAspect.aspectOf().aroundJoinPoint(new SelectPhotoTask(new Object[]{context, isFace, joinPoint})
                    .linkClosureAndJoinPoint(65536), null);
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    /**
     * isFace is stored under "type", the key onClick reads back; a non-Activity Context has no
     * task to start into, so Android needs FLAG_ACTIVITY_NEW_TASK there.
     */
    public static void launch(Context context, Boolean isFace, JoinPoint joinPoint) {
        Intent intent = new Intent(context, SelectPhotoActivity.class);
        intent.putExtra("type", isFace);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_photo;
    }

    @Override
    public void initView() {
        uploadLayout = (RelativeLayout) findViewById(R.id.select_auth_up_rl);
        uploadButtonLayout = (LinearLayout) findViewById(R.id.select_auth_up_ll);
        uploadPhoneView = (AppCompatImageView) findViewById(R.id.select_auth_up_phone);
        uploadTipsView = (AppCompatTextView) findViewById(R.id.select_auth_up_tips);
        photoListLayout = (LinearLayout) findViewById(R.id.select_photo_list_ll);
        pictureRecyclerView = (RecyclerView) findViewById(R.id.picture_rv);
        commitView = (AppCompatTextView) findViewById(R.id.select_photo_commit);
        pictureAdapter = new PictureAdapter(getContext(),selectedPosition);
        // Only the check control selects an item; a tap on the rest of an item goes to
        // onPhotoItemClick.
        pictureAdapter.setOnChildClickListener(R.id.fl_pictrue_check, (recyclerView, view, position) -> onPhotoChecked(recyclerView, view, position));
        pictureAdapter.setOnItemClickListener((recyclerView, view, position) -> onPhotoItemClick(recyclerView, view, position));
        pictureRecyclerView.setAdapter(pictureAdapter);
        setOnClickListener(uploadButtonLayout, uploadPhoneView, commitView);
    }

    @Override
    public void initData() {
        loadUserImages();
    }

    @Override
    public void onClick(View v) {
        if (v == uploadButtonLayout || v == uploadPhoneView){
            showPhotoPicker();
        } else if (v == commitView) {
            // -1 means nothing is checked, which is the state after every load, so commit waits
            // until onPhotoChecked records a choice.
            if (selectedPosition == -1){
                toast("请先选择个人照片");
                return;
            }

            String i = "type";
            // When "type" is true, selectedPath goes into RoomUtils.roomKey and the checked item's
            // getFilePathImage goes into roomSecret before FaceActivity; onPhotoChecked took
            // selectedPath from that same getter, so both normally hold the same path.
            if (getBoolean(i)) {
                RoomUtils.roomKey = selectedPath;
                RoomUtils.roomSecret = pictureAdapter.getItem(selectedPosition).getFilePathImage();
                startActivity(FaceActivity.class);
                finish();
            } else {
                startActivity(CertificationCompleteActivity.class);
                finish();
            }
        }
    }

    private void onPhotoItemClick(RecyclerView recyclerView, View view, int position) {
        // Position 0 is the placeholder that loadUserImages adds ahead of the server's photos, so
        // it acts as the add-photo entry; taps on real photos do nothing here.
        if (position == 0) {
            showPhotoPicker();          
        }
    }

    private void showPhotoPicker() {
        PictureTipsDialog pictureTipsDialog  = new PictureTipsDialog(this,R.style.home_vip_dialog);
        pictureTipsDialog.show();
        // 设置点击监听
        pictureTipsDialog.setListener(new PictureTipsDialog.PictureTipsListener() {
            @Override
            public void onCameraClick() {
                // The camera result arrives later: a file goes to compressAndUpload, and an error
                // message is shown as a toast.
                CameraActivity.start((BaseActivity) getActivity(), new CameraActivity.CameraCallback() {

                    @Override
                    public void onSuccess(File file) {
                        compressAndUpload(file);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        toast(errorMessage);
                    }
                });
                pictureTipsDialog.dismiss();
            }

            // Only the first path in the gallery result is used.
            @Override
            public void onPhotoClick() {
                //从相册选取
                ImageSelectActivity.start((BaseActivity) getActivity(), data -> compressAndUpload(new File(data.get(0))));
                pictureTipsDialog.dismiss();
            }
        });
    }

    private void compressAndUpload(File file) {
        // The bitmap is decoded at a reduced sample size to fit within 1080 by 1920, then saved to
        // the album as a JPEG; the File that save2Album returns is what gets uploaded.
        Bitmap bp = ImageUtils.getBitmap(file);
        bp = ImageUtils.compressBySampleSize(bp,1080,1920); // 尺寸压缩
        uploadPersonImage(ImageUtils.save2Album(bp, Bitmap.CompressFormat.JPEG));
    }

    private void uploadPersonImage(File file) {
        // The upload is tagged "personimg", and the photo is registered through updateVideoImage
        // only after the response supplies its URL.
        EasyHttp.j(this).a(new UpdateImageApi()
                .setFile(file)
                .setEvent("personimg"))
                .s(new HttpCallback<HttpData<UpdateImageApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<UpdateImageApi.Bean> result) {
                          updateVideoImage(result.getData().getUrl());
                    }
                });
    }

    private void updateVideoImage(String filePath) {
        // The adapter is cleared before reloading because loadUserImages appends a fresh
        // placeholder and the full list, which would otherwise duplicate items.
        EasyHttp.j(this).a(new UserVideoImgSetApi()
                .setFilePath(filePath)
                .presetImageType()
                .setPersonalPhotos("0")
                .presetSecurityOn())
                .s(new HttpCallback<HttpData<UserVideoImgGetApi.Bean>>(this){
                    @Override
                    public void J(HttpData<UserVideoImgGetApi.Bean> dataHttpData) {
                        pictureAdapter.clearData();
                        loadUserImages();
                    }
                });
    }

    /**
     * Positions shift on reload, so the selection is reset first to keep a stale index from
     * pointing at a different photo. If the response or its data is null, only the placeholder is
     * added.
     */
    private void loadUserImages() {
        selectedPosition = -1;
        pictureAdapter.setSelectedPosition(-1);
        EasyHttp.j(this).a(new UserVideoImgGetApi()
                .setBeUserId(""+ SpConfigUtils.getUserId())
                .presetImageType()
                .presetSecurityOn()
                .presetListRows()
                .presetPageOne())
                .s(new HttpCallback<HttpData<UserVideoImgGetApi.Bean>>(this){
                    @Override
                    public void J(HttpData<UserVideoImgGetApi.Bean> dataHttpData) {
                        UserVideoImgGetApi.Bean.PhotoData photoData = new UserVideoImgGetApi.Bean.PhotoData();
                        photoData.setId(0);
                        pictureAdapter.addItem(photoData);
                        if (dataHttpData!=null && dataHttpData.getData()!=null){
                            pictureAdapter.addData(dataHttpData.getData().getData());
                        }
                    }
                });
    }

    private void onPhotoChecked(RecyclerView recyclerView, View view, int position) {
        // Tapping the checked photo again changes nothing, so a photo cannot be unchecked.
        // Example: moving from 2 to 3 redraws items 2 and 3, sets selectedPosition to 3 and copies
        // item 3's path into selectedPath.
        if (position != selectedPosition) {
            if (selectedPosition != -1){
                pictureAdapter.notifyItemChanged(selectedPosition);
            }
            pictureAdapter.setSelectedPosition(position);
            pictureAdapter.notifyItemChanged(position);
            selectedPosition = position;
            selectedPath = pictureAdapter.getItem(position).getFilePathImage();
        }
    }
}
