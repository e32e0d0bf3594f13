/*
 * Read-only holder filled from the server's JSON by field name; with no setters, a screen reads
 * id, type, im, money, remarks and time as they arrived, with money and time kept as text.
 */
package jiguang.useryifu.data;

/**
 * A one-to-one red packet: type 1 while waiting, 2 once taken (then nick_name is the taker).
 */
public class Envelope {

    private String id;
    private int type;
    private String im;
    private String nick_name;
    private String avatar;
    private String money;
    private String remarks;
    private String time;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getIm() {
        return im;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMoney() {
        return money;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTime() {
        return time;
    }
}
