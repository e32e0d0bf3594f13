/*
 * Holds one order's data as a mutable bean: top-level order fields, the initiating and taking
 * users as nested beans, and a list of per-goods entries. No method has logic. Each getter returns
 * its field as stored, and each setter overwrites it with no validation, copying or defaulting. No
 * constructor is declared, so a new instance starts with null references and zero ints, and
 * readers must handle those defaults. Several names appear both here and in ListGoodsEntitiesBean
 * with different types, so their values cannot be copied across without conversion.
 */
package jiguang.useryifu.data;

import java.util.List;

/**
 * Java supplies the public no-argument constructor, so an empty order can be built first and then
 * filled field by field through the setters in any order.
 */
public class OrderMsg {

    /**
     * Nothing in this class checks that the id is set, non-null or unique.
     */
    private String id;
    /**
     * Both timestamps are raw strings with no parsing or format check here, so comparing or
     * sorting orders by time needs conversion first.
     */
    private String createtime;
    private String modifytime;
    /**
     * An unset int reads as 0, which cannot be told apart from an explicit 0, so code that
     * branches on orderType or orderMold sees an empty order as code 0.
     */
    private int orderType;
    private int orderMold;
    /**
     * A single string kept apart from listGoodsEntities; nothing here rebuilds it when the goods
     * list changes, so the two can disagree.
     */
    private String goodsNames;
    /**
     * Money values are strings, so arithmetic needs parsing first. For example, new
     * BigDecimal("12.50") gives 12.50, while a non-numeric value such as "abc" throws
     * NumberFormatException at the caller, not here.
     */
    private String predictMoney;
    private String payFees;
    /**
     * Plain string for the taker, stored separately from takingUserTo; setting either one leaves
     * the other unchanged.
     */
    private String takinguser;

