/*
 * Holds one order record as 34 string fields covering order, shop, rider, route and station data
 * plus three time-limit values, each with a plain getter and setter. It has no logic: values are
 * stored and returned as given, and every field is null until set. OrderFourBean repeats most of
 * these fields but has no djsTime.
 */
package com.f385.boss.bean;

/**
 * The class is not Serializable, and equals is inherited from Object. Two instances are therefore
 * equal only when they are the same object, even with matching id and orderNo.
 */
public class OrderOneBean {

    /**
     * createTim and createTime never affect each other, so code reading a creation time must pick
     * the field that was actually set.
     */
    private String createTim;
    private String createTime;
    /**
     * delFlag is any string, and this class reads no meaning into it.
     */
    private String delFlag;
    /**
     * djsTime is only stored; nothing here computes, refreshes or compares it.
     */
    private String djsTime;
    private String id;
    /**
     * isWrong holds text, and a string literal compared with == tests references, so use equals.
     */
    private String isWrong;
    /**
     * jdTimeLimit, psTimeLimit and qdTimeLimit carry no unit or format here, so comparing them
     * against a time needs parsing elsewhere.
     */
    private String jdTimeLimit;
    /**
     * Amounts stay strings: adding "3.2" and "1.8" as strings yields "3.21.8", so parse them to a
     * decimal type before totals.
     */
    private String orderMoney;
    private String orderNo;
    private String orderSource;
    private String orderType;
    private String psTimeLimit;
    private String qdTimeLimit;
    /**
     * regionId and shopRegionId are unrelated fields as far as this class goes.
     */
    private String regionId;
    /**
     * riderImage, riderName and riderTel are set one at a time, so a partly filled rider is
     * possible.
     */
    private String riderImage;
    private String riderMoney;
    private String riderName;
    private String riderTel;
    /**
     * rouTeAdd, route and routeId have separate setters and no consistency check.
     */
    private String rouTeAdd;
    private String route;
    private String routeId;
    /**
     * shopAdd and shopAddress coexist without a link, and readers must use whichever was set.
     */
    private String shopAdd;
    private String shopAddress;
    private String shopImage;
    private String shopName;
    private String shopRegion;
    private String shopRegionId;
    private String shopTel;
    private String shopUsername;
    private String sourceNo;
    /**
     * station and stationId can disagree, since each has its own setter.
     */
    private String station;
    private String stationId;
    /**
     * timeDifference is stored as text and is never derived from createTime or the limits in this
     * class.
     */
    private String timeDifference;
    /**
     * wrongNote stays as set, regardless of isWrong.
     */
    private String wrongNote;

    public String getCreateTim() {
        return createTim;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getDjsTime() {
        return djsTime;
    }

    public String getId() {
        return id;
    }

    public String getIsWrong() {
        return isWrong;
    }

    public String getJdTimeLimit() {
        return jdTimeLimit;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPsTimeLimit() {
        return psTimeLimit;
    }

    public String getQdTimeLimit() {
        return qdTimeLimit;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRiderImage() {
        return riderImage;
    }

    public String getRiderMoney() {
        return riderMoney;
    }

    public String getRiderName() {
        return riderName;
    }

    public String getRiderTel() {
        return riderTel;
    }

    public String getRouTeAdd() {
        return rouTeAdd;
    }

    public String getRoute() {
        return route;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getShopAdd() {
        return shopAdd;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopImage() {
        return shopImage;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopRegion() {
        return shopRegion;
    }

    public String getShopRegionId() {
        return shopRegionId;
    }

    public String getShopTel() {
        return shopTel;
    }

    public String getShopUsername() {
        return shopUsername;
    }

    public String getSourceNo() {
        return sourceNo;
    }

    public String getStation() {
        return station;
    }

    public String getStationId() {
        return stationId;
    }

    public String getTimeDifference() {
        return timeDifference;
    }

    public String getWrongNote() {
        return wrongNote;
    }

    public void setCreateTim(String createTim) {
        this.createTim = createTim;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setDjsTime(String djsTime) {
        this.djsTime = djsTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsWrong(String isWrong) {
        this.isWrong = isWrong;
    }

    public void setJdTimeLimit(String jdTimeLimit) {
        this.jdTimeLimit = jdTimeLimit;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPsTimeLimit(String psTimeLimit) {
        this.psTimeLimit = psTimeLimit;
    }

    public void setQdTimeLimit(String qdTimeLimit) {
        this.qdTimeLimit = qdTimeLimit;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRiderImage(String riderImage) {
        this.riderImage = riderImage;
    }

    public void setRiderMoney(String riderMoney) {
        this.riderMoney = riderMoney;
    }

    public void setRiderName(String riderName) {
        this.riderName = riderName;
    }

    public void setRiderTel(String riderTel) {
        this.riderTel = riderTel;
    }

    public void setRouTeAdd(String rouTeAdd) {
        this.rouTeAdd = rouTeAdd;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setShopAdd(String shopAdd) {
        this.shopAdd = shopAdd;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopRegion(String shopRegion) {
        this.shopRegion = shopRegion;
    }

    public void setShopRegionId(String shopRegionId) {
        this.shopRegionId = shopRegionId;
    }

    public void setShopTel(String shopTel) {
        this.shopTel = shopTel;
    }

    public void setShopUsername(String shopUsername) {
        this.shopUsername = shopUsername;
    }

    public void setSourceNo(String sourceNo) {
        this.sourceNo = sourceNo;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setTimeDifference(String timeDifference) {
        this.timeDifference = timeDifference;
    }

    public void setWrongNote(String wrongNote) {
        this.wrongNote = wrongNote;
    }
}
