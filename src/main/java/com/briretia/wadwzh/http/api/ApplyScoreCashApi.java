/*
 * Carries a score amount and a withdrawal account ID for the path "user/apply_score_cash". Both
 * are unvalidated strings set through chainable setters, and the Bean is empty.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public class ApplyScoreCashApi implements IRequestApi {

    private String score_num;
    private String withdrawal_accountID;
    @Override
    public String i() {
        return "user/apply_score_cash"; // 接口名
    }

    public ApplyScoreCashApi setScoreNum(String score_num) {
        this.score_num = score_num;
        return this;
    }

    public ApplyScoreCashApi setWithdrawalAccountID(String withdrawal_accountID) {
        this.withdrawal_accountID = withdrawal_accountID;
        return this;
    }



    public final static class Bean {

    }
}