    /**
     * Plain string for the initiator, independent of launchUserTo; the two are never synchronised
     * by this class.
     */
    private String launchuser;
    private int launchtype;
    /**
     * Address, phone, name, code and addressNumber are free strings with no format or length
     * checks.
     */
    private String address;
    private String phone;
    private String name;
    private String code;
    private int makeType;
    private String addressNumber;
    /**
     * These four fields are typed Object, so any value can be stored in them. Readers must check
     * the runtime type before casting, because a wrong cast throws ClassCastException.
     */
    private Object maintenanceTime;
    private Object maintenanceEndTime;
    private Object makeTime;
    private Object activityCouponId;
    /**
     * Kept as strings, so a numeric use of either value needs parsing by the caller.
     */
    private String integral;
    private String payNumber;
    private LaunchUserToBean launchUserTo; //发起人
    private TakingUserToBean takingUserTo;//接单人实体类，可能为null！
    /**
     * createuser and createtype are separate from the creator fields inside LaunchUserToBean;
     * setting one side does not update the other.
     */
    private String createuser;
    private int createtype;
    /**
     * Object-typed like the time fields above: callers must check the type before casting.
     */
    private Object userToList;
    private Object distances;
    private Object version;
    /**
     * Stored and returned unchanged; nothing here interprets it.
     */
    private String trid;
    /**
     * A wildcard list can only be read as Object elements and accepts no adds except null, so
     * callers that need typed access must cast each element themselves.
     */
    private List<?> listTakinguserDetailedEntities;
    private List<?> listDetailedEntities;
    private List<?> listStayDetailedEntities;
    /**
     * The only typed list on the order: each element is a ListGoodsEntitiesBean, and the list is
     * null until it is set.
     */
    private List<ListGoodsEntitiesBean> listGoodsEntities;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getModifytime() {
        return modifytime;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderMold() {
        return orderMold;
    }

    public void setOrderMold(int orderMold) {
        this.orderMold = orderMold;
    }

    public String getGoodsNames() {
        return goodsNames;
    }

    public void setGoodsNames(String goodsNames) {
        this.goodsNames = goodsNames;
    }

    public String getPredictMoney() {
        return predictMoney;
    }

    public void setPredictMoney(String predictMoney) {
        this.predictMoney = predictMoney;
    }

    public String getPayFees() {
        return payFees;
    }

    public void setPayFees(String payFees) {
        this.payFees = payFees;
    }

    public String getTakinguser() {
        return takinguser;
    }

    public void setTakinguser(String takinguser) {
        this.takinguser = takinguser;
    }

    /**
     * Returns the nested bean as stored, so it stays null until setTakingUserTo is called with an
     * instance.
     */
    public TakingUserToBean getTakingUserTo() {
        return takingUserTo;
    }

    public void setTakingUserTo(TakingUserToBean takingUserTo) {
        this.takingUserTo = takingUserTo;
    }

    public String getLaunchuser() {
        return launchuser;
    }

    public void setLaunchuser(String launchuser) {
        this.launchuser = launchuser;
    }

    public int getLaunchtype() {
        return launchtype;
    }

    public void setLaunchtype(int launchtype) {
        this.launchtype = launchtype;
    }

    public int getMakeType() {
        return makeType;
    }

    public void setMakeType(int makeType) {
        this.makeType = makeType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAddressNumber() {
        return addressNumber;
    }

    public void setAddressNumber(String addressNumber) {
        this.addressNumber = addressNumber;
    }

    public Object getMaintenanceTime() {
        return maintenanceTime;
    }

    public void setMaintenanceTime(Object maintenanceTime) {
        this.maintenanceTime = maintenanceTime;
    }

    public Object getMaintenanceEndTime() {
        return maintenanceEndTime;
    }

    public void setMaintenanceEndTime(Object maintenanceEndTime) {
        this.maintenanceEndTime = maintenanceEndTime;
    }

    public Object getMakeTime() {
        return makeTime;
    }

    public void setMakeTime(Object makeTime) {
        this.makeTime = makeTime;
    }

    public Object getActivityCouponId() {
        return activityCouponId;
    }

    public void setActivityCouponId(Object activityCouponId) {
        this.activityCouponId = activityCouponId;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getPayNumber() {
        return payNumber;
    }

    public void setPayNumber(String payNumber) {
        this.payNumber = payNumber;
    }

    /**
     * Returns the stored bean itself, so changes made through it also change this order.
     */
    public LaunchUserToBean getLaunchUserTo() {
        return launchUserTo;
    }

    public void setLaunchUserTo(LaunchUserToBean launchUserTo) {
        this.launchUserTo = launchUserTo;
    }

    public String getCreateuser() {
        return createuser;
    }

    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    public int getCreatetype() {
        return createtype;
    }

    public void setCreatetype(int createtype) {
        this.createtype = createtype;
    }

    /**
     * Returns whatever Object was stored; the caller must check its type.
     */
    public Object getUserToList() {
        return userToList;
    }

    public void setUserToList(Object userToList) {
        this.userToList = userToList;
    }

    public Object getDistances() {
        return distances;
    }

    public void setDistances(Object distances) {
        this.distances = distances;
    }

    public Object getVersion() {
        return version;
    }

    public void setVersion(Object version) {
        this.version = version;
    }

    public String getTrid() {
        return trid;
    }

    public void setTrid(String trid) {
        this.trid = trid;
    }

    /**
     * Returns the stored list itself rather than a copy, so any changes the caller makes to it
     * show up in this order.
     */
    public List<?> getListTakinguserDetailedEntities() {
        return listTakinguserDetailedEntities;
    }

    public void setListTakinguserDetailedEntities(List<?> listTakinguserDetailedEntities) {
        this.listTakinguserDetailedEntities = listTakinguserDetailedEntities;
    }

    /**
     * Same sharing as the list getter above: no copy is made.
     */
    public List<?> getListDetailedEntities() {
        return listDetailedEntities;
    }

    /**
     * Keeps the caller's list reference, and accepts null; later changes to that list are visible
     * through this order.
     */
    public void setListDetailedEntities(List<?> listDetailedEntities) {
        this.listDetailedEntities = listDetailedEntities;
    }

    public List<?> getListStayDetailedEntities() {
        return listStayDetailedEntities;
    }

    public void setListStayDetailedEntities(List<?> listStayDetailedEntities) {
        this.listStayDetailedEntities = listStayDetailedEntities;
    }

    /**
     * Returns the live list, so removing or adding goods through it changes this order directly;
     * it is null if never set.
     */
    public List<ListGoodsEntitiesBean> getListGoodsEntities() {
        return listGoodsEntities;
    }

    /**
     * Stores the reference as given, so the caller and this order share one list after the call.
     */
    public void setListGoodsEntities(List<ListGoodsEntitiesBean> listGoodsEntities) {
        this.listGoodsEntities = listGoodsEntities;
    }

    /**
     * Static nested bean held by launchUserTo. Because it is static, it can be instantiated
     * without an enclosing OrderMsg.
     */
    public static class LaunchUserToBean {
        private String phone;
        private String createuser;
        private int createtype;
        private String nickName;
        private String avatar;
        /**
         * level is Object here but String in TakingUserToBean, so code handling both beans must
         * convert or check the type.
         */
        private Object level;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCreateuser() {
            return createuser;
        }

        public void setCreateuser(String createuser) {
            this.createuser = createuser;
        }

        /**
         * Unset reads as 0, like the other int fields.
         */
        public int getCreatetype() {
            return createtype;
        }

        public void setCreatetype(int createtype) {
            this.createtype = createtype;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public Object getLevel() {
            return level;
        }

        public void setLevel(Object level) {
            this.level = level;
        }
    }

    /**
     * Has the same fields as LaunchUserToBean except phone, and its level is typed String. The two
     * classes share no parent type besides Object, so shared handling needs separate code paths.
     */
    public static class TakingUserToBean {
        private String createuser;
        private int createtype;
        private String nickName;
        private String avatar;
        private String level;

        public String getCreateuser() {
            return createuser;
        }

        public void setCreateuser(String createuser) {
            this.createuser = createuser;
        }

        /**
         * An unset int reads as 0 here as well.
         */
        public int getCreatetype() {
            return createtype;
        }

        public void setCreatetype(int createtype) {
            this.createtype = createtype;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

    }

    /**
     * One element of listGoodsEntities. orderId is a plain string, and nothing here checks that it
     * matches the id of the OrderMsg holding the list.
     */
    public static class ListGoodsEntitiesBean {
        private String id;
        private String createtime;
        private String modifytime;
        private String orderId;
        private String categoryId;
        /**
         * Object-typed, so a caller must check the runtime type before using it as text.
         */
        private Object remarks;
        private String commodity;
        private String commodityId;
        private String model;
        private String modelId;
        private String fault;
        private String faultId;
        /**
         * One string field, with no splitting or format check in this class.
         */
        private String videoOrImg;
        private String voice;
        /**
         * Independent of the outer orderType; the two are never kept in step by this code.
         */
        private int orderType;
        private String predictMoney;
        /**
         * payFees is Object here but String on the outer order, and launchuser and launchtype are
         * Object here but String and int outside, so values moved between them need conversion.
         */
        private Object payFees;
        private String takinguser;
        private Object launchuser;
        private Object launchtype;
        private String createuser;
        private int createtype;
        private String code;
        private Object maintenanceTime;
        private Object maintenanceEndTime;
        private Object voucher;
        private Object voucherText;
        /**
         * Object here, while the outer payNumber is a String.
         */
        private Object payNumber;
        /**
         * An int that reads as 0 when never set.
         */
        private int type;
        private String serialNumber;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getModifytime() {
            return modifytime;
        }

        public void setModifytime(String modifytime) {
            this.modifytime = modifytime;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public Object getRemarks() {
            return remarks;
        }

        public void setRemarks(Object remarks) {
            this.remarks = remarks;
        }

        public String getCommodity() {
            return commodity;
        }

        public void setCommodity(String commodity) {
            this.commodity = commodity;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getModelId() {
            return modelId;
        }

        public void setModelId(String modelId) {
            this.modelId = modelId;
        }

        public String getFault() {
            return fault;
        }

        public void setFault(String fault) {
            this.fault = fault;
        }

        public String getFaultId() {
            return faultId;
        }

        public void setFaultId(String faultId) {
            this.faultId = faultId;
        }

        public String getVideoOrImg() {
            return videoOrImg;
        }

        public void setVideoOrImg(String videoOrImg) {
            this.videoOrImg = videoOrImg;
        }

        public String getVoice() {
            return voice;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getPredictMoney() {
            return predictMoney;
        }

        public void setPredictMoney(String predictMoney) {
            this.predictMoney = predictMoney;
        }

        /**
         * Returns Object, so a caller expecting the outer String form must check the type and
         * convert.
         */
        public Object getPayFees() {
            return payFees;
        }

        public void setPayFees(Object payFees) {
            this.payFees = payFees;
        }

        public String getTakinguser() {
            return takinguser;
        }

        public void setTakinguser(String takinguser) {
            this.takinguser = takinguser;
        }

        public Object getLaunchuser() {
            return launchuser;
        }

        public void setLaunchuser(Object launchuser) {
            this.launchuser = launchuser;
        }

        /**
         * Unlike the outer int launchtype, this can be null, and casting it to Integer and then
         * unboxing a null value throws NullPointerException.
         */
        public Object getLaunchtype() {
            return launchtype;
        }

        public void setLaunchtype(Object launchtype) {
            this.launchtype = launchtype;
        }

        public String getCreateuser() {
            return createuser;
        }

        public void setCreateuser(String createuser) {
            this.createuser = createuser;
        }

        public int getCreatetype() {
            return createtype;
        }

        public void setCreatetype(int createtype) {
            this.createtype = createtype;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public Object getMaintenanceTime() {
            return maintenanceTime;
        }

        public void setMaintenanceTime(Object maintenanceTime) {
            this.maintenanceTime = maintenanceTime;
        }

        public Object getMaintenanceEndTime() {
            return maintenanceEndTime;
        }

        public void setMaintenanceEndTime(Object maintenanceEndTime) {
            this.maintenanceEndTime = maintenanceEndTime;
        }

        public Object getVoucher() {
            return voucher;
        }

        public void setVoucher(Object voucher) {
            this.voucher = voucher;
        }

        public Object getVoucherText() {
            return voucherText;
        }

        public void setVoucherText(Object voucherText) {
            this.voucherText = voucherText;
        }

        /**
         * Object-typed, so check the type before casting.
         */
        public Object getPayNumber() {
            return payNumber;
        }

        public void setPayNumber(Object payNumber) {
            this.payNumber = payNumber;
        }

        /**
         * An unset type reads as 0.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        /**
         * Stored as given, with no format or uniqueness check.
         */
        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }
    }
}
