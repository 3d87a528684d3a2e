/*
 * Shows the current user's album, with preview, multi-select deletion and upload. loadImages
 * fetches the photo list and switches between the hint layout for an empty album and the picture
 * layout. A long press enters delete mode, where taps toggle selection and the right title button
 * sends one delete request per selected id, reloading after the last one is answered. Photos from
 * the add button, the camera or the album all pass through uploadPicture, which compresses the
 * image, saves it as a JPEG, uploads it, registers the returned url through updateVideoImage and
 * then reloads. deleteMode and deleteIds are the state shared between the click handlers and the
 * delete callbacks.
 */
package com.briretia.wadwzh.ui.activity;

import android.util.Log;
import android.graphics.Bitmap;
import android.os.Bundle;
import app.aop.LogAnnotation;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.aop.SingleClick;
import app.ui.dialog.PhotoTipsDialog;
import app.ui.dialog.PictureTipsDialog;

import com.blankj.utilcode.util.ImageUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import com.hjq.base.BaseActivity;
import com.hjq.base.BaseAdapter;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.PhotoDeleteApi;
import com.briretia.wadwzh.http.api.UpdateImageApi;
import com.briretia.wadwzh.http.api.UserVideoImgGetApi;
import com.briretia.wadwzh.http.api.UserVideoImgSetApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.adapter.UserPhontAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册
 */
public class PictureActivity extends AppActivity {

    private RelativeLayout pictureLayout;
    private RecyclerView recyclerView;
    private AppCompatTextView addButton, attestationButton, cardLookButton;
    private LinearLayout hintLayout;
    private AppCompatImageView cardUpButton;

    private UserPhontAdapter adapter;

    private boolean deleteMode = false;//是否是删除模式

    /**
     * Ids still waiting for a delete response; rebuilt on each right title click and shrunk as
     * each delete callback runs.
     */
    private List<String> deleteIds;

    @Override
    public int getLayoutId() {
        return R.layout.activity_picture;
    }

