package jiguang.useryifu.data;

/**
 * The answer to a grab (not wrapped): code 400 when nothing is left; moeny [sic] is the amount
 * taken, last the parts left and time the seconds since the packet was sent.
 */
public class HttpRp {

    private int code;
    private String msg;
    private String moeny;
    private int last;
    private long time;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getMoeny() {
        return moeny;
    }

    public int getLast() {
        return last;
    }

    public long getTime() {
        return time;
    }
}
