/*
 * Holds a message and a code as strings, each set and read through plain accessors, with no checks
 * on either value.
 */
package com.f385.boss.mvp.model;

/**
 * Description: 网络请求返回结果处理类
 */
public class ResultHolder {

    private String msg;
    private String code;


    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