    @Override
    public void initView() {
        pictureLayout = findViewById(R.id.rl_picture);
        recyclerView = findViewById(R.id.rv_picture);
        addButton = findViewById(R.id.tv_picture_add);
        attestationButton = findViewById(R.id.tv_picture_attestation);

        hintLayout = findViewById(R.id.tl_picture_hint);
        cardUpButton = findViewById(R.id.iv_picture_card_up);
        cardLookButton = findViewById(R.id.tv_picture_card_look);
        setOnClickListener(cardUpButton, cardLookButton, cardLookButton, addButton, attestationButton);

        adapter = new UserPhontAdapter(getContext(),false);

        adapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            if (!deleteMode) {
                // Collects the paths of every item so the preview can page through the whole
                // album, starting at the tapped position.
                ArrayList<String> photoList = new ArrayList<>();
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    photoList.add(adapter.getItem(i).getFilePathImage());
                }
                ImagePreviewActivity.start(getContext(),photoList,position);
            } else {
                // In delete mode a tap flips the item's selection, and the whole list is redrawn
                // rather than the single row.
                if (adapter.getItem(position).isSelected()) {
                    adapter.getItem(position).setIsSelected(false);
                } else {
                    adapter.getItem(position).setIsSelected(true);
                }
                adapter.notifyDataSetChanged();
            }


        });
        adapter.setOnItemLongClickListener(new BaseAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(RecyclerView recyclerView, View item, int position) {
                // Mode 2 goes together with deleteMode being true; both are reset, with mode 1,
                // when delete mode ends in onRightClick or deletePicture.
                adapter.setMode(2);
                // The long-pressed item starts selected, so pressing the right title right away
                // deletes it.
                adapter.getItem(position).setIsSelected(true);
                adapter.notifyDataSetChanged();
                deleteMode = true;
                setRightTitle("删除");
                return true;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        setTitle("相册");
        loadImages();
    }

    @Override
    public void onRightClick(View view) {
        // Collects the ids of selected items as strings; for example, if items 5 and 9 are
        // selected, deleteIds becomes ["5", "9"] and two delete requests are sent.
        deleteIds = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).isSelected()) {
                Log.e("删除的ID", adapter.getItem(i).getId() + "");
                deleteIds.add(adapter.getItem(i).getId() + "");
            }
        }
        if (deleteIds.size() > 0) {
            for (int i = 0; i < deleteIds.size(); i++) {
                deletePicture(deleteIds.get(i));
            }
        } else {
            // With nothing selected, the click only leaves delete mode: the title is cleared and
            // the adapter goes back to mode 1.
            setRightTitle("");
            deleteMode = false;
            adapter.setMode(1);
            adapter.notifyDataSetChanged();
        }
    }

    private void deletePicture(String id) {
        EasyHttp.j(this)
                .a(new PhotoDeleteApi().setId(id))
                .s(new HttpCallback<HttpData>(this) {
                    @Override
                    public void J(HttpData data) {
                        if (deleteIds.size() > 0) {
                            // remove(Object) drops the matching string by value, so responses may
                            // arrive in any order; with ["5", "9"], the response for "9" leaves
                            // ["5"].
                            deleteIds.remove(id);
                        }
                        // The reset, toast and reload run once, when the response that empties the
                        // list arrives.
                        if (deleteIds.size() <= 0) {
                            setRightTitle("");
                            deleteMode = false;
                            adapter.setMode(1);
                            adapter.notifyDataSetChanged();
                            toast("删除成功");
                            loadImages();
                        }
                    }
                });
    }


    private void loadImages() {
        // Queries the first page of images for the user id kept in SpConfigUtils.
        EasyHttp.j(this).a(
                new UserVideoImgGetApi()
                        .setBeUserId(SpConfigUtils.getUserId() + "")
                        .presetImageType()
                        .presetSecurityOn()
                        .presetListRows()
                        .presetPageOne())
                .s(new HttpCallback<HttpData<UserVideoImgGetApi.Bean>>(this) {

                    @Override
                    public void J(HttpData<UserVideoImgGetApi.Bean> data) {
                        if (data != null) {
                            // The list sits inside two wrapper levels; an empty list shows the
                            // hint layout and hides the picture layout, otherwise the adapter is
                            // filled.
                            if (data.getData().getData().isEmpty()) {
                                hintLayout.setVisibility(View.VISIBLE);
                                pictureLayout.setVisibility(View.GONE);
                            } else {
                                hintLayout.setVisibility(View.GONE);
                                pictureLayout.setVisibility(View.VISIBLE);
                                adapter.setData(data.getData().getData());
                            }
                        }
                    }
                });
    }


    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == cardUpButton) {
            PictureTipsDialog dialog = new PictureTipsDialog(PictureActivity.this, R.style.home_vip_dialog);
            dialog.show();
            dialog.setListener(new PictureTipsHandler(this, dialog));

        } else if (view == cardLookButton) {

            new PhotoTipsDialog(PictureActivity.this, R.style.home_vip_dialog).show();

        } else if (view == addButton) {
            // Only the first selected path is uploaded; see onPicturesSelected.
            ImageSelectActivity.start((BaseActivity) getActivity(), data -> onPicturesSelected(data));

        } else if (view == attestationButton) {
            // Users with auth set go to photo selection; others are sent to the certification
            // instructions first.
            if (SpConfigUtils.isAuth()) {
                SelectPhotoActivity.start(getContext(),false);
            } else {
                startActivity(CertificationInstructionsActivity.class);
            }
        }
    }

    // Takes a photo or picks one from the album, then uploads it
    private static final class PictureTipsHandler implements PictureTipsDialog.PictureTipsListener {

        /**
         * The activity reference lets this static nested class call the activity's private
         * uploadPicture, and the dialog reference lets it dismiss the dialog after a choice.
         */
        private final PictureActivity activity;
        private final PictureTipsDialog dialog;

        PictureTipsHandler(PictureActivity act, PictureTipsDialog dlg) {
            activity = act;
            dialog = dlg;
        }

        private void uploadFirst(List<String> paths) {
            // Only the first path is used, so the list must hold at least one path, since get(0)
            // on an empty list throws.
            File file = new File(paths.get(0));
            activity.uploadPicture(file);
        }

        @Override
        public void onCameraClick() {

            // A captured file goes straight to uploadPicture; an error message is shown as a toast
            // instead.
            CameraActivity.start((BaseActivity) activity.getActivity(), new CameraActivity.CameraCallback() {
                @Override
                public void onSuccess(File file) {
                    activity.uploadPicture(file);
                }

                @Override
                public void onError(String message) {
                    activity.toast(message);
                }
            });
            // The dialog is dismissed right after the camera starts, without waiting for its
            // result.
            dialog.dismiss();
        }

        @Override
        public void onPhotoClick() {
            ImageSelectActivity.start((BaseActivity) activity.getActivity(), data -> uploadFirst(data));
            dialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Uploads only the first selected image, so the list must not be empty.
     */
    public void onPicturesSelected(List<String> list) {
        File file = new File(list.get(0));
        uploadPicture(file);
    }

    private void uploadPicture(File file) {
        // file is reassigned, so the upload sends the JPEG file returned by ImageUtils.save2Album, not the file
        // passed in.
        Bitmap bitmap = ImageUtils.compressBySampleSize(ImageUtils.getBitmap(file), 1080, 1920);
        file = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);

        // Sends the saved JPEG with event "header"; the url in the response is then passed to
        // updateVideoImage, so an image shows in the album only after both requests complete.
        EasyHttp.j(this)
                .a(new UpdateImageApi()
                        .setFile(file)
                        .setEvent("header"))
                .s(new HttpCallback<HttpData<UpdateImageApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<UpdateImageApi.Bean> data) {
                        updateVideoImage(data.getData().getUrl());
                    }
                });
    }

    /**
     * Registers the uploaded url with the same presetImageType and presetSecurityOn calls that
     * loadImages uses in its query, then reloads so the new photo appears in the list.
     */
    private void updateVideoImage(String url) {
        EasyHttp.j(this).a(
                new UserVideoImgSetApi()
                        .setFilePath(url)
                        .presetImageType()
                        .setPersonalPhotos("0")
                        .presetSecurityOn())
                .s(new HttpCallback<HttpData<UserVideoImgGetApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<UserVideoImgGetApi.Bean> data) {
                        loadImages();
                    }
                });
    }
}
