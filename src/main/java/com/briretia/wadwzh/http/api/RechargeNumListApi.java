/*
 * Describes a parameterless request for recharge packages, whose i() returns a fixed path, and a
 * Bean holding one package's diamonds, itemid and money as strings plus a selection flag.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 充值套餐列表
 */
public class RechargeNumListApi implements IRequestApi {
    @Override
    public String i() {
        return "payment/recharge_num_list";
    }

    public static final class Bean {

        /**
         * Primitive boolean, so a new Bean starts unselected (false); only setIsSelect changes it,
         * and it is read through getIsSelect.
         */
        private boolean isSelect;
        private String diamonds;
        private String itemid;
        private String money;

        public String getDiamonds() {
            return diamonds;
        }

        public String getItemid() {
            return itemid;
        }

        public String getMoney() {
            return money;
        }

        public boolean getIsSelect() {
            return isSelect;
        }

        public void setDiamonds(String diamonds) {
            this.diamonds = diamonds;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setIsSelect(boolean select) {
            isSelect = select;
        }
    }
}
