/*
 * Describes a request with no parameters whose i() returns "invite/myinvite", plus a Bean for the
 * invite reply holding two counters, a rule text and an invite link.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public class ShareApi implements IRequestApi {

    @Override
    public String i() {
        return "invite/myinvite";
    }

    /**
     * 作用：邀请记录
     */
    public final static class Bean {

        /**
         * Both counters are boxed Integers that stay null until set, so unbox them only after a
         * null check.
         */
        private Integer invite_scorenum;
        private Integer member_num;
        private String rule;
        private String invite_url;

        public Integer getInviteScorenum() {
            return invite_scorenum;
        }

        public void setInviteScorenum(Integer invite_scorenum) {
            this.invite_scorenum = invite_scorenum;
        }

        public Integer getMemberNum() {
            return member_num;
        }

        public void setMemberNum(Integer member_num) {
            this.member_num = member_num;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }


        public String getInviteUrl() {
            return invite_url;
        }

        public void setInviteUrl(String invite_url) {
            this.invite_url = invite_url;
        }
    }
}
