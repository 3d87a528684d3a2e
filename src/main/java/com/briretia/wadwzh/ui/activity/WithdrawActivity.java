/*
 * Lets the user turn score into a withdrawal to a bound account. initData loads the current score
 * into scoreTv and fetches the withdrawal description. onResume reloads the bound account, so
 * returning from BindAlipayActivity updates it. Submitting needs a non-empty account id and amount
 * text; both are then sent to ApplyScoreCashApi, and the page closes when a reply arrives. The
 * agreement line is built as spannable text whose title part is coloured and opens a browser page.
 */
package com.briretia.wadwzh.ui.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppActivity;
import com.briretia.wadwzh.http.api.ApplyScoreCashApi;
import com.briretia.wadwzh.http.api.ArticlesApi;
import com.briretia.wadwzh.http.api.GetWithdrawalAccountApi;
import com.briretia.wadwzh.http.api.ScoreCashNumListApi;
import com.briretia.wadwzh.http.api.WalletInfoApi;
import com.briretia.wadwzh.http.model.HttpData;
import com.briretia.wadwzh.sp.SpConfigUtils;

/**
 * 积分提现页面
 */

public class WithdrawActivity extends AppActivity {
    private AppCompatTextView bindAlipayTv; //绑定账户
    private AppCompatTextView explainTv; //提现说明
    private AppCompatTextView agreementTv; // 提现协议
    private TextView scoreTv;  //积分
    private EditText moneyEt;  //提现积分
    /**
     * Holds the bound account id as text; empty means none is bound, which blocks submit.
     */
    private String withdrawAccount = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView() {
        setOnClickListener(R.id.tv_withdraw_bind_alipy, R.id.tv_withdraw_all, R.id.tv_withdraw_commit);
        bindAlipayTv = findViewById(R.id.tv_withdraw_bind_alipy);
        explainTv = findViewById(R.id.tv_withdraw_explain);
        agreementTv = findViewById(R.id.tv_withdraw_agreement);
        scoreTv = findViewById(R.id.tv_withdraw_score);
        moneyEt = findViewById(R.id.et_withdraw_money);
        // LinkMovementMethod is what lets the ClickableSpan in the agreement text receive taps.
        agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
        agreementTv.setText(createAgreementText());
    }

    @Override
    public void initData() {
        loadWalletInfo();
        loadScoreCashNums();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_withdraw_bind_alipy) {
            startActivity(BindAlipayActivity.class);
        } else if (view.getId() == R.id.tv_withdraw_all) {
            // Fills the field with the displayed score, which is whatever loadWalletInfo last set.
            moneyEt.setText(scoreTv.getText());
        } else if (view.getId() == R.id.tv_withdraw_commit) {
            // The account is checked before the amount, and the amount is only checked for
            // emptiness, with no numeric or range check here.
            if (withdrawAccount.isEmpty()) {
                toast("请先绑定提现账户");
                return;
            }if (moneyEt.getText().toString().isEmpty()) {
                toast("请输入提现积分");
                return;
            }
            submitWithdraw();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume rather than in initData, so a newly bound account appears after
        // BindAlipayActivity.
        loadWithdrawAccount();
    }

    private SpannableStringBuilder createAgreementText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("点击“提现”代表同意").append("《钱包协议》");
        // The clickable range is the title, 10 to 16.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                BrowserActivity.start(getContext(), "http://app.example/index/article?id=39");
            }
        }, 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Uses the same range as the click span: the prefix is 10 characters and the title 6, so
        // 16 is the builder's full length, and editing either string means updating both spans.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_d379fd)), 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private void submitWithdraw() {
        // Sends the raw field text as the score amount; any non-null reply shows the server
        // message and finishes the page, whatever the message says.
        EasyHttp.j(this)
                .a(new ApplyScoreCashApi()
                        .setWithdrawalAccountID(withdrawAccount)
                        .setScoreNum(moneyEt.getText().toString()))
                .s(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void J(HttpData<String> data) {
                        if (data != null) {
                            toast(data.getMessage());
                            finish();
                        }
                    }
                });
    }

    private void openAgreement() {
        // Requests the article for type 11 and opens the returned data in BrowserActivity.
        EasyHttp.j(this)
                .a(new ArticlesApi().setType("11"))
                .s(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void J(HttpData<String> data) {
                        BrowserActivity.start(getContext(), data.getData());
                    }
                });
    }

    private void loadScoreCashNums() {
        EasyHttp.j(this)
                .a(new ScoreCashNumListApi())
                .s(new HttpCallback<HttpData<ScoreCashNumListApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<ScoreCashNumListApi.Bean> data) {
                        if (data != null) {
                            // Only the description from this reply is used.
                            explainTv.setText(data.getData().getDescription());
                        }
                    }
                });
    }

    private void loadWalletInfo() {
        EasyHttp.j(this)
                .a(new WalletInfoApi())
                .s(new HttpCallback<HttpData<WalletInfoApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<WalletInfoApi.Bean> data) {
                        if (data != null && data.getData() != null) {
                            // Score goes to the label, and both balances are saved to preferences
                            // as WalletActivity also does.
                            scoreTv.setText(data.getData().getScore());
                            /** 钻石数量 */
                            SpConfigUtils.setUserDiamond(data.getData().getMoney());
                            /** 积分 */
                            SpConfigUtils.setUserInte(data.getData().getScore());
                        }
                    }
                });
    }

    private void loadWithdrawAccount() {
        EasyHttp.j(this)
                .a(new GetWithdrawalAccountApi())
                .s(new HttpCallback<HttpData<GetWithdrawalAccountApi.Bean>>(this) {
                    @Override
                    public void J(HttpData<GetWithdrawalAccountApi.Bean> data) {
                        // A null bean resets the label and clears the id so submit stays blocked;
                        // otherwise the label shows name and account and the id is stored as text.
                        if (data.getData() != null) {
                            bindAlipayTv.setText(data.getData().getName()+" "+data.getData().getAcctount());
                            withdrawAccount = data.getData().getId().toString();
                        } else {
                            bindAlipayTv.setText("绑定支付宝");
                            withdrawAccount = "";
                        }

                    }
                });
    }


}
