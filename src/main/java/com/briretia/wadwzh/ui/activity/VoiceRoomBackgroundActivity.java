/*
 * Lets a voice room's background be picked from a server list or replaced by an uploaded image.
 * loadBackgroundList fills the adapter and flags the entry whose URL equals the background_url
 * extra. Tapping an entry sends that entry's URL through VoiceRoomManageApi with the room id
 * extra. The right-hand button, once storage read permission is granted, opens
 * ImageSelectActivity, uploads the first chosen file and submits the returned URL the same way,
 * and a successful submit posts 1 under "UpdataRoomInfo" and finishes the activity. The static
 * start builds a join point and hands the launch to LogAspect, and startChecked wraps the
 * Intent-building body in CheckNetAspect.
 */
package com.briretia.wadwzh.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.aop.CheckNetAnnotation;
import app.aop.LogAnnotation;
import app.common.ClipboardUtils;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.UpdateImageApi;
import com.briretia.wadwzh.http.api.VoiceRoomBackgroundApi;
import com.briretia.wadwzh.http.api.VoiceRoomManageApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.adapter.VoiceRoomBackgroundAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.ui.callback.VoiceRoomBackgroundLauncher;
import com.briretia.wadwzh.aop.LogAspect;
import com.briretia.wadwzh.aop.CheckNetAspect;
import org.aspectj.runtime.internal.AroundClosure;

/**
 *    desc   : 语聊房间背景设置界面
 */
public class VoiceRoomBackgroundActivity extends AppActivity {

    /**
     * Static signature of start, built once in the static block and reused by every start call to
     * make a join point holding that call's actual arguments.
     */
    private static final JoinPoint.StaticPart startJoinPoint;

