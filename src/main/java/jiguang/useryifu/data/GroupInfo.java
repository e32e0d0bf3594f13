/*
 * Read-only copy of a group's server settings, filled from JSON by field name; gid is a long,
 * matching the long gid that the group lookup call takes.
 */
package jiguang.useryifu.data;

/**
 * A group's settings kept by the server: name, avatar, QR code and its four switches.
 */
public class GroupInfo {

    private long gid;
    private String gname;
    private String avatar;
    private String qrcode;
    /**
     * The four switches are primitives, so each reads false when the answer omits it.
     */
    private boolean scan;
    private boolean protect;
    private boolean qunGuan;
    private boolean stopWord;

    public long getGid() {
        return gid;
    }

    public String getGname() {
        return gname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getQrcode() {
        return qrcode;
    }

    public boolean isScan() {
        return scan;
    }

    public boolean isProtect() {
        return protect;
    }

    public boolean isQunGuan() {
        return qunGuan;
    }

    public boolean isStopWord() {
        return stopWord;
    }
}
