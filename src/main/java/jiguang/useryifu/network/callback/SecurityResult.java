/*
 * Plain data holder for a response carrying a message, an integer code, one company record and one
 * security entity record. Every field is private with a matching getter and setter and no
 * validation, so whatever a caller or mapper sets is returned unchanged. The two nested records
 * are static, so they can be created on their own without an enclosing SecurityResult instance.
 */
package jiguang.useryifu.network.callback;

public class SecurityResult {

    private String msg;
    /**
     * Primitive int, so a response that leaves it out reads as 0 rather than null; callers cannot
     * tell a missing code from an explicit 0.
     */
    private int code;
    /**
     * Reference fields stay null until set, so getCompany and getSecurityEntity return null when
     * the record was absent and callers must check before dereferencing.
     */
    private CompanyBean company;
    private SecurityEntityBean securityEntity;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public void setCompany(CompanyBean company) {
        this.company = company;
    }

    public SecurityEntityBean getSecurityEntity() {
        return securityEntity;
    }

    public void setSecurityEntity(SecurityEntityBean securityEntity) {
        this.securityEntity = securityEntity;
    }

    /**
     * Company record; identifiers and timestamps are kept as raw strings with no parsing or format
     * check, so any date handling happens in the caller.
     */
    public static class CompanyBean {

        private String companyId;
        private String companyLogo;
        private String companyName;
        private String companyIntroduction;
        private String companyCreatetime;
        private String companyModifytime;
        /**
         * Like the outer code, defaults to 0 when never set.
         */
        private int companyStatus;

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getCompanyLogo() {
            return companyLogo;
        }

        public void setCompanyLogo(String companyLogo) {
            this.companyLogo = companyLogo;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyIntroduction() {
            return companyIntroduction;
        }

        public void setCompanyIntroduction(String companyIntroduction) {
            this.companyIntroduction = companyIntroduction;
        }

        public String getCompanyCreatetime() {
            return companyCreatetime;
        }

        public void setCompanyCreatetime(String companyCreatetime) {
            this.companyCreatetime = companyCreatetime;
        }

        public String getCompanyModifytime() {
            return companyModifytime;
        }

        public void setCompanyModifytime(String companyModifytime) {
            this.companyModifytime = companyModifytime;
        }

        public int getCompanyStatus() {
            return companyStatus;
        }

        public void setCompanyStatus(int companyStatus) {
            this.companyStatus = companyStatus;
        }
    }

    /**
     * Security entity record whose identifiers, image reference, number and timestamps are all
     * stored as unchecked strings.
     */
    public static class SecurityEntityBean {

        private String securityId;
        private String securityImage;
        private String securityNumber;
        private String securityCompanyid;
        private String securityCreatetime;
        private String securityModifytime;
        /**
         * Int status that is 0 when never set, the same as the company status.
         */
        private int securityStatus;
        /**
         * Declared as Object, unlike its neighbours, so it holds whatever value is assigned;
         * callers must check its runtime type before casting.
         */
        private Object securityA;
        private String securityB;
        private String securityC;
        private String securityFrequency;
        private String securityFirsttime;

        public String getSecurityId() {
            return securityId;
        }

        public void setSecurityId(String securityId) {
            this.securityId = securityId;
        }

        public String getSecurityImage() {
            return securityImage;
        }

        public void setSecurityImage(String securityImage) {
            this.securityImage = securityImage;
        }

        public String getSecurityNumber() {
            return securityNumber;
        }

        /**
         * Setters accept null and any string without checks, and the last value set wins.
         */
        public void setSecurityNumber(String securityNumber) {
            this.securityNumber = securityNumber;
        }

        public String getSecurityCompanyid() {
            return securityCompanyid;
        }

        public void setSecurityCompanyid(String securityCompanyid) {
            this.securityCompanyid = securityCompanyid;
        }

        public String getSecurityCreatetime() {
            return securityCreatetime;
        }

        public void setSecurityCreatetime(String securityCreatetime) {
            this.securityCreatetime = securityCreatetime;
        }

        public String getSecurityModifytime() {
            return securityModifytime;
        }

        public void setSecurityModifytime(String securityModifytime) {
            this.securityModifytime = securityModifytime;
        }

        public int getSecurityStatus() {
            return securityStatus;
        }

        public void setSecurityStatus(int securityStatus) {
            this.securityStatus = securityStatus;
        }

        /**
         * Returns the stored Object as is; null means it was never set or was set to null.
         */
        public Object getSecurityA() {
            return securityA;
        }

        public void setSecurityA(Object securityA) {
            this.securityA = securityA;
        }

        public String getSecurityB() {
            return securityB;
        }

        public void setSecurityB(String securityB) {
            this.securityB = securityB;
        }

        public String getSecurityC() {
            return securityC;
        }

        public void setSecurityC(String securityC) {
            this.securityC = securityC;
        }

        public String getSecurityFrequency() {
            return securityFrequency;
        }

        public void setSecurityFrequency(String securityFrequency) {
            this.securityFrequency = securityFrequency;
        }

        /**
         * Like the other time fields, this returns the exact string stored, with no parsing.
         */
        public String getSecurityFirsttime() {
            return securityFirsttime;
        }

        public void setSecurityFirsttime(String securityFirsttime) {
            this.securityFirsttime = securityFirsttime;
        }
    }
}
