package com.f385.boss.bean;

/**
 * Row of the to-send order list.
 */
public class OrderDaiBean {

    /**
     * null until setName is called.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
