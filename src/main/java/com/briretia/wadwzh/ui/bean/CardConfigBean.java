package com.briretia.wadwzh.ui.bean;

/**
 * 道具卡价格（blindbox/get_cardlist）：现价和原价，金额为字符串
 */
public class CardConfigBean {

    private String price;
    private String prime_price;

    public String getPrice() {
        return price;
    }

    public String getPrime_price() {
        return prime_price;
    }
}
