/*
 * Holds one system message record as plain mutable state. Its getters and setters pass each field
 * through unchanged and enforce nothing about which fields are set.
 */
package jiguang.useryifu.data;

public class Msg {

    private String systemId;
    private String systemCreatetime;
    private String systemModifytime;
    /**
     * Primitive int, so it reads 0 until set and can't record an absent value; systemTypes, by
     * contrast, is a String and starts null.
     */
    private int systemStatus;
    private String systemTypes;
    /**
     * The sender is an Object while the receiver is a String, so reading the sender needs a
     * runtime type check and cast before use.
     */
    private Object systemSender;
    private String systemContent;
    private String systemReceiver;

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public String getSystemCreatetime() {
        return systemCreatetime;
    }

    public void setSystemCreatetime(String systemCreatetime) {
        this.systemCreatetime = systemCreatetime;
    }

    public String getSystemModifytime() {
        return systemModifytime;
    }

    public void setSystemModifytime(String systemModifytime) {
        this.systemModifytime = systemModifytime;
    }

    public int getSystemStatus() {
        return systemStatus;
    }

    public void setSystemStatus(int systemStatus) {
        this.systemStatus = systemStatus;
    }

    public String getSystemTypes() {
        return systemTypes;
    }

    public void setSystemTypes(String systemTypes) {
        this.systemTypes = systemTypes;
    }

    public Object getSystemSender() {
        return systemSender;
    }

    public void setSystemSender(Object systemSender) {
        this.systemSender = systemSender;
    }

    public String getSystemContent() {
        return systemContent;
    }

    public void setSystemContent(String systemContent) {
        this.systemContent = systemContent;
    }

    public String getSystemReceiver() {
        return systemReceiver;
    }

    public void setSystemReceiver(String systemReceiver) {
        this.systemReceiver = systemReceiver;
    }
}
