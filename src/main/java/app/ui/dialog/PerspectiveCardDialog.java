package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.imageload.ImageLoader;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.bean.AnotherBoxBean;

/**
 * Shown after a perspective card is bought: the current box's owner at a glance, with "换一个"
 * (onRefresh) and "开启" (onOpenBox with the box id).
 */
public class PerspectiveCardDialog extends Dialog {

    public interface Listener {
        void onRefresh();

        void onOpenBox(int id);
    }

    private final AnotherBoxBean.InfoBean info;
    private Listener listener;

    public PerspectiveCardDialog(@NonNull Context context, int themeResId, AnotherBoxBean.InfoBean info) {
        super(context, themeResId);
        this.info = info;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_perspective_card);
        if (info != null) {
            ((TextView) findViewById(R.id.tv_perspective_name)).setText(info.getNickname());
            ((TextView) findViewById(R.id.tv_perspective_info)).setText(info.getAge() + "岁 · " + (info.getGender() == 0 ? "男" : "女")
                    + (TextUtils.isEmpty(info.getResident_city()) ? "" : " · " + info.getResident_city())
                    + (TextUtils.isEmpty(info.getWork()) ? "" : " · " + info.getWork()));
            ((TextView) findViewById(R.id.tv_perspective_tag)).setText(info.getMy_tag() == null ? "" : info.getMy_tag().replace(",", " "));
            ImageLoader.withContext(getContext()).load(info.getAvatar()).circleCrop().into((ImageView) findViewById(R.id.iv_perspective_avatar));
        }
        findViewById(R.id.iv_perspective_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_perspective_refresh).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onRefresh();
        });
        findViewById(R.id.tv_perspective_open).setOnClickListener(v -> {
            dismiss();
            if (listener != null && info != null) listener.onOpenBox(info.getId());
        });
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
    }
}
