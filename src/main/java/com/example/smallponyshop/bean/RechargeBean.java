/*
 * Carries three strings, an order serial, a pay amount and a body text, each exposed through a
 * getter and setter that store and return the value unchanged.
 */
package com.example.smallponyshop.bean;

public class RechargeBean {

    private String order_sn;
    /**
     * Stored as text; no parsing, rounding or range check happens here.
     */
    private String pay_money;
    private String body;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
