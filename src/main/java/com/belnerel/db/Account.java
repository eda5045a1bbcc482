/*
 * Serializable value object for one row of the account table, filled by AccountDao from the phone,
 * name, passWd and time columns and read back by saveAccount.
 */
package com.belnerel.db;

import java.io.Serializable;

// 实体类
public class Account implements Serializable {

    String phone;
    String name;
    String passWd;
    Long time;

    public Account() {
    }

    /**
     * Leaves passWd null, and saveAccount uses passWd in its lookup, so set it with setPassWd
     * before saving.
     */
    public Account(String phone, String name, Long time) {
        this.phone = phone;
        this.name = name;
        this.time = time;
    }


    public String getName() {
        return this.name;
    }

    public String getPassWd() {
        return this.passWd;
    }

    public String getPhone() {
        return this.phone;
    }

    public Long getTime() {
        return this.time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassWd(String passWd) {
        this.passWd = passWd;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTime(Long time) {
        this.time = time;
    }

}
