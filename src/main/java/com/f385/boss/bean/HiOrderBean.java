/*
 * Holds a summary row of countOrder, dayTime, delFlag and sumShopMoney as strings, with getters
 * and setters only.
 */
package com.f385.boss.bean;

public class HiOrderBean {

    /**
     * Stored as text, so "3" + "4" concatenates to "34"; parse before summing counts.
     */
    private String countOrder;
    private String dayTime;
    private String delFlag;
    private String sumShopMoney;

    public String getCountOrder() {
        return countOrder;
    }


    public String getDayTime() {
        return dayTime;
    }


    public String getDelFlag() {
        return delFlag;
    }

    public String getSumShopMoney() {
        return sumShopMoney;
    }

    public void setCountOrder(String countOrder) {
        this.countOrder = countOrder;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setSumShopMoney(String sumShopMoney) {
        this.sumShopMoney = sumShopMoney;
    }
}
