package com.briretia.wadwzh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.ServerState;

/** Small view steps tests share: click a list row or the title bar's right word, read the latest toast or dialog. */
public final class Ui {

    private Ui() {
    }

    /** Lays the list out (dialogs and pages may not have been measured yet) and clicks row n. */
    public static void clickRow(RecyclerView list, int n) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        if (list.findViewHolderForAdapterPosition(n) == null) {
            throw new AssertionError("no row " + n + " of " + list.getAdapter().getItemCount() + " (layout manager " + list.getLayoutManager() + ")");
        }
        list.findViewHolderForAdapterPosition(n).itemView.performClick();
        Loop.forward(10);
    }

    /**
     * The newest dialog shown, the loading dialog aside: AppActivity shows that one when a request
     * is still running 300 ms after it began on the looper's clock, which real timing decides.
     */
    public static Dialog latestDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(R.id.tv_wait_message) == null) return shown.get(i);
        }
        return null;
    }

    /** Idles the main looper for half a second of real time, while requests that show no sign of their answer finish. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        Loop.until(() -> System.currentTimeMillis() > end);
    }

    /** Taps the right word of the first title bar under root, as a user does; fails when there is no bar or no right word. */
    public static void clickRightTitle(View root) {
        TitleBar bar = titleBar(root);
        if (bar == null) throw new AssertionError("no title bar");
        for (int i = bar.getChildCount() - 1; i >= 0; i--) {
            View v = bar.getChildAt(i);
            if (v instanceof TextView && bar.getRightTitle().length() > 0 && bar.getRightTitle().equals(((TextView) v).getText())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("title bar has no right word");
    }

    private static TitleBar titleBar(View v) {
        if (v instanceof TitleBar) return (TitleBar) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TitleBar bar = titleBar(((ViewGroup) v).getChildAt(i));
                if (bar != null) return bar;
            }
        }
        return null;
    }

    /** The text of the latest toast (plain or with its own view), or null. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null) return text;
        return t.getView() == null ? null : firstText(t.getView());
    }

    /** The list behind route fails once on a pull for more: the spinner stops, and the next pull asks for that page again. */
    public static void failedLoadMoreIsAskedAgain(SmartRefreshLayout layout, String route) {
        List<String> pages = ServerState.failNext(route);
        Loop.until(() -> { Loop.forward(100); return layout.getState() == RefreshState.None; });
        assertTrue(layout.autoLoadMore());
        assertTrue(Loop.until(() -> { Loop.forward(100); return pages.size() == 1 && layout.getState() == RefreshState.None; }));
        assertTrue(layout.autoLoadMore());
        assertTrue(Loop.until(() -> { Loop.forward(100); return pages.size() == 2; }));
        assertEquals(pages.get(0), pages.get(1));
    }

    private static String firstText(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String s = firstText(((ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }
}
