/*
 * Holds the order number and amount returned after placing an order; both stay strings, so a
 * caller gets the amount exactly as the server formatted it.
 */
package com.example.smallponyshop.bean;

/**
 * Order made by api/cart/addOrder; both values stay strings.
 */
public class SubmitOrderBean {

    private String order_sn;
    private String order_amount;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }
}
