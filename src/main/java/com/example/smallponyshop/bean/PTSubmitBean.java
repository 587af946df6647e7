/*
 * Carries the order made for a group buy: its numeric id, its order number and its amount, with no
 * logic.
 */
package com.example.smallponyshop.bean;

/**
 * Order made by api/team_activity/addTeamFound; the amount stays a string.
 */
public class PTSubmitBean {

    private int order_id;
    private String order_sn;
    /**
     * "10.00" and "10" are different strings, so compare amounts as parsed numbers, not with
     * equals.
     */
    private String order_amount;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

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