    static {
        Factory factory = new Factory("VoiceRoomBackgroundActivity.java", VoiceRoomBackgroundActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start",
                "com.briretia.wadwzh.ui.activity.VoiceRoomBackgroundActivity", "android.content.Context:java.lang.String:java.lang.String",
                "context:id:backgroundUrl", "", "void"), 196);
    }

    /**
     * Key shared by startChecked, which stores the launch URL under it, and loadBackgroundList,
     * which reads it back to find the current background.
     */
    private static String BACKGROUND_URL_KEY= "background_url";
    private RecyclerView recyclerView;
    private VoiceRoomBackgroundAdapter adapter;
    /**
     * Position of the entry flagged as selected; it stays 0 when no entry matches the launch URL,
     * so a later tap on position 3 flags item 3 and then unflags item 0.
     */
    private int selectedIndex = 0;
    /**
     * Last URL returned by an upload, handed straight to submitBackground.
     */
    private String backgroundUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_room_background;
    }

    @Override
    public void initView() {
        adapter = new VoiceRoomBackgroundAdapter(this);
        adapter.setOnItemClickListener(this::onItemClick);
        recyclerView = findViewById(R.id.rv_room_background_list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadBackgroundList();
    }

    @Override
    public void onRightClick(View view) {
            // Without the grant, the permission is requested under code 100 and the method
            // returns, so the picker is opened from onRequestPermissionsResult instead of here.
            String permission = "android.permission.READ_EXTERNAL_STORAGE";
            if (!com.hjq.permissions.XXPermissions.isGranted(this, permission)) {
                androidx.core.app.ActivityCompat
                        .requestPermissions(this, new String[]{permission}, 100);

                return;
            }
        ImageSelectActivity.start(this, this::uploadFirstChosen);

    }

    /**
     * Only the first picked path is uploaded; the list must hold at least one entry, since get(0)
     * throws on an empty list.
     */
    public void uploadFirstChosen(List<String> list) {
        uploadCover(new File(list.get(0)),false);
    }

    /**
     * Same upload as uploadFirstChosen, used as the picker callback after a permission grant.
     */
    public void uploadFirstPicked(List<String> list) {
        uploadCover(new File(list.get(0)),false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each result for request 100 is checked: a grant opens the picker with uploadFirstPicked,
        // a denial shows a toast asking for the permission, and an empty results array does
        // neither.
        if (requestCode == 100) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    ImageSelectActivity.start(this, this::uploadFirstPicked);
                } else {
                    toast("请同意权限");
                }
            }
        }
    }

    private void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        setBackgroundAt(position);
    }

    /**
     * Sends the tapped entry's URL for the room id extra; the "" + concatenation turns a null URL
     * into the text "null".
     */
    private void setBackgroundAt(final int position) {
        com.hjq.http.EasyHttp.j(this).a(new VoiceRoomManageApi()
                .setRoomId(getString("id"))
                .setRoomBackgroundUrl("" + adapter.getItem(position).getBackgroundImageUpload()))
                .s(new com.hjq.http.listener.HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void J(HttpData<String> data) {
                        if (data != null){
                            // Flags the tapped entry, clears the one at the old selectedIndex and
                            // then records the new position, redrawing both rows.
                            adapter.getItem(position).setSelect(true);
                            adapter.notifyItemChanged(position);
                            adapter.getItem(selectedIndex).setSelect(false);
                            adapter.notifyItemChanged(selectedIndex);
                            selectedIndex = position;
                            toast("设置成功");
                            // Posts 1 under "UpdataRoomInfo" for any observer of that key, then
                            // closes the screen.
                            LiveEventBus.get("UpdataRoomInfo").post(1);
                            finish();
                        }
                    }
                });
    }

    /**
     * Uploads the file with event "roomcover"; the J override reads the URL from the response,
     * keeps it in backgroundUrl and passes it to submitBackground.
     */
    private void uploadCover(File file,boolean isAvatar) {
        com.hjq.http.EasyHttp.j(this).a(new UpdateImageApi().setFile(file).setEvent("roomcover")).s(new com.hjq.http.listener.HttpCallback<HttpData<UpdateImageApi.Bean>>(this) {
            @Override
            public void J(HttpData<UpdateImageApi.Bean> data) {
                backgroundUrl = data.getData().getUrl();
                submitBackground(backgroundUrl);
            }
        });
    }

    /**
     * Same room update as setBackgroundAt but with an uploaded URL, so no adapter entry is flagged
     * before the screen closes.
     */
    private void submitBackground(String url) {
        com.hjq.http.EasyHttp.j(this).a(new VoiceRoomManageApi()
                .setRoomId(getString("id"))
                .setRoomBackgroundUrl(url))
                .s(new com.hjq.http.listener.HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void J(HttpData<String> data) {
                        if (data != null){
                            toast("设置成功");
                            LiveEventBus.get("UpdataRoomInfo").post(1);
                            finish();
                        }
                    }
                });
    }

    private void loadBackgroundList() {
        com.hjq.http.EasyHttp.j(this).a(new VoiceRoomBackgroundApi())
                .s(new com.hjq.http.listener.HttpCallback<HttpData<VoiceRoomBackgroundApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<VoiceRoomBackgroundApi.Bean> data) {
                        if (data != null){
                            // The returned entries are copied into a new list, and each one's URL
                            // is compared with the launch URL extra.
                            List<VoiceRoomBackgroundApi.Bean.RoomBackgroundData> list = new ArrayList<>();
                            list.addAll(data.getData().getList());
                            for (int i = 0; i < list.size(); i++) {
                                // Example: if the launch URL equals entry 2's URL, entry 2 is
                                // flagged, selectedIndex becomes 2 and every other entry is
                                // unflagged; if two entries match, both are flagged and
                                // selectedIndex keeps the later one.
                                if (getString(BACKGROUND_URL_KEY).equals(list.get(i).getBackgroundImageUpload())){
                                    selectedIndex = i;
                                    list.get(i).setSelect(true);
                                }else{
                                    list.get(i).setSelect(false);
                                }
                            }
                            adapter.setData(list);
                        }
                    }
                });
    }
    @CheckNetAnnotation
    @LogAnnotation
    public static void start(Context context,String id,String backgroundUrl) {
        // The join point carries start's static signature plus the three arguments, which
        // LogAspect receives inside a VoiceRoomBackgroundLauncher closure.
        JoinPoint joinPoint = Factory.makeJP(startJoinPoint, null, null, new Object[]{context, id, backgroundUrl});
        try {
            LogAspect.aspectOf().aroundJoinPoint(new VoiceRoomBackgroundLauncher(new Object[]{context, id, backgroundUrl, joinPoint})
                    .linkClosureAndJoinPoint(65536), null);
        } catch (Throwable throwable) {
            // Any Throwable from the aspect chain is rethrown wrapped in a RuntimeException, since
            // start declares no checked exceptions.
            throw new RuntimeException(throwable);
        }
    }

    /** The CheckNetAnnotation layer: CheckNetAspect goes on into the body only with a network. */
    public static void startChecked(Context context, String id, String backgroundUrl, JoinPoint joinPoint) {
        try {
            CheckNetAspect.aspectOf().aroundJoinPoint(new AroundClosure(new Object[]{joinPoint}) {
                @Override
                public Object run(Object[] args) {
                    Intent intent = new Intent(context, VoiceRoomBackgroundActivity.class);
                    // These extras are what getString("id") and getString(BACKGROUND_URL_KEY) read
                    // back inside this activity.
                    intent.putExtra("id", id);
                    intent.putExtra(BACKGROUND_URL_KEY, backgroundUrl);
                    // Starting an activity from a non-Activity context needs
                    // FLAG_ACTIVITY_NEW_TASK, as there is no calling task to join.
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
}
