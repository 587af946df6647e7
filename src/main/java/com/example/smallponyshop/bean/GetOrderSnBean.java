/*
 * Holds an order serial and an order amount as plain strings, each read and written through a
 * getter and setter with no checks or conversion.
 */
package com.example.smallponyshop.bean;

public class GetOrderSnBean {

    private String orderSn;
    /**
     * Kept as text; nothing here parses or validates it as a number.
     */
    private String order_amount;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }
}
