/*
 * Holds one order record as 40 string fields covering order, shop, rider, route and station data,
 * plus flag, flag-time and time-limit values, each with a plain getter and setter. Nothing here
 * parses, compares or computes. Times, limits, amounts and flags stay text, so any overdue check
 * or sum has to parse them elsewhere. Compared with OrderOneBean it adds doneTime, psFlag,
 * psFlagTime, qdFlag, qdFlagTime, jDTime and qDTime, and it has no djsTime.
 */
package com.f385.boss.bean;

/**
 * equals and hashCode are not overridden. Two beans with the same orderNo therefore count as
 * different objects in sets and as map keys.
 */
public class OrderFourBean {

    /**
     * createTim and createTime are independent, and setting one leaves the other null. Readers
     * must use whichever one was filled.
     */
    private String createTim;
    private String createTime;
    private String delFlag;
    /**
     * doneTime is plain text with no ordering check against createTime or any other time.
     */
    private String doneTime;
    private String id;
    /**
     * isWrong is a string rather than a boolean, so test it with equals. wrongNote is set
     * separately and is not cleared when isWrong changes.
     */
    private String isWrong;
    private String jdTimeLimit;          // 接单时效
    /**
     * orderMoney and riderMoney stay text: "10.5" and "2" concatenate to "10.52" instead of adding
     * to 12.5, so convert them to a decimal type first.
     */
    private String orderMoney;
    private String orderNo;
    private String orderSource;
    private String orderType;
    private String psFlag;              // 配送标志
    /**
     * Set apart from psFlag, so a flag can carry no time, or a time no flag.
     */
    private String psFlagTime;
    private String psTimeLimit;          // 配送时效

    private String qdFlag;              //签到时间标志
    private String qdFlagTime;              //签到时间

    private String qdTimeLimit;          // 签到时效
    /**
     * regionId and shopRegionId are distinct fields with no link between them.
     */
    private String regionId;
    private String riderImage;
    private String riderMoney;
    private String riderName;
    private String riderTel;
    /**
     * rouTeAdd, route and routeId are filled separately, and nothing keeps the id in step with the
     * text.
     */
    private String rouTeAdd;
    private String route;
    private String routeId;
    /**
     * shopAdd and shopAddress are two separate fields, and a reader must pick the one that was
     * set.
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
    private String station;             // 接驳点
    /**
     * stationId is independent of station, and changing one does not update the other.
     */
    private String stationId;
    /**
     * timeDifference is only stored. Nothing here derives it from the time fields, so it can
     * disagree with them.
     */
    private String timeDifference;
    private String wrongNote;


    private String jDTime;              //接单时间
    /**
     * qDTime is separate from qdFlagTime, and no setter copies one into the other.
     */
    private String qDTime;

    public String getCreateTim() {
        return createTim;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getDoneTime() {
        return doneTime;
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

    public String getPsFlag() {
        return psFlag;
    }

    public String getPsFlagTime() {
        return psFlagTime;
    }

    public String getPsTimeLimit() {
        return psTimeLimit;
    }

    public String getQdFlag() {
        return qdFlag;
    }

    public String getQdFlagTime() {
        return qdFlagTime;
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

    /**
     * The accessor keeps the field's lowercase first letter, so java.beans introspection names the
     * property jDTime. Renaming it to getJDTime would make the property JDTime instead, and
     * getqDTime follows the same rule.
     */
    public String getjDTime() {
        return jDTime;
    }

    public String getqDTime() {
        return qDTime;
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

    public void setDoneTime(String doneTime) {
        this.doneTime = doneTime;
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

    public void setPsFlag(String psFlag) {
        this.psFlag = psFlag;
    }

    public void setPsFlagTime(String psFlagTime) {
        this.psFlagTime = psFlagTime;
    }

    public void setPsTimeLimit(String psTimeLimit) {
        this.psTimeLimit = psTimeLimit;
    }

    public void setQdFlag(String qdFlag) {
        this.qdFlag = qdFlag;
    }

    public void setQdFlagTime(String qdFlagTime) {
        this.qdFlagTime = qdFlagTime;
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

    public void setjDTime(String jDTime) {
        this.jDTime = jDTime;
    }

    public void setqDTime(String qDTime) {
        this.qDTime = qDTime;
    }
}
