/*
 * Lets the user pick one photo-lock price from a grid and returns it through OnSelectListener.
 * Only the constructor taking a theme and a list stores the context and prices that onCreate uses
 * to build a three-column grid. Tapping an item marks it selected and records its string as the
 * price. The submit button will not proceed until a price is recorded, then reports it and
 * dismisses. The window uses DialogAnimations and sits at the bottom at full width.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.adapter.PhotoLockAdapter;

import java.util.List;

public class PhotoLockDialog extends Dialog {

    private PhotoLockAdapter adapter;

    private RecyclerView recyclerView;

    private List<String> photoList;

    private Context context;

    private OnSelectListener selectListener;
    /**
     * Starts empty, so submit shows a toast until an item has been tapped. A later tap replaces
     * the earlier choice.
     */
    private String price = "";

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface OnSelectListener
    {
        void onSelect(String price);
    }

    public PhotoLockDialog(@NonNull Context context) {
        super(context);
    }

    public PhotoLockDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public PhotoLockDialog(@NonNull Context context, int themeResId, List<String> photoList) {
        super(context, themeResId);
        this.context = context;
        this.photoList = photoList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo_lock);
        recyclerView = findViewById(R.id.photo_lock_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new PhotoLockAdapter(R.layout.item_photo_lock, photoList);
        recyclerView.setAdapter(adapter);
        adapter.F1(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void a(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Highlights the tapped position in the adapter, then keeps that entry's text as
                // the price that submit will report.
                PhotoLockDialog.this.adapter.setSelectedPosition(position);
                price = (String) adapter.T().get(position);
            }
        });
        findViewById(R.id.photo_lock_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(price)) {
                    ToastUtils.show("请选择相册锁价格");
                    return;
                }
                // The listener receives the price before the dialog is dismissed.
                selectListener.onSelect(price);
                dismiss();
            }
        });
        Window window = getWindow();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.DialogAnimations);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Anchored to the bottom and stretched to MATCH_PARENT width; these changes take effect
        // only once setAttributes is called.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }
}
