/*
 * Bottom-sheet dialog that shows the tags in a GetTagsApi.Bean as a wrapping grid the user can
 * toggle, and hands the selected tags to a commit listener as one comma-joined string. onCreate
 * inflates the layout, resets every tag to unselected, wires the toggle and the commit button, and
 * sizes the window. Selection state lives on the tag objects themselves, which both the adapter
 * and the commit handler read.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.http.api.GetTagsApi;
import com.briretia.wadwzh.other.FlowTagRecyclerViewItemDecoration;
import com.briretia.wadwzh.ui.adapter.HerLabelListAdapter;

import java.util.List;

public class LabelListDialog extends Dialog {

    private Context context;

    private RecyclerView recyclerView;
    private TextView titleView, commitView;

    private GetTagsApi.Bean bean;

    private HerLabelListAdapter adapter;

    private List<String> labels;

    /**
     * Rebuilt from empty on each commit press so earlier presses do not accumulate.
     */
    private String selectedTags = "";

    /**
     * The only constructor that sets context and bean, both of which onCreate reads.
     */
    public LabelListDialog(@NonNull Context context, int theme, GetTagsApi.Bean bean) {
        super(context, theme);
        this.context = context;
        this.bean = bean;
    }

    public LabelListDialog(@NonNull Context context) {
        super(context);
    }

    public LabelListDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private OnCommitListener commitListener;

    public void setCommitListener(OnCommitListener commitListener) {
        this.commitListener = commitListener;
    }

    /**
     * titleView is assigned in onCreate, so call this only after the dialog has been created, for
     * example after show.
     */
    public void setTitleText(String title) {
        titleView.setText(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_label_list);

        recyclerView = findViewById(R.id.label_rv);
        commitView = findViewById(R.id.label_commit_tv);
        titleView = findViewById(R.id.label_title_tv);

        FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        manager.setFlexWrap(FlexWrap.WRAP); // 按正常方向换行
        manager.setFlexDirection(FlexDirection.ROW); // 主轴为水平方向，左端对齐
        manager.setAlignItems(AlignItems.STRETCH); // 定义项目在交叉轴上如何对齐
        manager.setJustifyContent(JustifyContent.FLEX_START); // 主轴上的对齐方式
        recyclerView.setLayoutManager(manager);

        // Clears flags left on the same bean objects by an earlier session, so every opening
        // starts with nothing selected.
        for (int i = 0; i < bean.getData().size(); i++) {
            bean.getData().get(i).setSelect(false);
        }

        recyclerView.addItemDecoration(new FlowTagRecyclerViewItemDecoration(25));
        adapter = new HerLabelListAdapter(R.layout.item_label_list, bean.getData());
        recyclerView.setAdapter(adapter);

        // Flips the select flag of the clicked tag and redraws only that row, leaving the rest of
        // the list untouched.
        adapter.F1(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                if (((List<GetTagsApi.Bean.TagDataBean>) adapter.T()).get(position).isSelect()) {
                    ((List<GetTagsApi.Bean.TagDataBean>) adapter.T()).get(position).setSelect(false);
                } else {
                    ((List<GetTagsApi.Bean.TagDataBean>) adapter.T()).get(position).setSelect(true);
                }
                adapter.notifyItemChanged(position);
            }
        });

        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The joined string is built only when a listener exists; with none, the button
                // just dismisses.
                if (commitListener != null) {
                    selectedTags = "";
                    // Selected tags are joined in list order, each followed by a comma: with A and
                    // C selected out of A, B, C this builds A,C, and the trim below yields A,C;
                    // with none selected the result is empty.
                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (bean.getData().get(i).isSelect()) {
                            selectedTags = selectedTags + bean.getData().get(i).getContent() + ",";
                        }
                    }
                    // drop the trailing separator, if any tag was selected
                    commitListener.onCommit(selectedTags.isEmpty() ? "" : selectedTags.substring(0, selectedTags.length() - 1));
                }
                // Runs on every commit press, whether or not a listener is set.
                dismiss();
            }
        });

        Window window = getWindow();
        // Tapping outside or pressing back closes the dialog without calling the commit listener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.DialogAnimations);
        // Bottom gravity with MATCH_PARENT width makes the dialog span the bottom edge of the
        // screen.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Receives the selected tag contents joined by commas, or an empty string when none is
     * selected.
     */
    public interface OnCommitListener {
        void onCommit(String labels);
    }

}
