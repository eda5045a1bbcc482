/*
 * Holds a routeSn string together with a list of AddressInfo entries as plain mutable state with
 * no logic. The list setter keeps the caller's reference and the getter returns that same
 * reference, so a change made through either side shows up in both.
 */
package com.f385.boss.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or removing a
 * field makes forms serialized earlier unreadable.
 */
public class AllBean implements Serializable {

    private String routeSn;
    /**
     * Null until set. Serializing an AllBean also needs the concrete List passed in to be
     * serializable.
     */
    private List<AddressInfo> stationRouteInfoPO3List;

    public String getRouteSn() {
        return routeSn;
    }

    public List<AddressInfo> getStationRouteInfoPO3List() {
        return stationRouteInfoPO3List;
    }

    public void setRouteSn(String routeSn) {
        this.routeSn = routeSn;
    }

    public void setStationRouteInfoPO3List(List<AddressInfo> stationRouteInfoPO3List) {
        this.stationRouteInfoPO3List = stationRouteInfoPO3List;
    }

    /**
     * Static, so an entry holds no reference to an enclosing AllBean and serializes on its own.
     */
    public static class AddressInfo implements Serializable {

        private String id;
        private String route;
        /**
         * Kept apart from the outer routeSn, and nothing makes the two match.
         */
        private String routeSn;
        private String stationId;
        private String type;

        public String getId() {
            return id;
        }

        public String getRoute() {
            return route;
        }

        public String getRouteSn() {
            return routeSn;
        }

        public String getStationId() {
            return stationId;
        }

        public String getType() {
            return type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRoute(String route) {
            this.route = route;
        }

        public void setRouteSn(String routeSn) {
            this.routeSn = routeSn;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
