/*
 * Data holder for one balance change; its three values are all kept as strings, with plain getters
 * and setters.
 */
package com.example.smallponyshop.bean;

/**
 * One balance change of api/moneyLog, all shown as text.
 */
public class BalanceRecordBean {

    /**
     * Held exactly as set; no number parsing happens here.
     */
    private String change_money;
    private String desc;
    private String change_time;

    public String getChange_money() {
        return change_money;
    }

    public void setChange_money(String change_money) {
        this.change_money = change_money;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getChange_time() {
        return change_time;
    }

    public void setChange_time(String change_time) {
        this.change_time = change_time;
    }
}
