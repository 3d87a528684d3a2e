/*
 * Lets a user edit a voice room's notice and send it to the server. The public start builds a join
 * point and hands it, wrapped in a VoiceRoomNoticeLauncher, to LogAspect. startWithNetCheck goes
 * through performWithContext, which checks connectivity and only then calls the private start that
 * builds the Intent carrying "id" and "notice". initView fills the editor from the "notice" value,
 * and the right-hand action rejects an empty text before updateNotice sends it with the room id.
 * The static join point and the two cached annotations are shared by all calls and set up once by
 * the static block.
 */
package com.briretia.wadwzh.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jeremyliao.liveeventbus.LiveEventBus;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.view.RegexEditText;
import com.briretia.wadwzh.R;
import app.aop.CheckNetAnnotation;
import com.briretia.wadwzh.aop.CheckNetAspect;
import app.aop.LogAnnotation;
import com.briretia.wadwzh.aop.LogAspect;
import com.briretia.wadwzh.app.AppActivity;
import app.ui.callback.VoiceRoomNoticeLauncher;
import com.briretia.wadwzh.http.api.VoiceRoomManageApi;
import com.briretia.wadwzh.http.model.HttpData;
import app.db.AppHolder;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

//房间公告页面
public class VoiceRoomNoticeActivity extends AppActivity {

    private RegexEditText noticeText;

    /**
     * Built once by ajc$preClinit from the static block; it describes the public start method so
     * each call can make a JoinPoint with its own arguments.
     */
    private static JoinPoint.StaticPart joinPointStart = null;
    /**
     * Filled on first use by reflection so getDeclaredMethod runs only once; this
     * CheckNetAnnotation instance is what the network-check path receives.
     */
    private static Annotation startAnnotation;
    private static Annotation startLogAnnotation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_room_notice;
    }

    @Override
    public void initView() {
        noticeText = findViewById(R.id.et_room_notic_conent);
        // Pre-fills the editor with the notice the caller passed, under the same "notice" key the
        // private start writes into the Intent.
        noticeText.setText(getString("notice"));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRightClick(View view) {
        // Only a zero-length notice is rejected; text made only of spaces is not empty and is sent
        // as it is.
        if(noticeText.getText().toString().isEmpty()){
            toast("公告不能为空");
        }else{
            updateNotice();
        }
    }

    private void updateNotice() {
        // The request carries only the room id and the new notice; no other room field is set on
        // this VoiceRoomManageApi.
        VoiceRoomManageApi api = new VoiceRoomManageApi()
                .setRoomId(getString("id"))
                .setRoomNotice(noticeText.getText().toString());
        EasyHttp.j(this)
                .a(api)
                .s(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void J(HttpData<String> data) {
                        // A null response leaves the page open. Otherwise the server's message is
                        // shown, the value 2 is posted on the UpdataRoomInfo LiveEventBus key for
                        // its observers, and the page closes.
                        if(data!=null){
                            toast(data.getMessage());
                            LiveEventBus.get("UpdataRoomInfo").post(2);
                            finish();
                        }
                    }
                });
    }

    private static void ajc$preClinit(){
        Factory factory = new Factory("VoiceRoomNoticeActivity.java",VoiceRoomNoticeActivity.class);
        joinPointStart = factory.makeSJP("method-execution",factory.makeMethodSig("9", "start", "com.briretia.wadwzh.ui.activity.VoiceRoomNoticeActivity",
                "android.content.Context:java.lang.String:java.lang.String", "context:id:notice", "", "void"), 31);
    }

    @CheckNetAnnotation
    @LogAnnotation
    public static void start(Context context, String id, String notice){
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStart,null,null,new Object[]{context,id,notice});
            LogAspect aspect = LogAspect.aspectOf();
            // The launcher is built from the three arguments plus this join point, and it is the
            // object LogAspect.aroundJoinPoint receives.
            ProceedingJoinPoint methodJoinPoint = new VoiceRoomNoticeLauncher(new Object[]{context,id,notice,joinPoint}).linkClosureAndJoinPoint(65536);
            if(startLogAnnotation==null){
                startLogAnnotation = VoiceRoomNoticeActivity.class.getDeclaredMethod("start",
                        Context.class,String.class,String.class).getAnnotation(LogAnnotation.class);
            }
            aspect.aroundJoinPoint(methodJoinPoint,(LogAnnotation) startLogAnnotation);
        } catch (Throwable throwable) {
            // rethrow lets any checked Throwable from reflection or the aspect leave start without
            // a throws clause.
            throw rethrow(throwable);
        }
    }

    public static final void startWithNetCheck(Context context,String id, String notice,JoinPoint joinPoint){
        try {
            CheckNetAspect aspect = CheckNetAspect.aspectOf();
            ProceedingJoinPoint methodJoinPoint = (ProceedingJoinPoint) joinPoint;
            if(startAnnotation==null){
                startAnnotation = VoiceRoomNoticeActivity.class.getDeclaredMethod("start",
                        Context.class,String.class,String.class).getAnnotation(CheckNetAnnotation.class);
            }
            performWithContext(context,id,notice,joinPoint,aspect,methodJoinPoint,(CheckNetAnnotation) startAnnotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static final void performWithContext(Context context,String id, String notice,JoinPoint m_joinPoint,CheckNetAspect checkNetAspect,ProceedingJoinPoint methodJoinPoint,CheckNetAnnotation checkNetAnnotation){
        Application application = AppHolder.getInstance().getApplication();
        // A null Application or ConnectivityManager skips the check and the launch goes ahead;
        // only a missing or disconnected active network stops it, with a toast.
        if(application!=null){
            ConnectivityManager manager = ContextCompat.getSystemService(application,ConnectivityManager.class);
            if (manager!=null){
                NetworkInfo info = manager.getActiveNetworkInfo();
                if(info==null||!info.isConnected()){
                    ToastUtils.show(R.string.common_network_hint);
                    return;
                }
            }
        }
        start(context,id,notice,methodJoinPoint);
    }

    private static final void start(Context context,String id, String notice,JoinPoint m_joinPoint){
        Intent intent = new Intent(context,VoiceRoomNoticeActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("notice",notice);
        // Starting an activity from a non-Activity context such as the Application needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The unchecked cast to the inferred type T lets a checked exception be thrown undeclared; the
     * method never returns, and its RuntimeException return type only lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Static initializers run in text order, so this block must stay after the join point
        // field's = null initializer or the value set here would be wiped.
        ajc$preClinit();
    }
}
