/*
 * Both static methods take a recycler view interface and a click or long-click listener and return
 * without attaching it, so neither listener fires through them.
 */
package app.ui.binding;

import com.briretia.wadwzh.easeui.interfaces.OnItemClickListener;
import com.briretia.wadwzh.easeui.interfaces.OnItemLongClickListener;
import com.briretia.wadwzh.easeui.modules.interfaces.IRecyclerView;

public final class RecyclerListenerHelper {

    public static void setItemClickListener(final IRecyclerView view,final OnItemClickListener listener) {
        // 不做任何处理
    }

    public static void setItemLongClickListener(final IRecyclerView view,final OnItemLongClickListener listener) {
        // 不做任何处理
    }
}
