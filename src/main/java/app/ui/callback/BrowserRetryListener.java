/*
 * Bridges a StatusLayout retry event back to the browser screen. It calls
 * BrowserActivity.retryLoad with the activity held in the captured callback.
 */
package app.ui.callback;

import com.briretia.wadwzh.ui.activity.BrowserActivity;
import com.briretia.wadwzh.widget.StatusLayout;

public final class BrowserRetryListener implements StatusLayout.StatusLayoutListener {
    public final BrowserActivity.BrowserCallback host;

    public BrowserRetryListener(BrowserActivity.BrowserCallback activity) {
        host = activity;
    }

    @Override
    public final void onRetry(StatusLayout statusLayout) {
        BrowserActivity.retryLoad(host.activity);
    }
}
