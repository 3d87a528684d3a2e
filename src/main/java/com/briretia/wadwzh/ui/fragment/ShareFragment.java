/*
 * Shows one of two share images, chosen by a "Type" argument. Type "1" shows the code image and
 * fetches the invite link, which goes to ShareActivity and is drawn as a bitmap into the second
 * view. Type "2" shows the link image and hides that view. newInstance runs through LogAspect with
 * a join point built once in the static block, and createWithType builds the fragment with the
 * argument.
 */
package com.briretia.wadwzh.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import b.a.b.b.c_2;
import com.blankj.utilcode.util.SizeUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.aop.LogAnnotation;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppFragment;
import com.briretia.wadwzh.http.api.ShareApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.activity.ShareActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.ui.listener.ShareTask;
import com.briretia.wadwzh.aop.LogAspect;

/**
 * desc   : 图片展示
 */
public class ShareFragment extends AppFragment<ShareActivity> {

    /**
     * Describes newInstance's execution for LogAspect; built once when the class loads and reused
     * by every newInstance call.
     */
    private static final JoinPoint.StaticPart newInstanceJoinPoint;

    static {
        Factory factory = new Factory("ShareFragment.java", ShareFragment.class);
        newInstanceJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "newInstance",
                "com.briretia.wadwzh.ui.fragment.ShareFragment", "java.lang.String",
                "type", "", "com.briretia.wadwzh.ui.fragment.ShareFragment"), 31);
    }

    private AppCompatImageView imageView;
    private AppCompatImageView qrCodeView;


    @LogAnnotation
    public static ShareFragment newInstance(String type) {
        // A join point carrying the type argument goes, with the type, into a ShareTask passed to
        // LogAspect.aroundJoinPoint. The result is cast to ShareFragment, and any Throwable from
        // the call is rethrown as a RuntimeException.
        JoinPoint joinPoint = Factory.makeJP(newInstanceJoinPoint, null, null, type);
        try {
            return (ShareFragment) LogAspect.aspectOf().aroundJoinPoint(new ShareTask(new Object[]{type, joinPoint})
                    .linkClosureAndJoinPoint(65536), null);
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    public static ShareFragment createWithType(String type, JoinPoint joinPoint) {
        ShareFragment fragment = new ShareFragment();
        Bundle bundle = new Bundle();
        // initData reads this key back, so the two names must match exactly.
        bundle.putString("Type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share;
    }

    @Override
    public void initView() {
        imageView = findViewById(R.id.iv_stare_image);
        qrCodeView = findViewById(R.id.iv_stare_qr_code);
    }

    @Override
    public void initData() {
        // Switching on a null string throws NullPointerException, so the Type argument must be
        // set. Any value other than "1" or "2" leaves both views as the layout defines them.
        switch(getString("Type")){
            case "1":
                loadQrCode();
                imageView.setImageResource(R.mipmap.share_code_ic);
                qrCodeView.setVisibility(View.VISIBLE);
                break;
            case "2":
                qrCodeView.setVisibility(View.GONE);
                imageView.setImageResource(R.mipmap.share_url_ic);
                break;
        }
    }
    private void loadQrCode(){
        EasyHttp.j(this)
                .a(new ShareApi())
                .s(new HttpCallback<HttpData<ShareApi.Bean>>(this){
                    @Override
                    public void J(HttpData<ShareApi.Bean> resultData) {
                        // The invite URL goes to ShareActivity first. The bitmap c_2.d makes from
                        // the same URL, at 100dp converted to pixels, is then posted to the view
                        // as a later message.
                        getAttachActivity().setShareUrl(resultData.getData().getInviteUrl());
                        postDelayed(() -> {
                            Bitmap bitmap = c_2.d(resultData.getData().getInviteUrl(),SizeUtils.dp2px(100f));
                            qrCodeView.setImageBitmap(bitmap);
                        }, 0);
                    }
                });
    }
}
