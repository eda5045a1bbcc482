/*
 * Holds one wallet entry with the same id, consumeMoneyRmb and rechargeMoney fields as VipBean,
 * plus payTime and payType, all as Strings that are null until set.
 */
package com.f385.boss.bean;

public class WalletBean {

    /**
     * payTime : 支付时间
     * payType : 支付方式
     */

    private String consumeMoneyRmb;
    private String id;
    /**
     * payTime is kept as text in whatever format it arrives in, and nothing here parses it, so
     * ordering entries by time requires converting it first.
     */
    private String payTime;
    private String payType;
    private String rechargeMoney;

    public String getConsumeMoneyRmb() {
        return consumeMoneyRmb;
    }

    public String getId() {
        return id;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayType() {
        return payType;
    }

    public String getRechargeMoney() {
        return rechargeMoney;
    }

    public void setConsumeMoneyRmb(String consumeMoneyRmb) {
        this.consumeMoneyRmb = consumeMoneyRmb;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setRechargeMoney(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }
}
