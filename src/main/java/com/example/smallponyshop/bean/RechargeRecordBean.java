/*
 * Records one recharge as an amount string, a time string and an int status.
 */
package com.example.smallponyshop.bean;

/**
 * A recharge of api/recharge/log; pay_status 1 done, 0 not done.
 */
public class RechargeRecordBean {

    private String pay_money;
    private String pay_time;
    /**
     * Defaults to 0, which reads as not done, so a record whose status was never set shows as
     * unfinished.
     */
    private int pay_status;

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }
}
