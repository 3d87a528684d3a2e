/*
 * Shows the photo-verification intro screen and, from its next button, opens FaceDetectionActivity
 * and closes itself. initData does not run its own body directly: it builds an AspectJ join point
 * and hands it to PermissionsAspect together with the @Permissions annotation read from initData,
 * so the storage and camera permissions are handled by that aspect.
 */
package com.briretia.wadwzh.ui.activity;

import android.view.View;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.aop.PermissionsAspect;
import app.aop.Permissions;
import app.aop.SingleClick;
import app.ui.callback.FaceActivityLauncher;
import com.briretia.wadwzh.app.AppActivity;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 *    desc   : 拍照认证
 */
public class FaceActivity extends AppActivity {

    /**
     * Built once in the static block and reused by every initData call to create its join point.
     */
    private static final JoinPoint.StaticPart initDataJoinPoint;
    /**
     * Filled by reflection on the first initData call and reused afterwards, so getDeclaredMethod
     * runs only when it is still null.
     */
    private static Annotation initDataAnnotation;

    static {
        Factory factory = new Factory("FaceActivity.java", FaceActivity.class);
        initDataJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "initData",
                "com.briretia.wadwzh.ui.activity.FaceActivity", "", "", "", "void"), 29);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_face;
    }

    @Override
    public void initView() {
        setOnClickListener(R.id.tv_face_next);
    }

    @Permissions({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA"})
    @Override
    public void initData() {
        JoinPoint joinPoint = Factory.makeJP(initDataJoinPoint, this, this);
        try {
            Annotation annotation = initDataAnnotation;
            if (annotation == null) {
                annotation = FaceActivity.class.getDeclaredMethod("initData").getAnnotation(Permissions.class);
                initDataAnnotation = annotation;
            }
            // Any Throwable from the lookup or the aspect is rethrown unchecked, because initData
            // declares no exceptions.
            PermissionsAspect.aspectOf().aroundJoinPoint(new FaceActivityLauncher(new Object[]{this, joinPoint})
                    .linkClosureAndJoinPoint(69648), (Permissions) annotation);
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    public static void noOpAdvice(FaceActivity activity, JoinPoint joinPoint) {
    }



    @SingleClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_face_next) {
            FaceDetectionActivity.start(getContext());
            // Finishing here keeps this screen out of the back stack once detection starts.
            finish();
        }
    }
}
