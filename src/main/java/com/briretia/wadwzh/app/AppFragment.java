package com.briretia.wadwzh.app;

import com.briretia.wadwzh.http.model.HttpData;
import com.hjq.base.BaseFragment;
import com.hjq.http.listener.OnHttpListener;

import app.action.DialogActions;
import okhttp3.Call;

/**
 *    desc   : Fragment 业务基类：请求时显示所依附界面的加载框，失败时吐司提示
 */
public abstract class AppFragment<A extends AppActivity> extends BaseFragment<A>
        implements DialogActions, OnHttpListener<Object> {

    @Override
    public void p0(Call call) {
        A activity = getAttachActivity();
        if (activity != null) {
            activity.showDialog();
        }
    }

    @Override
    public void J(Object result) {
        if (result instanceof HttpData) {
            toast(((HttpData<?>) result).getMessage());
        }
    }

    @Override
    public void T0(Exception e) {
        toast(e.getMessage());
    }

    @Override
    public void q1(Call call) {
        A activity = getAttachActivity();
        if (activity != null) {
            activity.dismissDialog();
        }
    }
}
