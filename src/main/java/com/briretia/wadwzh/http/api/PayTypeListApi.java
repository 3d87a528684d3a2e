/*
 * Describes the request for supported payment types, whose i() returns a fixed path, plus a Bean
 * holding one entry's img, name and type strings and a selection flag.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 支付支持列表
 */
public class PayTypeListApi implements IRequestApi {

    @Override
    public String i() {
        return "payment/paytype_list";
    }

    public static final class Bean {

        /**
         * Primitive boolean, so it is false on every new Bean until setIsSelect changes it; its
         * getter is named getIsSelect rather than isSelect.
         */
        private boolean isSelect;

        private String img;
        private String name;
        private String type;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public boolean getIsSelect() {
            return isSelect;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIsSelect(boolean select) {
            isSelect = select;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
