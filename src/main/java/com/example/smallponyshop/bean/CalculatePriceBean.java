package com.example.smallponyshop.bean;

/**
 * Price answer of api/order/calculatePrice; only the amount to pay is read.
 */
public class CalculatePriceBean {

    private String order_amount;

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }
}
