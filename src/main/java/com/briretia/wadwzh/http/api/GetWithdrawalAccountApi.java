/*
 * Requests the user's withdrawal account from 'user/get_withdrawal_account'. The request has no
 * fields, and the reply is read into Bean, whose field names must equal the reply keys to be
 * filled.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 获取提现账户
 */
public class GetWithdrawalAccountApi implements IRequestApi {
    @Override
    public String i() {
        return "user/get_withdrawal_account";
    }

    public static final class Bean {

        /**
         * The key acctount must be spelled exactly like this field for Gson's default naming to
         * fill it.
         */
        private String acctount;
        private Integer createtime;
        private Integer id;
        private String name;
        private Integer state;
        private String type;
        /**
         * All numeric fields are boxed Integer, so getters return null for absent keys; getUserId
         * exposes user_id under a camelCase name.
         */
        private Integer user_id;

        public String getAcctount() {
            return acctount;
        }

        public Integer getCreatetime() {
            return createtime;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Integer getState() {
            return state;
        }

        public String getType() {
            return type;
        }

        public Integer getUserId() {
            return user_id;
        }

        public void setAcctount(String acctount) {
            this.acctount = acctount;
        }

        public void setCreatetime(Integer createtime) {
            this.createtime = createtime;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setState(Integer state) {
            this.state = state;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserId(Integer user_id) {
            this.user_id = user_id;
        }
    }

}
