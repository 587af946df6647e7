/*
 * Envelope read by Gson, which fills the private fields by reflection, so the class needs getters
 * but no setters.
 */
package com.example.smallponyshop.httpconfig;

/**
 * 接口返回的统一结构 {"code":int, "msg":String, "data":T}
 */
public class BaseJson<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
