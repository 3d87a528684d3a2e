/*
 * Child-click handler for the guide list that ends the guide. It opens EditUserInfoActivity,
 * stores the first-open flag and finishes GuideActivity.
 */
package app.ui.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.activity.EditUserInfoActivity;
import com.briretia.wadwzh.ui.activity.GuideActivity;

public final class GuideNextListener implements BaseAdapter.OnChildClickListener {
    public final GuideActivity activity;

    public GuideNextListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChildClick(RecyclerView recyclerView, View view, int i) {
        // The click position and view are ignored, so any child click takes the same path.
        GuideActivity activity = this.activity;
        EditUserInfoActivity.start(activity.getContext());
        SpConfigUtils.setIsFirstOpen("YES");
        activity.finish();
    }
}
