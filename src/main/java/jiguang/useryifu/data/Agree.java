/*
 * Holds one agreement record as plain mutable state. Each private field is read and written only
 * through its matching getter and setter, which store and return values unchanged with no
 * validation, copying or derived data.
 */
package jiguang.useryifu.data;

public class Agree {

    private String agreementId;
    /**
     * Typed as Object, so it accepts any value and readers must check and cast it themselves; it
     * stays null until set.
     */
    private Object agreementBanner;
    private String agreementContent;
    /**
     * Both timestamps are kept as raw strings; nothing here parses, orders or compares them.
     */
    private String agreementCreatetime;
    private String agreementModifytime;
    private int agreementStatus;

    public String getAgreementId() {
        return agreementId;
    }

    public void setAgreementId(String agreementId) {
        this.agreementId = agreementId;
    }

    public Object getAgreementBanner() {
        return agreementBanner;
    }

    public void setAgreementBanner(Object agreementBanner) {
        this.agreementBanner = agreementBanner;
    }

    public String getAgreementContent() {
        return agreementContent;
    }

    public void setAgreementContent(String agreementContent) {
        this.agreementContent = agreementContent;
    }

    public String getAgreementCreatetime() {
        return agreementCreatetime;
    }

    public void setAgreementCreatetime(String agreementCreatetime) {
        this.agreementCreatetime = agreementCreatetime;
    }

    public String getAgreementModifytime() {
        return agreementModifytime;
    }

    public void setAgreementModifytime(String agreementModifytime) {
        this.agreementModifytime = agreementModifytime;
    }

    public int getAgreementStatus() {
        return agreementStatus;
    }

    public void setAgreementStatus(int agreementStatus) {
        this.agreementStatus = agreementStatus;
    }
}
