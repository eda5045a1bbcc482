/*
 * Holds a route entry with a type, an id, a station id and a route number. The route field doubles
 * as the value read and written by the IndexableEntity methods.
 */
package com.f385.boss.bean;

import com.f385.boss.indexablerv.IndexableEntity;

public class UserEntity implements IndexableEntity {
    /**
     * type : 类型
     * id : id
     * stationId : 站点id
     */

    private String route;
    private String type;
    private String id;
    private String stationId;
    private String routeSn;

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

    /**
     * The index field is the route field itself, so setFieldIndexBy replaces what getRoute
     * returns, and a null route gives a null index value.
     */
    @Override
    public String getFieldIndexBy() {
        return route;
    }

    @Override
    public void setFieldIndexBy(String indexByField) {
        this.route = indexByField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        // 不保存拼音索引
    }

}
