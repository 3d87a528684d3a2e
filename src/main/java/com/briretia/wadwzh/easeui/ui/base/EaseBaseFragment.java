package com.briretia.wadwzh.easeui.ui.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * 聊天组件里 Fragment 的基类：记下宿主 Activity（mContext），按 id 在本页视图里找控件
 */
public class EaseBaseFragment extends Fragment {

    public Activity mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    public Activity getHostActivity() {
        return mContext != null ? mContext : getActivity();
    }

    public Context getAttachContext() {
        return getHostActivity();
    }

    public <T extends View> T findViewById(int id) {
        return getView() == null ? null : getView().findViewById(id);
    }
}
