/*
 * Holds three customer-service contact strings, WeChat, QQ and mobile, with plain getters and
 * setters; each stays null until set.
 */
package com.example.smallponyshop.bean;

/**
 * Customer-service contacts of api/index/kefu.
 */
public class KefuBean {

    private String wechat;
    private String qq;
    /**
     * mobile is a String, so leading zeros and a plus sign survive, which an int would drop.
     */
    private String mobile;

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
