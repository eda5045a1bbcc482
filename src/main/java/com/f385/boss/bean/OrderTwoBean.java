/*
 * Holds one order record as plain String properties for the order, the shop, the rider, the area
 * and the timing, with no logic beyond storing and returning values. Each field is null until its
 * setter runs, and no field is computed from another, so limits, time gaps and amounts are exactly
 * what was set. Its fields are OrderThreeBean's minus qDTime.
 */
package com.f385.boss.bean;

public class OrderTwoBean {

    /**
     * id : 主键
     * routeId : 片区Id
     * stationId : 门店Id
     * shopAdd : 地址
     * shopName : 商家名称
     * shopTel : 商家电话
     * psTimeLimit : 派送时限
     * timeDifference : 时间差
     * shopUsername : 商家名称
     * shopImage : 商家头像
     * shopAddress : 商家地址
     * jDTime : 接单时间
     * djsTime : 等待时间
     * jdTimeLimit : 接单时限
     * qdTimeLimit : 去店时限
     * orderSource : 订单来源
     * sourceNo : 第三方家单号
     * orderType : 订单类型
     * createTime : 下单时间
     * delFlag : 删除标志
     * isWrong : 错误标志
     * isFlag : 标志
     * wrongNote : 建议记录
     */

    private String id;
    private String routeId;
    private String psTimeLimit;
    /**
     * timeDifference is stored as given and is never recalculated from createTime, jDTime or the
     * limits, so it can disagree with them if they are changed afterwards.
     */
    private String timeDifference;
    /**
     * orderMoney and riderMoney are text, so a caller must parse them before any arithmetic. For
     * example, "8" and "8.00" are stored as different strings and compare unequal as text.
     */
    private String orderMoney;
    private String shopAdd;
    private String shopName;
    private String shopTel;
    private String shopUsername;
    private String shopImage;
    private String shopAddress;
    private String shopRegion;
    /**
     * shopRegion and shopRegionId do not update each other, and neither do station and stationId
     * or route and routeId, so related values must be set together.
     */
    private String shopRegionId;
    private String rouTeAdd;
    /**
     * jDTime keeps its lowercase-then-capital name, so its accessors are getjDTime and setjDTime,
     * and under JavaBeans rules they still map to a property named jDTime.
     */
    private String jDTime;
    private String djsTime;
    private String jdTimeLimit;
    /**
     * qdTimeLimit exists here without a matching qDTime field, so a limit can be stored with no
     * time to compare it against.
     */
    private String qdTimeLimit;
    private String orderSource;
    private String sourceNo;
    private String orderNo;
    private String orderType;
    /**
     * createTim and createTime are two separate fields. Setting either leaves the other null or
     * unchanged, so readers must use whichever one was actually filled.
     */
    private String createTim;
    private String createTime;
    private String delFlag;
    private String isWrong;
    /**
     * isWrong, isFlag and delFlag are text rather than booleans, and an unset flag reads as null
     * rather than false, so callers should compare against the stored string.
     */
    private String isFlag;
    private String route;
    private String wrongNote;
    private String riderMoney;
    private String riderImage;
    private String station;
    private String regionId;
    private String stationId;
    private String riderTel;
    private String riderName;


    /**
     * Getters only return the stored value, or null if it was never set, and have no side effects.
     */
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

    public String getIsFlag() {
        return isFlag;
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

    public String getjDTime() {
        return jDTime;
    }

    /**
     * Setters accept any string, including null or empty, replace the previous value and change no
     * other field.
     */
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

    public void setIsFlag(String isFlag) {
        this.isFlag = isFlag;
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

    public void setjDTime(String jDTime) {
        this.jDTime = jDTime;
    }
}
