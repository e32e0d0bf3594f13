package jiguang.useryifu.data;

/**
 * A red packet just sent or taken: its id and amount in yuan.
 */
public class RedPack {

    private String id;
    private String money;

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }
}
