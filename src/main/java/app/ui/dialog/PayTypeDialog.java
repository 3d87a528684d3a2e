/*
 * Shows a dialog where the user picks one payment type from a list and confirms it. Views, the
 * payTypes list and the adapter are created in onCreate. addPayTypes and setPrice depend on those
 * fields, so they only work after the dialog has been created, for example after show(). Tapping a
 * row marks only that row as selected and stores its type in selectedType. The commit button
 * passes that type to OnPayTypeListener, or shows a toast if nothing is selected yet.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.http.api.PayTypeListApi;
import com.briretia.wadwzh.ui.adapter.PayTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class PayTypeDialog extends Dialog {
    private Context context;
    private ImageView closeView;
    private TextView commitView;
    private TextView priceView;
    public RecyclerView payTypeList;
    private List<PayTypeListApi.Bean> payTypes;
    private PayTypeAdapter adapter;
    private OnPayTypeListener listener;
    /**
     * Holds the type of the selected row. An empty value means no choice yet, and in that case
     * commit is blocked.
     */
    private String selectedType = "";


    public PayTypeDialog(@NonNull Context context) {
        super(context);

    }

    public PayTypeDialog(@NonNull Context context, int themeStyle) {
        super(context, themeStyle);
        this.context = context;

    }

    public PayTypeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * New entries are appended to the list the adapter was built with, then every entry is
     * unselected. Entries added earlier stay, and any earlier selection is cleared from the rows,
     * but selectedType is not reset here.
     */
    public void addPayTypes(List<PayTypeListApi.Bean> allPayTypes) {
        payTypes.addAll(allPayTypes);
        for (int i = 0; i < payTypes.size(); i++) {
            payTypes.get(i).setIsSelect(false);
        }
        adapter.A1(payTypes);
    }

    public void setListener(OnPayTypeListener listener) {
        this.listener = listener;
    }

    /**
     * The text is shown with a yuan sign in front of it, so "30" appears as ￥30.
     */
    public void setPrice(String price) {
        priceView.setText("￥" + price);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_pay_type);
        payTypeList = (RecyclerView) this.findViewById(R.id.pay_type_rv);
        priceView = (TextView) this.findViewById(R.id.pay_dialog_price);
        commitView = (TextView) this.findViewById(R.id.pay_type_commit);
        closeView = (ImageView) this.findViewById(R.id.close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A commit with no row chosen only shows a toast and does not call the listener.
                if (TextUtils.isEmpty(getSelectedType(PayTypeDialog.this))) {
                    ToastUtils.showShort("请选择支付方式");
                    return;
                }
                getListener(PayTypeDialog.this).onPayTypeSelected(getSelectedType(PayTypeDialog.this));
            }
        });
        // The adapter is given this same list object, which is why addPayTypes can fill it in
        // place and the adapter sees the changes.
        payTypes = new ArrayList<>();
        adapter = new PayTypeAdapter(R.layout.item_vip_pay_type, payTypes);
        adapter.T0();
        payTypeList.setAdapter(adapter);
        adapter.F1(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                // Each tap clears every flag and then sets only the tapped row, so at most one row
                // is selected at a time. selectedType is then set to that row's type.
                setSelectedType(PayTypeDialog.this, "");
                for (int i = 0; i < getPayTypes(PayTypeDialog.this).size(); i++) {
                    ((PayTypeListApi.Bean) getPayTypes(PayTypeDialog.this).get(i)).setIsSelect(false);
                }
                ((PayTypeListApi.Bean) getPayTypes(PayTypeDialog.this).get(position)).setIsSelect(true);
                setSelectedType(PayTypeDialog.this, ((PayTypeListApi.Bean) getPayTypes(PayTypeDialog.this).get(position)).getType());
                getAdapter(PayTypeDialog.this).notifyDataSetChanged();
            }
        });

        // Tapping outside, pressing back, or using the close icon all dismiss the dialog without
        // calling the listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = PayTypeDialog.this.getWindow();
        window.setWindowAnimations(R.style.DialogAnimations);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    /**
     * These static accessors let the anonymous listeners in onCreate reach the dialog's private
     * fields through PayTypeDialog.this.
     */
    public static List getPayTypes(PayTypeDialog payTypeDialog) {
        return payTypeDialog.payTypes;
    }

    public static PayTypeAdapter getAdapter(PayTypeDialog payTypeDialog) {
        return payTypeDialog.adapter;
    }


    public static OnPayTypeListener getListener(PayTypeDialog payTypeDialog) {
        return payTypeDialog.listener;
    }


    public static String getSelectedType(PayTypeDialog payTypeDialog) {
        return payTypeDialog.selectedType;
    }

    public static String setSelectedType(PayTypeDialog payTypeDialog, String type) {
        payTypeDialog.selectedType = type;
        return payTypeDialog.selectedType;
    }

    public interface OnPayTypeListener {
        void onPayTypeSelected(String type);
    }
}
