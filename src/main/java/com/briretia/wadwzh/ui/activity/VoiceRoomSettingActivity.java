/*
 * Edits a voice room's name, tag, password, type and cover, and links to its background, blacklist
 * and notice screens. Each onResume fetches the room info, fills the fields, then fetches the type
 * list and marks the room's current type; selectedTypeIndex tracks the selected item in
 * typeAdapter. Picking a cover runs image selection, cropping and upload, and a non-empty coverUrl
 * makes the save request include the image. Clicks pass the SingleClick throttle before
 * onClickBody routes them, and start follows the same log and network-check path as
 * VoiceRoomNoticeActivity.start.
 */
package com.briretia.wadwzh.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.model.FileContentResolver;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.ClearEditText;
import com.briretia.wadwzh.R;
import app.aop.CheckNetAnnotation;
import com.briretia.wadwzh.aop.CheckNetAspect;
import app.aop.LogAnnotation;
import com.briretia.wadwzh.aop.LogAspect;
import app.aop.SingleClick;
import com.briretia.wadwzh.aop.SingleClickAspect;
import com.briretia.wadwzh.app.AppActivity;
import app.ui.callback.VoiceRoomSettingLauncher;
import com.briretia.wadwzh.http.api.UpdateImageApi;
import com.briretia.wadwzh.http.api.VoiceRoomInfoApi;
import com.briretia.wadwzh.http.api.VoiceRoomManageApi;
import com.briretia.wadwzh.http.api.VoiceRoomTypeApi;
import app.imageload.ImageLoader;
import com.briretia.wadwzh.http.model.HttpData;
import app.db.AppHolder;
import com.briretia.wadwzh.ui.adapter.VoiceRoomTypeAdapter;

import java.io.File;
import java.lang.annotation.Annotation;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

//房间信息设置页
public class VoiceRoomSettingActivity extends AppActivity implements BaseAdapter.OnItemClickListener {

    private ClearEditText nameEdit;
    private ClearEditText pwdEdit;
    private SettingBar backgroundBar;
    private SettingBar blackListBar;
    private SettingBar noticeBar;
    private SettingBar extraSettingBar;
    private RecyclerView typeRecycler;
    private AppCompatImageView coverImage;
    private ClearEditText tagEdit;

