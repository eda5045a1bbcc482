/*
 * Carries one order row as nine string properties with plain getters and setters and no validation
 * or conversion. Unlike AllBean it does not implement Serializable, and every field is null until
 * its setter runs.
 */
package com.f385.boss.bean;

public class HiOneBean {

    private String createTim;
    /**
     * Any text is accepted, and this class gives no value of delFlag a meaning.
     */
    private String delFlag;
    /**
     * Amounts stay text, so parse them before arithmetic: "8" plus "2" as strings gives "82", not
     * 10.
     */
    private String orderMoney;
    private String orderNo;
    private String orderSource;
    private String riderMoney;
    /**
     * The accessor names keep the field's spelling, getRouTeAdd and setRouTeAdd, so a rename must
     * change the field and both methods together.
     */
    private String rouTeAdd;
    private String shopName;
    private String sourceNo;

    public String getCreateTim() {
        return createTim;
    }

    public String getDelFlag() {
        return delFlag;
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

    public String getRiderMoney() {
        return riderMoney;
    }

    public String getRouTeAdd() {
        return rouTeAdd;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSourceNo() {
        return sourceNo;
    }

    public void setCreateTim(String createTim) {
        this.createTim = createTim;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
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

    public void setRiderMoney(String riderMoney) {
        this.riderMoney = riderMoney;
    }

    public void setRouTeAdd(String rouTeAdd) {
        this.rouTeAdd = rouTeAdd;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSourceNo(String sourceNo) {
        this.sourceNo = sourceNo;
    }
}
