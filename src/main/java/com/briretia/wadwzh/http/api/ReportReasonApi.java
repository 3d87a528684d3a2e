/*
 * Describes a parameterless request for report reasons, plus a Bean pairing a reason name with a
 * selection flag.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 获取举报类型
 */
public class ReportReasonApi implements IRequestApi {
    @Override
    public String i() {
        return "common/report_reason";
    }

    public static final class Bean {

        private String name;
        /**
         * Boxed Boolean, so it can hold null; unboxing a null from getIsSelect into a boolean
         * throws NullPointerException.
         */
        private Boolean isSelect;

        /**
         * The only constructor, so every Bean is created with both a name and a selection value.
         */
        public Bean(String name, Boolean isSelect) {
            this.name = name;
            this.isSelect = isSelect;
        }

        public String getName() {
            return name;
        }

        public Boolean getIsSelect() {
            return isSelect;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIsSelect(Boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
