/*
 * Describes a payment order request and its reply: callers chain setters for act, amount, type and
 * vip_level plus setDeviceId, and i() returns a fixed path. The nested Bean holds the reply's
 * data, pay_url and status, all as strings.
 */
package com.briretia.wadwzh.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 支付下单
 */
public class PayOrderApi implements IRequestApi {
    private String act;
    private String amount;
    private String device_id; // 固定传1
    private String type;
    private String vip_level;

    @Override
    public String i() {
        return "payment/interface";
    }

    public PayOrderApi setAct(String act) {
        this.act = act;
        return this;
    }

    public PayOrderApi setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    /**
     * Takes no argument: calling it is the only way device_id gets a value, so an order built
     * without this call leaves that field null.
     */
    public PayOrderApi setDeviceId() {
        this.device_id = "1";
        return this;
    }

    public PayOrderApi setType(String type) {
        this.type = type;
        return this;
    }

    public PayOrderApi setVipLevel(String vipLevel) {
        this.vip_level = vipLevel;
        return this;
    }


    public static final class Bean {

        private String data;
        /**
         * Snake-case field read and written through the camel-case accessors getPayUrl and
         * setPayUrl.
         */
        private String pay_url;
        private String status;

        public String getData() {
            return data;
        }

        public String getPayUrl() {
            return pay_url;
        }

        public String getStatus() {
            return status;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setPayUrl(String payUrl) {
            this.pay_url = payUrl;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
