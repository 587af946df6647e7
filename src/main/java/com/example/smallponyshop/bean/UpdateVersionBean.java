/*
 * Holds five string fields, id, baoname, banbenhao, apk_path and time, each with a getter and
 * setter that store and return the value unchanged, with no validation or conversion.
 */
package com.example.smallponyshop.bean;

public class UpdateVersionBean {

    private String id;

    private String baoname;
    private String banbenhao;
    private String apk_path;
    /**
     * Kept as a raw string; nothing in this class parses it into a date or time.
     */
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBaoname() {
        return baoname;
    }

    public void setBaoname(String baoname) {
        this.baoname = baoname;
    }

    public String getBanbenhao() {
        return banbenhao;
    }

    public void setBanbenhao(String banbenhao) {
        this.banbenhao = banbenhao;
    }

    public String getApk_path() {
        return apk_path;
    }

    public void setApk_path(String apk_path) {
        this.apk_path = apk_path;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
