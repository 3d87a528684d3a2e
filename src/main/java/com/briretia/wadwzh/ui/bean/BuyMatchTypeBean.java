package com.briretia.wadwzh.ui.bean;

/**
 * One matchmaker level from match/get_matchlist; select is the list's own choice mark.
 */
public class BuyMatchTypeBean {
    private String level;
    private String name;
    private String price;
    private String prime_price;
    private boolean select;

    public String getLevel() { return level; }
    public String getName() { return name; }
    public String getPrice() { return price; }
    public String getPrime_price() { return prime_price; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
