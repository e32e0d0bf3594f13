/*
 * Holds one securityintroduction record as plain mutable state. Each field has a getter and setter
 * that store and return the value unchanged, with no validation or derived values.
 */
package jiguang.useryifu.data;

public class Brief {

    /**
     * The id is a String rather than a number, so identity checks between records need equals.
     */
    private String securityintroductionId;
    private String securityintroductionContent;
    private String securityintroductionCreatetime;
    private String securityintroductionModifytime;
    /**
     * A primitive int, so a freshly built instance reads 0 here until the setter runs, and a
     * missing value can't be told apart from an explicit 0.
     */
    private int securityintroductionStatus;

    public String getSecurityintroductionId() {
        return securityintroductionId;
    }

    public void setSecurityintroductionId(String securityintroductionId) {
        this.securityintroductionId = securityintroductionId;
    }

    public String getSecurityintroductionContent() {
        return securityintroductionContent;
    }

    public void setSecurityintroductionContent(String securityintroductionContent) {
        this.securityintroductionContent = securityintroductionContent;
    }

    public String getSecurityintroductionCreatetime() {
        return securityintroductionCreatetime;
    }

    public void setSecurityintroductionCreatetime(String securityintroductionCreatetime) {
        this.securityintroductionCreatetime = securityintroductionCreatetime;
    }

    public String getSecurityintroductionModifytime() {
        return securityintroductionModifytime;
    }

    public void setSecurityintroductionModifytime(String securityintroductionModifytime) {
        this.securityintroductionModifytime = securityintroductionModifytime;
    }

    public int getSecurityintroductionStatus() {
        return securityintroductionStatus;
    }

    public void setSecurityintroductionStatus(int securityintroductionStatus) {
        this.securityintroductionStatus = securityintroductionStatus;
    }
}
