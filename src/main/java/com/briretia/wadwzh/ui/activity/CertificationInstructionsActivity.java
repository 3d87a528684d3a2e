package com.briretia.wadwzh.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.UpdateImageApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.other.UserCache;
import com.hjq.base.BaseActivity;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.io.File;

import app.imageload.ImageLoader;
import app.ui.dialog.PictureTipsDialog;

/**
 *    desc   : 实名认证说明：上传身份证照片（供人脸比对），然后选择个人照片
 */
public class CertificationInstructionsActivity extends AppActivity {

    private ImageView idCardView;
    private TextView nextView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_certification_instructions;
    }

    @Override
    public void initView() {
        idCardView = findViewById(R.id.certification_id_card_iv);
        nextView = findViewById(R.id.certification_next_tv);
        setOnClickListener(idCardView, nextView);
    }

    @Override
    public void initData() {
        UserCache.idCardImageUrl = "";
    }

    @Override
    public void onClick(View view) {
        if (view == idCardView) {
            PictureTipsDialog dialog = new PictureTipsDialog(this, R.style.home_vip_dialog);
            dialog.show();
            dialog.setListener(new PictureTipsDialog.PictureTipsListener() {
                @Override
                public void onCameraClick() {
                    CameraActivity.start((BaseActivity) getActivity(), new CameraActivity.CameraCallback() {
                        @Override
                        public void onSuccess(File file) {
                            uploadIdCard(file);
                        }

                        @Override
                        public void onError(String details) {
                            toast(details);
                        }
                    });
                    dialog.dismiss();
                }

                @Override
                public void onPhotoClick() {
                    ImageSelectActivity.start((BaseActivity) getActivity(), data -> uploadIdCard(new File(data.get(0))));
                    dialog.dismiss();
                }
            });
        } else if (view == nextView) {
            if (UserCache.idCardImageUrl == null || UserCache.idCardImageUrl.isEmpty()) {
                toast("请先上传身份证照片");
                return;
            }
            SelectPhotoActivity.start(this, true);
            finish();
        }
    }

    private void uploadIdCard(File file) {
        EasyHttp.j(this).a(new UpdateImageApi()
                .setFile(file)
                .setEvent("verify"))
                .s(new HttpCallback<HttpData<UpdateImageApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<UpdateImageApi.Bean> result) {
                        UserCache.idCardImageUrl = result.getData().getFullurl();
                        ImageLoader.with(getContext()).load(UserCache.idCardImageUrl).into(idCardView);
                    }
                });
    }
}
