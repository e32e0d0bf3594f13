package jiguang.useryifu.network.callback;

import jiguang.useryifu.data.RedPack;
import jiguang.useryifu.data.User;

/**
 * The server's answer envelope: code 0 is success, msg the text to show, and the payload under
 * the key that each call uses (data, entity, user, src, shengyu, redPackageEntity).
 */
public class HttpResult<T> {

    private int code;
    private String msg;
    private T data;
    private T entity;
    private User user;
    private String src;
    private int shengyu;
    private RedPack redPackageEntity;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public T getEntity() {
        return entity;
    }

    public User getUser() {
        return user;
    }

    public String getSrc() {
        return src;
    }

    public int getShengyu() {
        return shengyu;
    }

    public RedPack getRedPackageEntity() {
        return redPackageEntity;
    }
}
