/*
 * Binds an Alipay withdrawal account. On a commit tap, the name and then the account field must be
 * non-empty, and a confirmation dialog is shown. Confirming sends WithdrawalAccountApi with the
 * Alipay type and both values. After the server replies, its message is toasted and the screen
 * closes.
 */
package com.briretia.wadwzh.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.ui.dialog.DialogListeners;

import com.hjq.base.BaseDialog;
import com.hjq.widget.view.ClearEditText;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.WithdrawalAccountApi;
import com.briretia.wadwzh.http.model.HttpData;

/**
 *    desc   : 绑定支付宝
 */
public class BindAlipayActivity extends AppActivity {

    private ClearEditText accountInput;
    private ClearEditText nameInput;
    private AppCompatTextView commitView;

    @Override
    public void initView() {
        accountInput = findViewById(R.id.et_bind_alipay_account);
        nameInput = findViewById(R.id.et_bind_alipay_name);
        commitView = findViewById(R.id.tv_bind_alipay_commit);
        setOnClickListener(commitView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_alipay;
    }

    @Override
    public void initData() {
    }

    // ==================== 绑定 ====================
    public void onConfirmBinding(BaseDialog dialog) {
        bindAlipayAccount();
    }

    /**
     * The fields are read when the user confirms, so edits made while the dialog was open would be
     * sent.
     */
    private void bindAlipayAccount() {
        WithdrawalAccountApi api = new WithdrawalAccountApi()
                .useAlipayType()
                .setName(nameInput.getText().toString())
                .setAccount(accountInput.getText().toString());
        EasyHttp.j(this).a(api).s(new HttpCallback<HttpData<String>>(this) {
            @Override public void J(HttpData<String> result) {
                toast(result.getMessage());
                finish();
            }
        });
    }

    // ==================== 点击 ====================
    @Override
    public void onClick(View view) {
        if (view != commitView) return;

        // Name is checked before account, so with both empty only the name message appears.
        if (nameInput.getText().toString().isEmpty()) {
            toast("姓名不能为空");
            return;
        }
        if (accountInput.getText().toString().isEmpty()) {
            toast("账号不能为空");
            return;
        }

        // Nothing is sent until the user confirms in this dialog, which calls onConfirmBinding.
        new DialogListeners.Builder(this)
                .setTitleText("提示")
                .setMessage("确定要绑定该账户吗？")
                .setListener(dialog -> onConfirmBinding(dialog))
                .show();
    }
}
