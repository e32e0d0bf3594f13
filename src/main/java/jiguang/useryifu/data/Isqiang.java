package jiguang.useryifu.data;

/**
 * One user's grab of a group red packet (present only when that user already grabbed).
 */
public class Isqiang {

    private String im;
    private String nick_name;
    private String money;

    public String getIm() {
        return im;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getMoney() {
        return money;
    }
}
