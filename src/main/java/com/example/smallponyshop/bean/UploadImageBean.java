/*
 * Wraps one string, xiangqing, behind a plain getter and setter.
 */
package com.example.smallponyshop.bean;

public class UploadImageBean {

    private String xiangqing;

    public String getXiangqing() {
        return xiangqing;
    }

    public void setXiangqing(String xiangqing) {
        this.xiangqing = xiangqing;
    }
}
