package com.example.smallponyshop.bean;

import java.io.Serializable;

/**
 * A coupon the user holds (api/coupon/myCoupon). Serializable, with its coupon, because it travels in the
 * "couponBean" result extra. status 1 means used.
 */
public class MyCouponBean implements Serializable {

    private int coupon_id;
    private int status;
    private CouponBean coupon;

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    /**
     * The coupon terms; money and condition are strings.
     */
    public static class CouponBean implements Serializable {

        private String name;
        private String money;
        private String condition;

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
}
