/*
 * Describes a parameterless request for score cash-out tiers and the Bean for its reply: a
 * description, an explain text and a list of ListDTO entries, each holding one score string.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * 积分提现档位列表
 */
public class ScoreCashNumListApi implements IRequestApi {

    @Override
    public String i() {
        return "user/score_cash_num_list";
    }

    public static final class Bean {

        private String description;
        private String explain;
        /**
         * Null until setList assigns a list; getList returns the stored reference itself, so
         * changes made through it show up in the Bean.
         */
        private List<ListDTO> list;

        public String getDescription() {
            return description;
        }

        public String getExplain() {
            return explain;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public static class ListDTO {

            /**
             * Kept as a String, so numeric comparison needs a parse first.
             */
            private String score;

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }
        }
    }
}
