package app.ui.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import app.action.DialogActions;
import app.aop.SingleClick;
import app.db.AppHolder;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.http.api.ArticlesApi;
import com.briretia.wadwzh.http.api.UserAgreementApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.ui.activity.BrowserActivity;

public class WelcomeDialog {
    public interface OnAgreeListener {
        void onAgree();
    }

    public static final class Builder
            extends BaseDialog.Builder<Builder>
            implements DialogActions {
        private final TextView welcomeContent;
        private final Button agreeButton;
        private final TextView disagreeView;

        private OnAgreeListener listener;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.dialog_welcom);
            welcomeContent = findViewById(R.id.tv_welcome_content);
            agreeButton = findViewById(R.id.btn_welcome_agree);
            disagreeView = findViewById(R.id.tv_welcome_disagree);
            setOnClickListener(R.id.btn_welcome_agree, R.id.tv_welcome_disagree);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            String content = "在您使用悠悠我心 APP前，请您务必仔细阅读并透彻理解相关条款内容，在确认充分理解并同意后使用本软件相关产品或服务，点击同意即代表您已阅读并同意《隐私权政策》及《用户许可协议》，如果不同意，将可能影响使用本软件的产品和服务。我们将按照法律法规要求，采取相应安全保护措施，尽力保护您的个人信息安全可控。";
            builder.append(content);

            // Second bracketed title (user licence agreement)
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    BrowserActivity.start(getContext(), "http://www.host.example/index/article?id=33");
                }
            }, content.indexOf("《", content.indexOf("《") + 1), content.indexOf("》", content.indexOf("《", content.indexOf("《") + 1)) + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_d379fd)),content.indexOf("《", content.indexOf("《") + 1), content.indexOf("》", content.indexOf("《", content.indexOf("《") + 1)) + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // First bracketed title (privacy policy)
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    BrowserActivity.start(getContext(), "http://www.host.example/index/article?id=32");
                }
            }, content.indexOf("《"), content.indexOf("》") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_d379fd)),content.indexOf("《"), content.indexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            welcomeContent.setMovementMethod(LinkMovementMethod.getInstance());
            welcomeContent.setText(builder);
        }

        public WelcomeDialog.Builder setOnAgreeListener(OnAgreeListener listener) {
            this.listener = listener;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_welcome_agree:
                    listener.onAgree();
                    dismiss();
                    break;
                case R.id.tv_welcome_disagree:
                    dismiss();
                    AppHolder.getInstance().exitApp();
                    break;
            }
        }

        private void openArticle() {
            EasyHttp.j(getDialog())
                    .a(new ArticlesApi()
                            .setType("2"))
                    .s(new OnHttpListener<HttpData<String>>() {
                        @Override
                        public void J(HttpData<String> result) {
                            BrowserActivity.start(getActivity(), result.getData());
                        }

                        @Override
                        public void T0(Exception e) {
                            toast(e.getMessage());
                        }
                    });
        }
        private void openUserAgreement() {
            EasyHttp.j(getDialog())
                    .a(new UserAgreementApi()
                    )
                    .s(new OnHttpListener<HttpData<String>>() {
                        @Override
                        public void J(HttpData<String> result) {
                            BrowserActivity.start(getActivity(), result.getData());
                        }

                        @Override
                        public void T0(Exception e) {
                            toast(e.getMessage());
                        }
                    });
        }
    }
}
