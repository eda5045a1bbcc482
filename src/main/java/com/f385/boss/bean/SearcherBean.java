/*
 * Holds one search result with first-level and second-level ids and address names, a name, nameSn,
 * a type, psMoney and a station id and name, all as Strings that are null until set. It has
 * ThreeBean's fields plus nameSn, stationId and stationName, and like ThreeBean it stores each
 * value exactly as given.
 */
package com.f385.boss.bean;

public class SearcherBean {

    /**
     * firstId : 一级id
     * id : id
     * nameSn : 编号
     * psMoney : 配送费
     * secondId : 二级id
     * stationId : 门店id
     * type : 类型
     */

    private String firstId;
    private String firstAddrName;
    /**
     * firstAndSecondAddrName is its own stored value, not built from firstAddrName and
     * secondAddrName. Setting the two parts leaves it unchanged, and it stays null unless set
     * directly.
     */
    private String firstAndSecondAddrName;
    private String id;
    private String name;
    private String nameSn;
    /**
     * psMoney is text, so a caller must parse it for arithmetic, and nothing checks that it is
     * numeric.
     */
    private String psMoney;
    private String secondId;
    private String secondAddrName;
    /**
     * stationId and stationName are independent, so changing the id neither looks up nor clears
     * the name.
     */
    private String stationId;
    private String stationName;
    private String type;

    public String getFirstAddrName() {
        return firstAddrName;
    }

    public String getFirstAndSecondAddrName() {
        return firstAndSecondAddrName;
    }

    public String getFirstId() {
        return firstId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameSn() {
        return nameSn;
    }

    public String getPsMoney() {
        return psMoney;
    }

    public String getSecondAddrName() {
        return secondAddrName;
    }

    public String getSecondId() {
        return secondId;
    }

    public String getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public String getType() {
        return type;
    }

    public void setFirstAddrName(String firstAddrName) {
        this.firstAddrName = firstAddrName;
    }

    public void setFirstAndSecondAddrName(String firstAndSecondAddrName) {
        this.firstAndSecondAddrName = firstAndSecondAddrName;
    }

    public void setFirstId(String firstId) {
        this.firstId = firstId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameSn(String nameSn) {
        this.nameSn = nameSn;
    }

    public void setPsMoney(String psMoney) {
        this.psMoney = psMoney;
    }

    public void setSecondAddrName(String secondAddrName) {
        this.secondAddrName = secondAddrName;
    }

    public void setSecondId(String secondId) {
        this.secondId = secondId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setType(String type) {
        this.type = type;
    }

}
