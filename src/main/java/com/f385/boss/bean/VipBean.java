/*
 * Holds an id, a consumed amount and a recharge amount, all as text with no parsing, so a caller
 * must convert the amounts before doing arithmetic.
 */
package com.f385.boss.bean;

public class VipBean {

    private String consumeMoneyRmb;
    private String id;
    private String rechargeMoney;

    public String getConsumeMoneyRmb() {
        return consumeMoneyRmb;
    }

    public String getId() {
        return id;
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

    public void setRechargeMoney(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }
}
