/*
 * Holds a money value and a period as text, with one getter and setter each and no parsing.
 */
package com.f385.boss.bean;

public class RuleBean {

    private String money;
    private String period;

    public String getMoney() {
        return money;
    }

    public String getPeriod() {
        return period;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPeriod(String period) {
        this.period = period;
    }
}
