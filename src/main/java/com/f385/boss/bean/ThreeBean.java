/*
 * Holds one entry with first-level and second-level ids and address names, a name, a type and
 * psMoney, all as Strings that are null until set. Its fields are SearcherBean's without nameSn,
 * stationId and stationName.
 */
package com.f385.boss.bean;

public class ThreeBean {

    /**
     * firstId : 一级id
     * id : id
     * psMoney : 配送费
     * secondId : 二级id
     * type : 类型
     */

    private String firstId;
    private String firstAddrName;
    /**
     * The combined name is kept as a separate value and is not rebuilt when firstAddrName or
     * secondAddrName change, so all three must be set to stay consistent.
     */
    private String firstAndSecondAddrName;
    private String id;
    private String name;
    /**
     * psMoney is stored as text with no numeric check, so a caller must convert it before any
     * arithmetic.
     */
    private String psMoney;
    private String secondId;
    private String secondAddrName;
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

    public String getPsMoney() {
        return psMoney;
    }

    public String getSecondAddrName() {
        return secondAddrName;
    }

    public String getSecondId() {
        return secondId;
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

    public void setPsMoney(String psMoney) {
        this.psMoney = psMoney;
    }

    public void setSecondAddrName(String secondAddrName) {
        this.secondAddrName = secondAddrName;
    }

    public void setSecondId(String secondId) {
        this.secondId = secondId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
