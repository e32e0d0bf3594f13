package jiguang.useryifu.data;

/**
 * The phone number to call for an order.
 */
public class CallPhone {

    private String phone;

    public String getPhone() {
        return phone;
    }
}
