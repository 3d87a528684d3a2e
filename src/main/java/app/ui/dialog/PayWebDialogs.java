/*
 * Builds a bottom-anchored dialog that shows a transparent web view, loads a payment page into it,
 * and sends the page's payment links to installed payment apps. The constructor inflates the
 * layout and attaches PayBrowserClient, so loadPayPage only works after construction; it sizes the
 * view for the channel and then loads the URL. The client catches WeChat and Alipay scheme links
 * and opens them with an ACTION_VIEW intent started through the dialog; if no app takes the
 * intent, it shows a toast and closes the dialog. The toast overloads send their messages through
 * ToastHelper.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.action.DialogActions;
import app.action.ToastHelper;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.widget.BrowserView;

public class PayWebDialogs {

    public static final class PayWebDialog extends BaseDialog.Builder<PayWebDialog>
            implements
            DialogActions {

        /**
         * Found in the constructor from the inflated layout; loadPayPage resizes it and loads into
         * it.
         */
        private BrowserView browserView;

        public PayWebDialog(Activity activity) {
            super(activity);
            setContentView(R.layout.dialog_pay_webview);
            setGravity(Gravity.BOTTOM);

            browserView = (BrowserView) findViewById(R.id.wv_pay_webview_view);
            // The transparent background lets the dialog's own layout show wherever the page draws
            // nothing.
            browserView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
            browserView.setBrowserViewClient(new PayBrowserClient());
        }

        public PayWebDialog loadPayPage(String type, String url) {

            // Only the "alipay_pfb" channel shows the page; other channels load it with zero height
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) browserView.getLayoutParams();
            // type must be non-null, since equals is called on it. Even at zero height, loadUrl
            // below still runs, so the page's navigation still reaches PayBrowserClient.
            if (type.equals("alipay_pfb")) {
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.height = 0;
            }
            browserView.setLayoutParams(layoutParams);
            browserView.loadUrl(url);
            return this;
        }

        @Override
        public void toast(int id) {
            // Each toast overload passes the builder itself to ToastHelper along with the message.
            ToastHelper.showMessage(this, id);
        }

        @Override
        public void toast(Object object) {
            ToastHelper.showMessage(this, object);
        }

        @Override
        public void toast(CharSequence text) {
            ToastHelper.showMessage(this, text);
        }

        public class PayBrowserClient extends BrowserView.BrowserViewActions {

            /**
             * Private, so only code inside PayWebDialogs can create one, as the constructor does.
             */
            private PayBrowserClient() {}

            // Hands WeChat and Alipay payment links to the installed app; other non-http schemes are swallowed
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        PayWebDialog.this.startActivity(intent);
                    } catch (Exception ignore) {
                        // startActivity throws when no app can handle the link; the user then gets
                        // a message and the whole dialog closes.
                        PayWebDialog.this.toast("未检测到微信客户端");
                        PayWebDialog.this.dismiss();
                    }
                    // Returning true in either app branch stops the web view from loading the link
                    // itself, whether or not the app started.
                    return true;
                } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        PayWebDialog.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception ignore) {
                        PayWebDialog.this.toast("未检测到支付宝客户端");
                        PayWebDialog.this.dismiss();
                    }
                    return true;
                }
                // For example, a link starting with https returns false and loads in place.
                return !url.startsWith("http") && !url.startsWith("https");
            }

            /**
             * These three callbacks are empty, so errors and page start or finish cause no
             * handling in this dialog and replace whatever BrowserViewActions would do.
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        }
    }
}
