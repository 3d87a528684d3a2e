/*
 * Runs the front-camera face check for certification. After the first layout, it squares the round
 * preview and starts the camera. It keeps the newest preview frame, and when the camera button is
 * pressed it turns that frame into a JPEG file. That file passes through a chain of asynchronous
 * requests: upload to the server, face detection on the returned URL, comparison with the ID card
 * image URL from UserCache, and saving of the selfie URL, after which the completion screen opens.
 * The detection and comparison requests use the access token fetched in initData. A seek bar added
 * on the first preview sets the corner radius of both the preview and its border.
 */
package com.briretia.wadwzh.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;

import com.briretia.wadwzh.R;
import app.aop.LogAnnotation;
import app.aop.SingleClick;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.camera.CameraCallback;
import com.briretia.wadwzh.camera.CameraHelper;
import com.briretia.wadwzh.camera.RoundBorderView;
import com.briretia.wadwzh.camera.RoundTextureView;
import com.briretia.wadwzh.http.api.BaiduTokenApi;
import com.briretia.wadwzh.http.api.FaceConTrastApi;
import com.briretia.wadwzh.http.api.FaceDetectionApi;
import com.briretia.wadwzh.http.api.UpdateImageApi;
import com.briretia.wadwzh.http.api.UserVideoImgGetApi;
import com.briretia.wadwzh.http.api.UserVideoImgSetApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.other.UserCache;
import com.briretia.wadwzh.widget.CustomButton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.ui.callback.FaceDetectionLauncher;
import com.briretia.wadwzh.aop.LogAspect;

/**
 *    desc   : 人脸识别
 */
public class FaceDetectionActivity extends AppActivity implements ViewTreeObserver.OnGlobalLayoutListener, CameraCallback, SeekBar.OnSeekBarChangeListener {

    /**
     * Built once in the static block and reused by each start call to make its join point.
     */
    private static final JoinPoint.StaticPart startJoinPoint;

