/*
 * Adapts a status layout's retry callback to the browser fragment's web client, forwarding onRetry
 * unchanged to its onRetryClick with the same layout.
 */
package app.ui.listener;

import com.briretia.wadwzh.ui.fragment.BrowserFragment;
import com.briretia.wadwzh.widget.StatusLayout;

public final class BrowserRetryListener implements StatusLayout.StatusLayoutListener {
    public final BrowserFragment.BrowserWebClient listener;

    public BrowserRetryListener(BrowserFragment.BrowserWebClient client) {
        this.listener = client;
    }

    @Override
    public final void onRetry(StatusLayout layout) {
        this.listener.onRetryClick(layout);
    }
}
