/*
 * Describes one gift entry through plain getters and setters: name, images, price, sort weight,
 * several int switches and a count.
 */
package com.briretia.wadwzh.ui.bean;

public class BoxGiftBean {

    private int createtime;
    /**
     * The *_only and *switch fields are ints, not booleans. The class assigns no meaning to their
     * values, so tests against them are up to callers.
     */
    private int egg_only;
    private int hotswitch;
    private int id;
    private String image;
    private String name;
    /**
     * This is the only field with an initializer. An instance built through the default
     * constructor starts with a count of 1, not 0, and keeps it unless setNum or a mapped value
     * replaces it.
     */
    private int num = 1;
    private int openswitch;
    private int playswitch;
    /**
     * price is a String, so arithmetic such as price times num needs parsing first. For example,
     * "5" with num 3 gives 15 only after conversion.
     */
    private String price;
    private int specialswitch;
    private int state;
    private String thumbimage;
    private int vip_only;
    /**
     * weigh is stored as given; no ordering is applied here.
     */
    private int weigh;

    public int getCreatetime() {
        return createtime;
    }

    public int getEgg_only() {
        return egg_only;
    }

    public int getHotswitch() {
        return hotswitch;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getOpenswitch() {
        return openswitch;
    }

    public int getPlayswitch() {
        return playswitch;
    }

    public String getPrice() {
        return price;
    }

    public int getSpecialswitch() {
        return specialswitch;
    }

    public int getState() {
        return state;
    }

    public String getThumbimage() {
        return thumbimage;
    }

    public int getVip_only() {
        return vip_only;
    }

    public int getWeigh() {
        return weigh;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public void setEgg_only(int egg_only) {
        this.egg_only = egg_only;
    }

    public void setHotswitch(int hotswitch) {
        this.hotswitch = hotswitch;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOpenswitch(int openswitch) {
        this.openswitch = openswitch;
    }

    public void setPlayswitch(int playswitch) {
        this.playswitch = playswitch;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSpecialswitch(int specialswitch) {
        this.specialswitch = specialswitch;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setThumbimage(String thumbimage) {
        this.thumbimage = thumbimage;
    }

    public void setVip_only(int vip_only) {
        this.vip_only = vip_only;
    }

    public void setWeigh(int weigh) {
        this.weigh = weigh;
    }
}
