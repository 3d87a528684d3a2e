/*
 * Lets the user turn points into diamonds. It reads the "score" extra, shows it with the largest
 * amount that can be exchanged, checks the typed amount, and submits it through ExchangeScoreApi,
 * closing the screen on success. The agreement line below the button holds a clickable span that
 * opens a page in BrowserActivity.
 */
package com.briretia.wadwzh.ui.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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
import com.briretia.wadwzh.http.api.ArticlesApi;
import com.briretia.wadwzh.http.api.ExchangeScoreApi;
import com.briretia.wadwzh.http.model.HttpData;

/**
 * 兑换
 */
public class ExchangeActivity extends AppActivity {

    /**
     * Must parse as a double. parseDouble throws on null or non-numeric text, which would fail
     * initView.
     */
    private String scoreValue;
    private TextView scoreText;
    private AppCompatTextView scoreTipsText;
    private AppCompatTextView commitButton;
    /**
     * The whole part of the score when it is at least 10, and otherwise 0. With 0, any amount
     * passing the 10 minimum is rejected as too large.
     */
    private int maxExchangeScore = 0;
    private EditText amountInput;
    private AppCompatTextView agreementText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange;
    }

    @Override
    public void initView() {
        scoreValue = getString("score");
        scoreText = findViewById(R.id.exchange_score_tv);
        scoreTipsText = findViewById(R.id.exchange_score_tips_tv);
        commitButton = findViewById(R.id.exchange_commit_tv);
        amountInput = findViewById(R.id.exchange_input_number_tv);
        scoreText.setText(scoreValue);
        // For example, "25.8" gives a limit of 25 and a tip of 25, while "9.5" gives 0.
        if(Double.parseDouble(scoreValue) >= 10){
            maxExchangeScore = (int) Double.parseDouble(scoreValue);
            scoreTipsText.setText(new StringBuilder("您当前可兑换").append((int)Double.parseDouble(scoreValue)).append("个钻石").toString());
        }else{
            scoreTipsText.setText("您当前可兑换0个钻石");
        }
        setOnClickListener(R.id.exchange_commit_tv);
        agreementText = findViewById(R.id.tv_exchange_agreement);
        // A ClickableSpan only receives taps once LinkMovementMethod is set.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(buildAgreementText());
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.exchange_commit_tv){
            if(TextUtils.isEmpty(amountInput.getText().toString())){
                toast("请输入您要兑换的金额");
                return;
            }
            // Allowing one to nine digits keeps parseInt within int range. Longer or non-digit
            // input becomes 0 and fails the minimum check, so "1234567890" is rejected that way.
            int amount = amountInput.getText().toString().matches("\\d{1,9}") ? Integer.parseInt(amountInput.getText().toString()) : 0;
            if(amount < 10){
                toast("最少兑换10积分");
                return;
            }
            // Checked against the truncated score. For example, a score of 25.8 rejects an input
            // of 26.
            if(amount > maxExchangeScore){
                toast("输入金额大于可兑换金额");
                return;
            }
            exchangeScore(amount);
        }
    }

//   用户积分兑换
    private void  exchangeScore(int newScoreNum){
        // The validated amount is sent as a decimal string.
        EasyHttp.j(this).a(new ExchangeScoreApi().setScoreNum(newScoreNum+""))
                .s(new HttpCallback<HttpData>(this) {
            @Override
            public void T0(Exception e) {
                super.T0(e);
            }

            @Override
            public void J(HttpData data) {
                // Closes the screen only after a successful response.
                toast("兑换成功");
               finish();
            }
        });
    }

    /**
     * Requests the article of type "11" and opens the returned string as a page in
     * BrowserActivity.
     */
    private void openAgreement() {
        EasyHttp.j(this)
                .a(new ArticlesApi().setType("11"))
                .s(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void J(HttpData<String> data) {
                        BrowserActivity.start(getContext(), data.getData());
                    }

                });
    }
    /**
     * Builds the agreement line. The clickable span and the colour span cover the same six
     * characters, 13 to 19.
     */
    private SpannableStringBuilder buildAgreementText() {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("点击“立即兑换”代表你同意《钱包协议》");
       // Index 13 is where "《" starts in the text above; the clickable span covers 《钱包协议》.
       stringBuilder.setSpan(new ClickableSpan() {

           @Override
           public void onClick(@NonNull View widget) {
                // Opens a fixed page directly instead of looking it up through ArticlesApi as
                // openAgreement does.
                String url = "http://app.example/index/article?id=39";
               BrowserActivity.start(getContext(), url);
           }
       }, 13, 13 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
       stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_d379fd)), 13, 13 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }
}
