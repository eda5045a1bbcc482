package com.f385.boss.bean;

/**
 * Shop type offered at registration.
 */
public class TypeBean {

    /**
     * The id is a String, so compare it with equals.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
