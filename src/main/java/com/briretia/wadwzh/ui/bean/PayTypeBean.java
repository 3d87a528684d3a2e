package com.briretia.wadwzh.ui.bean;

/**
 * One pay channel from payment/paytype_list: type is the key sent with the order ("alipay_app", "wechat_pfb").
 */
public class PayTypeBean {
    private String type;
    private String name;
    private String img;

    public String getType() { return type; }
    public String getName() { return name; }
    public String getImg() { return img; }
}
