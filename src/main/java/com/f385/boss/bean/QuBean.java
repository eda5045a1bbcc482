package com.f385.boss.bean;

/**
 * Delivery area of a route with its delivery fee.
 */
public class QuBean {

    private String id;
    private String routeId;
    private String addr;
    /**
     * The fee is text; parse it before doing sums with it.
     */
    private String psMoney;

    public String getId() {
        return id;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getAddr() {
        return addr;
    }

    public String getPsMoney() {
        return psMoney;
    }
}
