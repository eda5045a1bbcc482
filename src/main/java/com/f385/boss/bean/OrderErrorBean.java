/*
 * Holds one abnormal order row as four strings (name, time, title, status), each with a getter and
 * a setter.
 */
package com.f385.boss.bean;

/**
 * Row of the abnormal order list.
 */
public class OrderErrorBean {

    private String name;
    private String time;
    private String title;
    private String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
