/*
 * Holds one route entry as four strings, route, type, routeId and stationId, each filled through a
 * setter, for the shop's list and its JSON.
 */
package com.f385.boss.bean;

/**
 * Frequently used route, kept in the shop's list and sent back as JSON.
 */
public class HotBean {

    private String route;
    private String type;
    private String routeId;
    private String stationId;

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }
}