    private VoiceRoomTypeAdapter typeAdapter;
    /**
     * Index into typeAdapter of the item marked selected; onItemClick and loadRoomTypes keep the
     * index and the flags in step, and both save methods read the type id from this index.
     */
    private int selectedTypeIndex = 0;
    /**
     * Set from the room info and passed on to the background screen; empty until loadRoomInfo gets
     * a response.
     */
    private String backgroundUrl = "";
    /**
     * Empty until a cover upload succeeds; a non-empty value makes onRightClick send the image
     * along with the other settings.
     */
    private String coverUrl = "";
    /**
     * Stays as it was when the server returns a null notice, so the notice screen may open with
     * empty text.
     */
    private String notice = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_room_setting;
    }

    @Override
    public void initView() {
        nameEdit = findViewById(R.id.et_room_setting_name);
        pwdEdit = findViewById(R.id.et_room_setting_pwd);
        backgroundBar = findViewById(R.id.sb_room_setting_background);
        blackListBar = findViewById(R.id.sb_room_setting_blacklist);
        noticeBar = findViewById(R.id.sb_room_setting_notice);
        typeRecycler = findViewById(R.id.rv_room_setting_type);
        coverImage = findViewById(R.id.iv_room_setting_cover);
        typeAdapter = new VoiceRoomTypeAdapter(this);
        typeAdapter.setOnItemClickListener(this);
        typeRecycler.setAdapter(typeAdapter);
        tagEdit = findViewById(R.id.et_room_setting_tag);

        setOnClickListener(backgroundBar,blackListBar,noticeBar, coverImage);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Example: with item 0 selected, tapping item 3 marks 3, unmarks 0, refreshes both rows
        // and stores 3; tapping the row already selected does nothing.
        if(position!=selectedTypeIndex){
            typeAdapter.getItem(position).setSelected(true);
            typeAdapter.notifyItemChanged(position);
            typeAdapter.getItem(selectedTypeIndex).setSelected(false);
            typeAdapter.notifyItemChanged(selectedTypeIndex);
            selectedTypeIndex = position;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the notice or background screen refreshes the
        // data, and unsaved edits to name, tag, password or type are replaced by the server's
        // values.
        loadRoomInfo();
    }

    @Override
    public void onRightClick(View view) {
        // Both save methods call typeAdapter.getItem(selectedTypeIndex), so saving waits until the
        // type list has loaded.
        if(typeAdapter.getItemCount()==0){
            return;
        }
        if(coverUrl.isEmpty()){
            saveRoomSettings();
        }else{
            saveRoomSettingsWithExtra(coverUrl);
        }
    }

    private static JoinPoint.StaticPart onClickJoinPoint = null;
    private static Annotation onClickAnnotation;
    @Override
    @SingleClick
    public void onClick(View view) {
        try {
            // The join point carries this activity as target and the clicked view as its single
            // argument, which later becomes part of the throttle tag.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint,this,this,view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint methodJoinPoint = (ProceedingJoinPoint) joinPoint;
            // The SingleClick annotation is looked up once by reflection and cached so its
            // interval value can be handed to the throttle.
            if(onClickAnnotation==null){
                onClickAnnotation = VoiceRoomSettingActivity.class.getDeclaredMethod("onClick",
                        View.class).getAnnotation(SingleClick.class);
            }
            ajc$inlineAccessMethod$com_briretia_wadwzh_aop_SingleClickAspect$com_briretia_wadwzh_aop_SingleClickAspect$performWithContext(this,view,joinPoint,aspect,methodJoinPoint,(SingleClick) onClickAnnotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static final void onClickBody(VoiceRoomSettingActivity activity, View view, JoinPoint joinPoint){
        // Views are matched by identity against the fields set in initView; any other view
        // reaching here is ignored.
        if(view==activity.backgroundBar){
            VoiceRoomBackgroundActivity.start(activity.getContext(),activity.getString("id"),activity.backgroundUrl);
        }else if(view==activity.blackListBar){
            VoiceRoomBlackListActivity.start(activity.getContext(),activity.getString("id"));
        }else if(view==activity.noticeBar){
            VoiceRoomNoticeActivity.start(activity.getContext(),activity.getString("id"),activity.notice);
        }else if(view==activity.coverImage){
            // Selected images come back through onImagesSelected, which starts the crop and upload
            // chain.
            ImageSelectActivity.start(activity, data -> activity.onImagesSelected(data));
        }
    }

    // Drops clicks repeated on the same method with the same arguments within the annotation's interval
    private static final void ajc$inlineAccessMethod$com_briretia_wadwzh_aop_SingleClickAspect$com_briretia_wadwzh_aop_SingleClickAspect$performWithContext(
            VoiceRoomSettingActivity this_,View view,JoinPoint m_joinPoint,SingleClickAspect aspect,ProceedingJoinPoint methodJoinPoint,SingleClick singleClick){
        Signature signature = (org.aspectj.lang.reflect.MethodSignature) methodJoinPoint.getSignature();
        String className = signature.getDeclaringType().getName();
        String methodName = signature.getName();
        // The tag is the declaring class name, the method name and the arguments joined by ", " in
        // parentheses; for a click it ends in ".onClick(" plus the view's toString() and ")", so
        // each view gives its own tag.
        StringBuilder builder = new StringBuilder(className + "." + methodName);
        builder.append("(");
        Object[] objArray = methodJoinPoint.getArgs();
        for(int i = 0;i<objArray.length;i++){
            Object arg = objArray[i];
            if(i==0){
                builder.append(arg);
            }else{
                builder.append(", ").append(arg);
            }
        }
        String tag = builder.append(")").toString();
        // Example: with an interval of 500 ms, a second tap on the same view 300 ms after the
        // first has 300 < 500 and an equal tag, so it is only logged; a tap on another view, or
        // one 500 ms or more later, runs and becomes the new reference.
        long currentMillis = System.currentTimeMillis();
        if(currentMillis-SingleClickAspect.ajc$inlineAccessFieldGet$com_briretia_wadwzh_aop_SingleClickAspect$com_briretia_wadwzh_aop_SingleClickAspect$mLastTime(aspect)<singleClick.value()&&tag.equals(
                SingleClickAspect.ajc$inlineAccessFieldGet$com_briretia_wadwzh_aop_SingleClickAspect$com_briretia_wadwzh_aop_SingleClickAspect$mLastTag(aspect)
                )){
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s",singleClick.value(),tag);
        }else{
            // Time and tag are stored on the aspect instance before the body runs, so a quick
            // second tap is measured against this click even while the body is still navigating.
            SingleClickAspect.ajc$inlineAccessFieldSet$com_briretia_wadwzh_aop_SingleClickAspect$com_briretia_wadwzh_aop_SingleClickAspect$mLastTime(aspect,currentMillis);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_briretia_wadwzh_aop_SingleClickAspect$com_briretia_wadwzh_aop_SingleClickAspect$mLastTag(aspect,tag);
            onClickBody(this_,view,methodJoinPoint);
        }
    }

    private void saveRoomSettings() {
        // An empty password field is sent as "0", and loadRoomInfo reads a password of 0 back as
        // none and leaves the field blank.
        String pwd_dis = pwdEdit.getText().toString().equals("")?"0":pwdEdit.getText().toString();
        // Same request as saveRoomSettingsWithExtra but without a room image.
        VoiceRoomManageApi api = new VoiceRoomManageApi()
                .setRoomId(getString("id"))
                .setRoomName(nameEdit.getText().toString())
                .setRoomTag(tagEdit.getText().toString())
                .setRoomPassword(pwd_dis)
                .setRoomTypeId(typeAdapter.getItem(selectedTypeIndex).getId().toString());
        EasyHttp.j(this)
                .a(api)
                .s(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void J(HttpData<String> data) {
                        // On a non-null response a fixed success toast is shown and the page
                        // closes; a null response leaves it open.
                        if(data!=null){
                            toast("设置成功");
                            finish();
                        }
                    }
                });

    }

    private void saveRoomSettingsWithExtra(String cover) {
        // The password is mapped the same way as in saveRoomSettings.
        String pwd_dis = pwdEdit.getText().toString().equals("")?"0":pwdEdit.getText().toString();
        // cover is the value kept from the upload's getUrl(), not the full URL used for the
        // preview.
        VoiceRoomManageApi api = new VoiceRoomManageApi()
                .setRoomId(getString("id"))
                .setRoomName(nameEdit.getText().toString())
                .setRoomTag(tagEdit.getText().toString())
                .setRoomPassword(pwd_dis)
                .setRoomTypeId(typeAdapter.getItem(selectedTypeIndex).getId().toString())
                .setRoomImage(cover);
        EasyHttp.j(this)
                .a(api)
                .s(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void J(HttpData<String> data) {
                        // Same handling as in saveRoomSettings.
                        if(data!=null){
                            toast("设置成功");
                            finish();
                        }
                    }
                });

    }

    private void dispose(List<String> strings) {
        // Only the first selected path is cropped and uploaded; the list must hold at least one
        // entry.
        cropCover(new File(strings.get(0)));
    }

    private void cropCover(File file) {
        ImageCropActivity.start(this, file, 1, 1, new ImageCropActivity.ImageCropCallback() {

            @Override
            public void onCropped(Uri url, String path) {
                File  destFile;

                // On API 29 and above the cropped result is wrapped as a FileContentResolver over
                // the content Uri and its path, since scoped storage may not allow direct file
                // access; older versions turn the Uri string into a File.
                if (Build.VERSION.SDK_INT >= 29) {
                    destFile = new FileContentResolver(getActivity(), url, path);
                } else {
                    try {
                        destFile = new File(new URI(url.toString()));
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                        // If the Uri string is not a valid URI, it is used as a plain file path
                        // instead.
                        destFile = new File(url.toString());
                    }
                }

                uploadRoomCover(destFile,true);
            }

            @Override
            public void onError(String details) {
                // If cropping fails, the file originally picked is uploaded without cropping.
                uploadRoomCover(file,false);
            }
        });

    }

    private void uploadRoomCover(File src, boolean isCropFile) {
        UpdateImageApi api = new UpdateImageApi()
                .setFile(src)
                .setEvent("roomcover");
        EasyHttp.j(this)
                .a(api)
                .s(new HttpCallback<HttpData<UpdateImageApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<UpdateImageApi.Bean> data) {
                        // coverUrl keeps getUrl() for the save request, while the preview below
                        // loads getFullurl().
                        coverUrl = data.getData().getUrl();
                        // Same center-crop with rounded corners of the dp_10 dimension as the
                        // preview drawn in loadRoomInfo.
                        ImageLoader.withActivity(getActivity())
                                .load(data.getData().getFullurl())
                                .transform(new MultiTransformation<>(
                                        new CenterCrop(),
                                        new RoundedCorners((int) getContext().getResources().getDimension(R.dimen.dp_10)))
                                )
                                .into(coverImage);
                    }
                });
    }

    /**
     * Receives the raw List from the ImageSelectActivity callback; dispose uses its entries as
     * file paths.
     */
    public void onImagesSelected(List list) {
        dispose(list);
    }

    private void loadRoomInfo() {
        VoiceRoomInfoApi api = new VoiceRoomInfoApi().setRoomId(getString("id"));
        EasyHttp.j(this)
                .a(api)
                .s(new HttpCallback<HttpData<VoiceRoomInfoApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<VoiceRoomInfoApi.Bean> data) {
                        if(data!=null){
                            nameEdit.setText(data.getData().getRoomName());
                            tagEdit.setText(data.getData().getRoomTag());
                            backgroundUrl = data.getData().getRoomBackgroundUrl();
                            // A password of 0 is treated as none and leaves the field empty,
                            // matching the "0" the save methods send for an empty field.
                            if(data.getData().getRoomPassword()!=0){
                                pwdEdit.setText(String.valueOf(data.getData().getRoomPassword()));
                            }
                            // A null notice keeps the previous value of notice.
                            if(data.getData().getRoomNotice()!=null){
                                notice = data.getData().getRoomNotice();
                            }
                            ImageLoader.withContext(getContext())
                                    .load(data.getData().getRoomImage())
                                    .transform(new MultiTransformation<>(
                                            new CenterCrop(),
                                            new RoundedCorners((int) getContext().getResources().getDimension(R.dimen.dp_10))
                                    ))
                                    .into(coverImage);
                            // The type list is fetched only after the room info arrives, because
                            // marking the current type needs the room's type name.
                            loadRoomTypes(data.getData().getRoomTypeName());
                        }
                    }
                });
    }

    private void loadRoomTypes(final String title) {
        VoiceRoomTypeApi api = new VoiceRoomTypeApi();
        EasyHttp.j(this)
                .a(api)
                .s(new HttpCallback<HttpData<List<VoiceRoomTypeApi.Bean>>>(this) {
                    @Override
                    public void J(HttpData<List<VoiceRoomTypeApi.Bean>> data) {
                        // Every item's selected flag is set or cleared here, so flags left over
                        // from an earlier load cannot carry over.
                        List<VoiceRoomTypeApi.Bean> beans = new ArrayList<>();
                        beans.addAll(data.getData());
                        // Reset before the search so a stale index from an earlier load cannot
                        // survive.
                        selectedTypeIndex = 0;
                        for (int i = 0; i < beans.size(); i++) {
                            // Example: for types [A, B, C] and title "B", B is marked and the
                            // index becomes 1; with no match the index stays 0, and if two types
                            // share the title the later one becomes the index.
                            if(title.equals(beans.get(i).getName())){
                                selectedTypeIndex = i;
                                beans.get(i).setSelected(true);
                            }else{
                                beans.get(i).setSelected(false);
                            }
                        }
                        // Handles the no-match case by marking item 0 so the list always shows a
                        // selection; when item 0 itself matched, this sets a flag already set.
                        if(selectedTypeIndex == 0 && !beans.isEmpty()){
                            beans.get(0).setSelected(true);
                        }
                        // Replaces the adapter's data, so selectedTypeIndex now refers to
                        // positions in this new list.
                        typeAdapter.setData(beans);
                    }
                });
    }

    private static final void ajc$preClinit(){
        Factory factory = new Factory("VoiceRoomSettingActivity.java",VoiceRoomSettingActivity.class);
        // Builds the static join point descriptions for start and onClick once; the public start
        // and onClick pass them to Factory.makeJP on every call.
        startJoinPoint = factory.makeSJP("method-execution",factory.makeMethodSig("9",
                "start",
                "com.briretia.wadwzh.ui.activity.VoiceRoomSettingActivity",
                "android.content.Context:java.lang.String",
                "context:id",
                "",
                "void"),65);
        onClickJoinPoint = factory.makeSJP("method-execution",factory.makeMethodSig("1",
                "onClick",
                "com.briretia.wadwzh.ui.activity.VoiceRoomSettingActivity",
                "android.view.View",
                "view",
                "",
                "void"),119);
    }

    /**
     * Set by ajc$preClinit in the static block, which runs after this = null initializer.
     */
    private static JoinPoint.StaticPart startJoinPoint = null;
    private static Annotation startNetAnnotation;
    private static Annotation startLogAnnotation;
    @CheckNetAnnotation
    @LogAnnotation
    public static void start(Context context,String id){
        try {
            // The join point carries the two arguments of this call on top of the shared static
            // description.
            JoinPoint joinPoint = Factory.makeJP(startJoinPoint,null,null,context,id);
            LogAspect aspect = LogAspect.aspectOf();
            // The launcher is built from the arguments plus this join point, and it is the object
            // LogAspect.aroundJoinPoint receives.
            ProceedingJoinPoint methodJoinPoint = new VoiceRoomSettingLauncher(new Object[]{context,id,joinPoint}).linkClosureAndJoinPoint(65536);
            if(startLogAnnotation==null){
                // Cached after the first reflective lookup so later launches skip
                // getDeclaredMethod.
                startLogAnnotation = VoiceRoomSettingActivity.class.getDeclaredMethod("start",Context.class,String.class).getAnnotation(LogAnnotation.class);
            }
            aspect.aroundJoinPoint(methodJoinPoint,(LogAnnotation) startLogAnnotation);
        } catch (Throwable throwable) {
            // rethrow lets any checked Throwable from reflection or the aspect leave start without
            // a throws clause.
            throw rethrow(throwable);
        }
    }

    public static final void startWithNetCheck(Context context,String id,JoinPoint joinPoint){
        try {
            CheckNetAspect aspect = CheckNetAspect.aspectOf();
            ProceedingJoinPoint methodJoinPoint = (ProceedingJoinPoint) joinPoint;
            if(startNetAnnotation==null){
                startNetAnnotation = VoiceRoomSettingActivity.class.getDeclaredMethod("start",Context.class,String.class).getAnnotation(CheckNetAnnotation.class);
            }
            performWithContext(context,id,joinPoint,aspect,methodJoinPoint,(CheckNetAnnotation)startNetAnnotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static final void performWithContext(Context context,String id,JoinPoint m_joinPoint,CheckNetAspect checkNetAspect,
                                                 ProceedingJoinPoint methodJoinPoint,CheckNetAnnotation netAnnotation){
        Application application = AppHolder.getInstance().getApplication();
        // A null Application or ConnectivityManager skips the check and the launch goes ahead;
        // only a missing or disconnected active network stops it, with a toast.
        if(application!=null){
            ConnectivityManager manager = ContextCompat.getSystemService(application,ConnectivityManager.class);
            if(manager!=null){
                NetworkInfo cityInfo = manager.getActiveNetworkInfo();
                if(cityInfo==null||!cityInfo.isConnected()){
                    ToastUtils.show(R.string.common_network_hint);
                    return;
                }
            }
        }
        start(context,id,methodJoinPoint);
    }

    private static final void start(Context context,String id,JoinPoint m_joinPoint){
        Intent intent = new Intent(context,VoiceRoomSettingActivity.class);
        // Only the room id travels in the Intent; everything else is fetched by loadRoomInfo on
        // resume.
        intent.putExtra("id",id);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only in that case.
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The unchecked cast to the inferred type T lets a checked exception be thrown undeclared; the
     * method never returns, and the RuntimeException return type only lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Static initializers run in text order, so this block must stay after both join point
        // fields and their = null initializers, or the values set here would be wiped.
        ajc$preClinit();
    }
}
