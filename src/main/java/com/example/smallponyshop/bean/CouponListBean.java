/*
 * Data holder for one claimable coupon, with id, name, amount and condition reached through plain
 * getters and setters.
 */
package com.example.smallponyshop.bean;

/**
 * A coupon that can be claimed (api/coupon/index); money and condition are strings.
 */
public class CouponListBean {

    /**
     * The only numeric field; money and condition stay text and are not compared here.
     */
    private int id;
    private String name;
    private String money;
    private String condition;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }
}
