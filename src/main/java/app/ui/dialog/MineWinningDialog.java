/*
 * Lists a user's winning records in a bottom, full-width sheet with a close button. onCreate binds
 * record.getData() to MineWinningGiftAdapter with a linear layout manager. It also passes an
 * inflated no-data layout to adapter.l1. Both record and context are read there, and only the
 * constructor taking themeResId and a record sets them.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.adapter.MineWinningGiftAdapter;
import com.briretia.wadwzh.ui.bean.MineWinningRecordBean;

public class MineWinningDialog extends Dialog {


    private RecyclerView recyclerView;
    private MineWinningGiftAdapter adapter;
    /**
     * Supplied by the themeResId constructor. onCreate hands its data list to the adapter.
     */
    private MineWinningRecordBean record;
    private View emptyView;
    /**
     * Used in onCreate for the layout manager and for inflating the empty view.
     */
    private Context context;

    public MineWinningDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public MineWinningDialog(@NonNull Context context, int themeResId, MineWinningRecordBean record) {
        super(context, themeResId);
        this.context = context;
        this.record = record;
    }

    public MineWinningDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_mine_winning);

        findViewById(R.id.mine_winning_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        recyclerView = findViewById(R.id.mine_winning_record_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MineWinningGiftAdapter(R.layout.item_mine_winning_dialog, record.getData());
        adapter.T0();
        recyclerView.setAdapter(adapter);

        // Inflated with a null parent, so the root layout attributes of layout_default_no_data are
        // not resolved against any container at inflate time.
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_default_no_data,null);
        adapter.l1(emptyView);


        // Placed at the bottom at full width with the DialogAnimations style, after setContentView
        // has attached the content.
        Window window = getWindow();
        //点击外边可取消
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        window.setWindowAnimations(R.style.DialogAnimations);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

    }

}
