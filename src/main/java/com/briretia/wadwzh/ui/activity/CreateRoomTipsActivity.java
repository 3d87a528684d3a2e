/*
 * Collects a room tag, room name, room type and cover image, then asks the server to create a
 * voice room and opens it. initData fetches room types from VoiceRoomTypeApi into the adapter and
 * pre-marks the entry at selectedTypeIndex; taps on the list move that mark. Tapping the cover
 * image starts ImageSelectActivity, then ImageCropActivity on the first picked file, then an
 * upload through UpdateImageApi whose reply fills coverUrl. The create button checks tag, name and
 * coverUrl, then sends CreateRoomApi with the selected type's id. The reply is copied into
 * SpConfigUtils and the static RoomUtils fields before VoiceRoomActivity starts and this screen
 * finishes.
 */
package com.briretia.wadwzh.ui.activity;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.model.FileContentResolver;
import app.imageload.ImageLoader;
import app.common.RoomUtils;

import com.hjq.widget.view.ClearEditText;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.CreateRoomApi;
import com.briretia.wadwzh.http.api.UpdateImageApi;
import com.briretia.wadwzh.http.api.VoiceRoomTypeApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.adapter.VoiceRoomTypeAdapter;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建房间Activity
 */
public class CreateRoomTipsActivity extends AppActivity {
    /**
     * Position in the adapter's list of the one marked room type. It starts at 0, so the first
     * type is marked when the list arrives, and createRoom reads the type id from this position.
     */
    private int selectedTypeIndex = 0;
    private RecyclerView roomTypeList;
    private ClearEditText roomTagInput;
    private ClearEditText roomNameInput;
    private AppCompatImageView roomCoverImage;
    private VoiceRoomTypeAdapter roomTypeAdapter;
    /**
     * Stays empty until an upload reply sets it, and the create button refuses to go on while it
     * is empty. It holds getUrl() from the reply, which is what createRoom sends, while the
     * preview uses getFullurl().
     */
    private String coverUrl = "";
    private AppCompatButton createButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_room_tips;
    }

    @Override
    public void initView() {
        roomTypeList = findViewById(R.id.rv_room_type_list);
        roomTagInput = findViewById(R.id.et_room_creat_tag);
        roomNameInput = findViewById(R.id.et_room_creat_name);
        roomCoverImage = findViewById(R.id.iv_room_creat_image);
        createButton = findViewById(R.id.btn_room_start);
        // Both views are handled in onClick below, which tells them apart by reference.
        setOnClickListener(roomCoverImage, createButton);

        // 房间类型适配器
        roomTypeAdapter = new VoiceRoomTypeAdapter(this);
        roomTypeAdapter.setOnItemClickListener(this::onRoomTypeSelected);
        roomTypeList.setAdapter(roomTypeAdapter);
    }

    @Override
    public void initData() {
       loadRoomTypes();
    }
    // 加载房间类型列表
    private void loadRoomTypes() {
        // The reply's list is copied into a new ArrayList and the entry at selectedTypeIndex is
        // marked before the list goes to the adapter, so the reply must hold at least
        // selectedTypeIndex + 1 entries.
        EasyHttp.j(this)
                .a(new VoiceRoomTypeApi())
                .s(new HttpCallback<HttpData<List<VoiceRoomTypeApi.Bean>>>(this) {
                    @Override
                    public void J(HttpData<List<VoiceRoomTypeApi.Bean>> result) {
                        ArrayList<VoiceRoomTypeApi.Bean> roomTypeList = new ArrayList<>();
                        roomTypeList.addAll(result.getData());
                        // 选中当前选择的房间类型
                        roomTypeList.get(selectedTypeIndex).setSelected(true);
                        roomTypeAdapter.setData(roomTypeList);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (view == roomCoverImage) {
            // 选择房间封面
            ImageSelectActivity.start(this, this::cropFirstImage);
        }else if(view == createButton){
            // The checks run in order tag, name, cover; the first empty one shows its toast and
            // returns, so at most one message appears per tap. isEmpty only rejects zero length,
            // so text made of spaces passes.
            if (TextUtils.isEmpty(roomTagInput.getText().toString())) {
                toast("房间标签不能为空");
                return;
            }
            if(TextUtils.isEmpty(roomNameInput.getText().toString())){
                toast("房间名称不能为空");
                return;
            }
            if(TextUtils.isEmpty(coverUrl)){
                toast("房间封面不能为空");
                return;
            }
            // 创建房间
            createRoom();
        }
    }

    /**
     * Marks the tapped row, unmarks the old one and rebinds only those two positions, which keeps
     * exactly one row marked. Example: with 0 marked, tapping 2 sets item 2 true, item 0 false,
     * and selectedTypeIndex becomes 2. Tapping the marked row changes nothing.
     */
    private void onRoomTypeSelected(RecyclerView recyclerView, View itemView, int position) {
        if (position != selectedTypeIndex) {
            roomTypeAdapter.getItem(position).setSelected(true);
            roomTypeAdapter.notifyItemChanged(position);
            roomTypeAdapter.getItem(selectedTypeIndex).setSelected(false);
            roomTypeAdapter.notifyItemChanged(selectedTypeIndex);
            selectedTypeIndex = position;
        }
    }

    /**
     * Only the first picked path is used, so the list must be non-empty.
     */
    public void cropFirstImage(List<String> list) {
        File file = new File(list.get(0));
        cropImage(file);
    }

    private void cropImage(File sourceFile) {
        // If cropping reports an error, the uncropped source file is uploaded instead, so a cover
        // can still be set.
        ImageCropActivity.start(this, sourceFile, 1, 1, new ImageCropActivity.ImageCropCallback() {
            @Override
            public void onCropped(Uri uri, String fileName) {
                File file;
                // From Android 10 (Q) on, the cropped uri is turned into a File through FileContentResolver
                // together with the file name. Older versions treat the uri string as a file uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    file = new FileContentResolver(getActivity(), uri, fileName);
                } else {
                    try {
                        file = new File(new URI(uri.toString()));
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                        // When the uri string does not parse as a URI, it is used as a plain file
                        // path.
                        file = new File(uri.toString());
                    }
                }
                uploadCover(file, true);
            }

            @Override
            public void onError(String message) {
                uploadCover(sourceFile, false);
            }
        });
    }

    /**
     * 上传封面
     */
    private void uploadCover(File file, boolean cropped) {
        EasyHttp.j(this)
                .a(new UpdateImageApi().setFile(file).setEvent("roomcover"))
                .s(new HttpCallback<HttpData<UpdateImageApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<UpdateImageApi.Bean> result) {
                        // The stored value and the shown value come from different getters of the
                        // same reply. The preview is center-cropped and given rounded corners
                        // whose radius is the dp_10 dimension in pixels.
                        coverUrl = result.getData().getUrl();
                        ImageLoader.withActivity(getActivity()).load(result.getData().getFullurl())
                                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(
                                        (int) getContext().getResources().getDimension(R.dimen.dp_10))))
                                .into(roomCoverImage);
                    }
                });
    }

    //创建房间
    private void createRoom() {
        // Tag and name are sent exactly as typed, and the type id is taken from the adapter item
        // at selectedTypeIndex and sent as a string.
        EasyHttp.j(this).a(new CreateRoomApi()
                        .setRoomName(roomNameInput.getText().toString())
                        .setRoomTag(roomTagInput.getText().toString())
                        .setRoomTypeId(String.valueOf(roomTypeAdapter.getItem(selectedTypeIndex).getId()))
                        .setRoomImage(coverUrl))
                .s(new HttpCallback<HttpData<CreateRoomApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<CreateRoomApi.Bean> result) {
                        toast(result.getMessage());
                        // The new room id is saved through SpConfigUtils and also kept in
                        // RoomUtils, and VoiceRoomActivity is then started with the RoomUtils
                        // values set here, with userType 0.
                        SpConfigUtils.setRoomId(String.valueOf(result.getData().getId()));
                        RoomUtils.currentRoomId = String.valueOf(result.getData().getId());
                        RoomUtils.roomUniqueId = String.valueOf(result.getData().getRoomUniqueId());
                        RoomUtils.roomName = result.getData().getRoomName();
                        RoomUtils.avatarUrl = result.getData().getRoomImage();
                        // roomTitle holds the owner id (as in AppActivity): the new room is mine.
                        RoomUtils.ownerId = String.valueOf(result.getData().getUserId());
                        RoomUtils.userType = 0;
                        // 打开房间
                        VoiceRoomActivity.start(CreateRoomTipsActivity.this.getContext(), RoomUtils.userType,RoomUtils.currentRoomId,RoomUtils.roomUniqueId,RoomUtils.ownerId);
                        // Closing this form after starting the room means going back from the room
                        // does not return to it.
                        finish();
                    }
                });
    }
}
