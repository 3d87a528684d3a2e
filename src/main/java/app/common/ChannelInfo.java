/*
 * Mutable holder for one channel's id, name, value, second count and tag, set through the
 * constructor and the setters.
 */
package app.common;

/**
 * @ClassName ChannelInfo
 */
public class ChannelInfo {

    private int count;
    private String name;
    private String value;
    private int count2;
    private String tag;

    /**
     * 构造方法
     *
     */
    public ChannelInfo(int count, String name, String value, int count2, String tag) {
    this.count = count;
     this.name = name;
     this.value = value;
     this.count2 = count2;
     this.tag = tag;
    }

    /**
     * Returns count2, not count; setCount writes count2 as well.
     */
    public int getCount(){
        return count2;
    }

    public String getValue(){
        return value;
    }

    /**
     * The id lives in count, the constructor's first argument, and setId writes that same field.
     */
    public int getId(){
        return count;
    }

    public String getName(){
        return name;
    }

    public String getTag() {return tag;}

    public void setCount(int count){
        this.count2 = count;
    }

    public void setValue(String value){
        this.value = value;
    }

    public void setId(int id){this.count = id;}

    public void setName(String name){this.name = name;}

    public void setTag(String tag) {this.tag = tag;}

}