    static {
        Factory factory = new Factory("FaceDetectionActivity.java", FaceDetectionActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start",
                "com.briretia.wadwzh.ui.activity.FaceDetectionActivity", "android.content.Context",
                "context", "", "void"), 407);
    }

    /**
     * Passed to CameraHelper as the specific camera id. Frames from this camera are rotated 270
     * degrees in onClick before upload.
     */
    private static final int FACE_MODE = Camera.CameraInfo.CAMERA_FACING_FRONT;

    /** 提示控件 */
    private AppCompatTextView hintView;
    /** 预览控件 */
    private RoundTextureView previewView;
    /** 摄像头帮助类 */
    private CameraHelper cameraHelper;

    private CustomButton cameraButton;
    /**
     * Read from the camera parameters in onPreviewStarted and used there to fit the preview height
     * to the camera's aspect ratio.
     */
    private Camera.Size previewSize;
    //进度条控件
    private SeekBar seekBar;
    //圆形边框
    private RoundBorderView borderView;

    /**
     * Set asynchronously by fetchBaiduToken. detectFace and compareFace send whatever value this
     * field holds when they run.
     */
    private String accessToken;  //百度面部识别token


    @Override
    public int getLayoutId() {
        return R.layout.activity_face_detection;
    }

    @Override
    public void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // startCamera reads the display rotation only once, so locking the orientation keeps that
        // value matching the screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        hintView = findViewById(R.id.tv_face_detection_hint);
        previewView = findViewById(R.id.rtv_face_detection_preview);
        cameraButton = findViewById(R.id.cb_face_detection_camera);
        // This 150dp radius applies only until the seek bar added in onPreviewStarted sets a
        // radius derived from the view size.
        previewView.setRadius(SizeUtils.dp2px(150.0f));
        // 监听控件大小有没有发生变化
        previewView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // Clicks are routed to onClick, which matches the view by reference against cameraButton.
        setOnClickListener(cameraButton);
    }

    @Override
    public void initData() {
        // 获取百度面部识别token
        fetchBaiduToken();
    }



    public void fetchBaiduToken() {
        // The J override only stores the token; this method fires no other step.
        com.hjq.http.EasyHttp.j(this)
                .a(new BaiduTokenApi().withClientCredentials())
                .s(new com.hjq.http.listener.HttpCallback<BaiduTokenApi.Bean>(this) {
                    @Override
                    public void J(BaiduTokenApi.Bean result) {
                        accessToken = result.getAccessToken();
                    }
                });
    }

    /**
     * 启动照相
     */
    public void startCamera() {
        // The preview size comes from the layout params that onGlobalLayout has just squared, so
        // this must run after that resizing; onGlobalLayout calls it as its last step. This
        // activity is registered as the listener for the camera events.
        cameraHelper = new CameraHelper.Builder()
                .setCameraListener(this)
                .setSpecificCameraId(FACE_MODE)
                .setPreviewView(previewView)
                .setPreviewViewSize(new Point(previewView.getLayoutParams().width, previewView.getLayoutParams().height))
                .setRotation(getWindowManager().getDefaultDisplay().getRotation())
                .build();
        cameraHelper.start();
    }

    @Override
    public void onPreviewStarted(Camera camera, int cameraId, int displayOrientation, boolean mirror) {

        // The layout work below is posted with runOnUiThread, so it runs on the UI thread
        // whichever thread delivers this callback.
        previewSize = camera.getParameters().getPreviewSize();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 调整 PreviewView 的高度
                ViewGroup.LayoutParams layoutParams = previewView.getLayoutParams();
                // Example: with width 810, a 640x480 preview and orientation 90, the else branch
                // gives height 810*640/480 = 1080; at orientation 0 or 180 the first branch would
                // give 810*480/640 = 607.
                if (displayOrientation % 180 == 0) {
                    layoutParams.height = layoutParams.width * previewSize.height / previewSize.width;
                } else {
                    layoutParams.height = layoutParams.width * previewSize.width / previewSize.height;
                }
                previewView.setLayoutParams(layoutParams);
                //创建进度条控件
                if( seekBar != null){
                    // Later preview starts, for example after onResume, only resize the preview
                    // and do not add a second border or seek bar.
                    return;
                }
                borderView = new RoundBorderView(getContext());
                (( FrameLayout) previewView.getParent()).addView(borderView,previewView.getLayoutParams());
                seekBar = new SeekBar(getContext());
                seekBar.setOnSeekBarChangeListener( FaceDetectionActivity.this);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics( displayMetrics);
                // The bar spans the full screen width and a quarter of the screen height, pinned
                // to the bottom of the preview's parent.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( displayMetrics.widthPixels, displayMetrics.heightPixels/4);
                params.gravity = Gravity.BOTTOM;
                seekBar.setLayoutParams(params);
                (( FrameLayout) previewView.getParent()).addView(seekBar);

                // Posted so the change runs after the bar is attached. Moving the progress to the
                // maximum triggers onProgressChanged, which gives the largest radius of half the
                // shorter side.
                seekBar.post( () -> updateProgress());
            }
            private void updateProgress() {
                seekBar.setProgress( seekBar.getMax());
            }
        });
    }

    @Override
    public void onSizeChanged(int width, int height) {

    }

    @Override
    public void onCameraClosed() {

    }


    @Override
    public void onError(Exception e) {
        // Camera errors are only printed; the user gets no message and no retry happens.
        e.printStackTrace();
    }

    @Override
    public void onPause() {
        // 关闭摄像头
        if (cameraHelper != null) {
            // Stopping on pause and starting on resume both skip until onGlobalLayout has created
            // the helper.
            cameraHelper.stop();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 启动摄像头
        if (cameraHelper != null) {
            cameraHelper.start();
        }
    }



    @Override
    public void onDestroy() {
        if (cameraHelper != null) {
            cameraHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public void onGlobalLayout() {
        // 移除监听，避免重复的回调
        previewView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // 调整预览控件的大小
        ViewGroup.LayoutParams layoutParams = previewView.getLayoutParams();
        // Example: a 1080x1920 view gives min 1080, then 1080*3/4 = 810, so the preview becomes
        // 810x810.
        layoutParams.width = Math.min(previewView.getWidth(), previewView.getHeight());
        layoutParams.width = layoutParams.width * 3 / 4;
        layoutParams.height = layoutParams.width;
        previewView.setLayoutParams(layoutParams);

        // Removing the listener above keeps this resize from running again when the new params
        // trigger another layout pass.
        previewView.turnRound();
        // 启动预览
        startCamera();
    }

    /**
     * Overwritten on every frame by onPreviewFrame, so onClick always works on the most recent
     * frame.
     */
    private byte[] previewData;      //实时预览数据
    private Camera camera;           //当前摄像头
    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == cameraButton) {
            // 尚未收到预览数据时不处理
            if (camera == null) {
                return;
            }
            //实时预览截取
            int w = camera.getParameters().getPreviewSize().width;
            // The frame size is read again from the current parameters rather than from
            // previewSize.
            int h = camera.getParameters().getPreviewSize().height;
            // Any exception in the conversion, compression or saving steps falls to the catch
            // block, which prints it and shows a retry toast.
            try {
                //获取YuvImage
                YuvImage yuvimage = new YuvImage(previewData, ImageFormat.NV21, w, h, null);
                //输出流
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                //压缩写入
                yuvimage.compressToJpeg(new Rect(0,0,w,h), 100, stream);
                //获取图片bitmap
                Bitmap bitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.toByteArray().length);
                //旋转270
                Matrix matrix = new Matrix();
                // Rotating a w x h frame by 270 degrees yields an h x w bitmap, for example
                // 640x480 becomes 480x640.
                matrix.setRotate(270);
                bitmap = Bitmap.createBitmap(bitmap,0,0,w,h,matrix,true);

                // The image is re-encoded at quality 60 and decoded again, then downsampled to fit
                // within 1920x1080 before it is saved to the album as JPEG.
                byte[] bytes = ImageUtils.compressByQuality(bitmap, 60);
                bitmap = ImageUtils.bytes2Bitmap(bytes);
                bitmap = ImageUtils.compressBySampleSize(bitmap, 1920, 1080);

                // 发送给服务器
                uploadImage(ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG));
            } catch (Exception e) {
                e.printStackTrace();
                toast( "\u62cd\u7167\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
            }
        }
    }

    /**
     * 有临时数据回调
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Keeps the latest frame and camera for onClick; nothing is copied here.
        previewData = data;
        this.camera = camera;
    }

    /**
     * 上传人脸照片到服务器
     */
    private void uploadImage(File faceFile) {
        com.hjq.http.EasyHttp.j(this)
                .a(new UpdateImageApi()
                        .setFile(faceFile)
                        .setEvent("verify"))
                .s(new com.hjq.http.listener.HttpCallback<HttpData<UpdateImageApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<UpdateImageApi.Bean> result) {
                        // The full URL returned by the upload is what the face detection and
                        // comparison requests send, not the file bytes.
                        detectFace(result.getData().getFullurl());
                    }
                });
    }

    // 检测面部
    public void detectFace(String imageUrl) {

        Map<String, String> paramsTmp = new HashMap<>();
        // The body is a JSON array holding one object with an image URL and type URL.
        paramsTmp.put("image", imageUrl);
        paramsTmp.put("image_type", "URL");

        List<Map<String, String>> paramsList = new ArrayList<>();

        paramsList.add(paramsTmp);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String jsonString = gson.toJson(paramsList);  //json string
        // The JSON content type is set on the shared EasyConfig before the request, and the q1
        // override removes it again so it does not remain on the shared config.
        com.hjq.http.EasyConfig.f().a("Content-Type", "application/json");

        com.hjq.http.EasyHttp.j(this)
                .a(new FaceDetectionApi().setAccessToken(accessToken))
                .y(new com.hjq.http.body.JsonBody(jsonString))
                .s(new com.hjq.http.listener.HttpCallback<FaceDetectionApi.Bean>(this) {
                    @Override
                    public void J(FaceDetectionApi.Bean result) {
                        if(result.getErrorCode() == 0){
                            // Only the first face in the list is checked. A probability above 0.3
                            // moves on to comparison.
                            if(result.getResult().getFaceList().get(0).getFaceProbability() > 0.3){  //检测成功
                                compareFace( imageUrl);
                            } else {
                                toast( "\u672a\u68c0\u6d4b\u5230\u6709\u6548\u4eba\u8138");
                            }
                        }else{
                            // A nonzero error code shows the server's message, and the chain stops
                            // here.
                            toast( result.getErrorMsg());
                        }
                    }

                    @Override
                    public void q1(Call call) {
                        super.q1(call);
                        // 移除手动添加的 Content-Type 请求头
                        com.hjq.http.EasyConfig.f().p("Content-Type");
                    }
                });
    }


    // 自拍与证件照对比
    public void compareFace(String imageUrl) {

        List<Map<String, String>> paramsList = new ArrayList<>();
        Map<String, String> paramsTemp = new HashMap<>();
        paramsTemp.put("image", imageUrl);
        paramsTemp.put("image_type", "URL");

        // The selfie comes first and the ID card image URL from UserCache second, each with type
        // URL.
        paramsList.add(paramsTemp);
        paramsTemp = new HashMap<>();
        paramsTemp.put("image", UserCache.idCardImageUrl);
        paramsTemp.put("image_type", "URL");
        paramsList.add(paramsTemp);

        com.google.gson.Gson gson = new com.google.gson.Gson();
        String jsonString = gson.toJson(paramsList);  //json string
        com.hjq.http.EasyConfig.f().a("Content-Type", "application/json");

        com.hjq.http.EasyHttp.j(this)
                .a(new FaceConTrastApi().setAccessToken(accessToken))
                .y(new com.hjq.http.body.JsonBody(jsonString))
                .s(new com.hjq.http.listener.HttpCallback<FaceConTrastApi.Bean>(this) {
                    @Override
                    public void J(FaceConTrastApi.Bean result) {
                        if(result.getErrorCode() == 0){
                            // A score above 80 passes; 80 or below shows a failure toast, and
                            // nothing is saved.
                            if(result.getResult().getScore() > 80){  //检测成功
                                saveUserVideoImg( imageUrl);
                            } else {
                                toast( "\u8ba4\u8bc1\u672a\u901a\u8fc7");
                            }
                        }else{
                            // Error code 222304 gets its own fixed message; every other code shows
                            // the server's message.
                            if( result.getErrorCode() == 222304){
                                toast( "\u56fe\u7247\u8fc7\u5927");
                            } else {
                                toast( result.getErrorMsg());
                            }
                        }
                    }

                    @Override
                    public void q1(Call call) {
                        super.q1(call);
                        // 移除手动添加的 Content-Type 请求头
                        com.hjq.http.EasyConfig.f().p("Content-Type");
                    }
                });
    }

    /**
     * 保存用户认证视频
     */
    private void saveUserVideoImg(String imageUrl) {
        // Saves the selfie URL with personal photos set to "1", plus the image type and security
        // presets from the builder.
        com.hjq.http.EasyHttp.j(this).a(new UserVideoImgSetApi()
                        .setFilePath(imageUrl)
                        .presetImageType()
                        .setPersonalPhotos("1")
                        .presetSecurityOn())
                .s(new com.hjq.http.listener.HttpCallback<HttpData<UserVideoImgGetApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<UserVideoImgGetApi.Bean> bean) {
                        // Reached only after upload, detection and comparison have all passed;
                        // finishing removes the camera screen from the back stack.
                        startActivity( CertificationCompleteActivity.class);
                        finish();
                    }
                });
    }

    /**
     * 启动人脸识别
     */
    @LogAnnotation
    public static void start( Context context) {
        // The context is bound as the join point argument and passed with the join point into
        // LogAspect's around advice; any Throwable is rethrown unchecked.
        JoinPoint joinPoint = Factory.makeJP(startJoinPoint, null, null, context);
        try {
            LogAspect.aspectOf().aroundJoinPoint(new FaceDetectionLauncher(new Object[]{context, joinPoint})
                    .linkClosureAndJoinPoint(65536), null);
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    public static void launch(Context context, JoinPoint joinPoint) {
        Intent intent = new Intent( context, FaceDetectionActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
        // not an Activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /*
     *  显示头像动态圆角效果
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Radius is the shorter side times progress, halved, over max. Example: side 810, progress
        // 50 of 100 gives 810*50/2/100 = 202; at full progress it is 405, a full circle. The
        // border gets the same treatment.
        previewView.setRadius( Math.min( previewView.getWidth(), previewView.getHeight()) * progress / 2 / seekBar.getMax());
        previewView.turnRound();
        borderView.setRadius( Math.min(borderView.getWidth(), borderView.getHeight()) * progress / 2 / seekBar.getMax());
        borderView.turnRound();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
