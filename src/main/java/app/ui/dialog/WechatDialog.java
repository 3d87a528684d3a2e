/*
 * Shows a centred dialog with an avatar, a wechatNumber and a secretCode, each string with its own
 * copy button. A copy button puts its string on the clipboard, shows a toast and closes the
 * dialog. The close icon only closes it, and the back key or an outside touch also cancels it.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ClipboardUtils;
import app.imageload.ImageLoader;
import com.hjq.toast.ToastUtils;

import com.briretia.wadwzh.R;

public class WechatDialog extends Dialog {
    private Context context;
    private TextView wechatText;
    private TextView wechatCodeText;
    private TextView copyWechatButton;
    private TextView copyCodeButton;
    private ImageView closeButton;
    private ImageView avatarView;
    /**
     * Set only by the five-argument constructor, as are secretCode, avatarUrl and context;
     * onCreate reads all four.
     */
    private String wechatNumber;
    private String secretCode;
    private String avatarUrl;
    public WechatDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The constructor that supplies the shown values. The other two forward their arguments to
     * Dialog and set no fields.
     */
    public WechatDialog(@NonNull Context context, int themeResId,String wechatNumberVal,String secretCodeVal,String avatarUrl) {
        super(context, themeResId);
        this.context=context;
        this.wechatNumber=wechatNumberVal;
        this.secretCode=secretCodeVal;
        this.avatarUrl=avatarUrl;
    }

    public WechatDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wechat);
        wechatText=(TextView)findViewById(R.id.wechat_tv);
        wechatCodeText=(TextView)findViewById(R.id.wechat_code_tv);
        copyWechatButton=(TextView)findViewById(R.id.wechat_copy);
        copyCodeButton=(TextView)findViewById(R.id.wechat_code_copy);
        closeButton=(ImageView)findViewById(R.id.dis_wechat);
        avatarView=(ImageView)findViewById(R.id.wechat_user_icon);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WechatDialog.this.dismiss();
            }
        });
        copyWechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the raw value and closes at once, so the toast is the only confirmation
                // left on screen.
                ClipboardUtils.copyText(wechatNumber);
                ToastUtils.show("微信号复制成功");
                WechatDialog.this.dismiss();
            }
        });
        copyCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Follows the same copy, toast and close sequence as the number button, using
                // secretCode.
                ClipboardUtils.copyText(secretCode);
                ToastUtils.show("暗号复制成功");
                WechatDialog.this.dismiss();
            }
        });
        // Loads the avatar cropped to a circle; the text fields are then filled from the values
        // given to the constructor.
        ImageLoader.with(context).load(avatarUrl).circleCrop().into(avatarView);
        wechatCodeText.setText(secretCode);
        wechatText.setText(wechatNumber);
        Window window = getWindow();
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // 设置窗口动画
        window.setWindowAnimations(R.style.DialogAnimations);

        // 设置窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        // Centred both ways, unlike AddressDialog, which sits at the bottom at full width.
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL; // 居中显示

        window.setAttributes(lp);
    }
}
