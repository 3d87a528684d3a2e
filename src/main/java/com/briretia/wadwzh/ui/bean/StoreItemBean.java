package com.briretia.wadwzh.ui.bean;

import java.util.List;

/**
 * A page of store items from Propstore/list. get_method 0 is for sale, any other value is event-only.
 */
public class StoreItemBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String prop_name;
        private String prop_price;
        private String prop_image;
        private String prop_thumbimage;
        private int get_method;
        private int vip_only;

        public int getId() { return id; }
        public String getProp_name() { return prop_name; }
        public String getProp_price() { return prop_price; }
        public String getProp_image() { return prop_image; }
        public String getProp_thumbimage() { return prop_thumbimage; }
        public int getGet_method() { return get_method; }
        public int getVip_only() { return vip_only; }
    }
}
