/*
 * Describes a request with no parameters, whose i returns the constant path "user/my_property".
 * The nested Bean holds money, score and frozen_score as Strings, plus total_score as an int.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

public final class WalletInfoApi implements IRequestApi {

    @Override
    public String i() {
        return "user/my_property";
    }

    public static class Bean {
        private String money;
        private String score;
        private String frozen_score;

        public String getFrozenScore() {
            return this.frozen_score;
        }
        public void setFrozenScore(String frozen_score) {
            this.frozen_score = frozen_score;
        }

        public String getMoney() {
            return this.money;
        }
        public void setMoney(String money) {
            this.money = money;
        }

        public String getScore() {
            return this.score;
        }
        public void setScore(String score) {
            this.score = score;
        }

        /**
         * total_score is a primitive int, so it reads 0 when never set, while the String fields
         * read null.
         */
        private int total_score;
        public int getTotalScore() {
            return total_score;
        }
        public void setTotalScore(int total) { this.total_score = total; }
    }
}
