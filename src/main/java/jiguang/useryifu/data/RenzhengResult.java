/*
 * Read-only holder for one verification record, filled from the server's JSON by field name; the
 * detail call asks for it by the same type number, and any field the record lacks stays null, or 0
 * for type.
 */
package jiguang.useryifu.data;

/**
 * An identity verification record (type 1 person, 2 enterprise) with every field submitted.
 */
public class RenzhengResult {

    /**
     * Zero when the answer has no type key, which matches neither 1 nor 2.
     */
    private int type;
    private String name;
    private String sex;
    private String phone;
    private String idCardNumber;
    private String idCardFront;
    private String idCardBack;
    private String image;
    private String enterprise;
    private String businessLicense;
    private String corporateSeal;
    /**
     * Province, city and area are three separate strings; nothing here joins or checks them.
     */
    private String province;
    private String city;
    private String area;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public String getIdCardFront() {
        return idCardFront;
    }

    public String getIdCardBack() {
        return idCardBack;
    }

    public String getImage() {
        return image;
    }

    public String getEnterprise() {
        return enterprise;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public String getCorporateSeal() {
        return corporateSeal;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }
}
