package com.briretia.wadwzh.ui.bean;

/**
 * One VIP plan from vip/get_viplist. price and level are Strings: they go to the order as they are.
 */
public class VipTypeBean {
    private String level;
    private String name;
    private String price;
    private String prime_price;
    private String description;

    public String getLevel() { return level; }
    public String getName() { return name; }
    public String getPrice() { return price; }
    public String getPrime_price() { return prime_price; }
    public String getDescription() { return description; }
}
