/*
 * Holds the current user's profile fields plus store_id. Every field is an int or a String, both
 * of which are Serializable, so the whole object can be written out.
 */
package com.example.smallponyshop.bean;

import java.io.Serializable;

/**
 * The user of api/me. Serializable because it travels in the "bean" extra; store_id 0 means no store.
 */
public class PersonDataBean implements Serializable {

    private int id;
    private String avatar;
    private String name;
    private String mobile;
    /**
     * level is an int, 0 until set.
     */
    private int level;
    /**
     * user_money is a String such as "100.00"; show it as it is, or parse it before any
     * arithmetic.
     */
    private String user_money;
    /**
     * store_id defaults to 0 when never set, and 0 reads as no store, so a missing value looks the
     * same as having none.
     */
    private int store_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }
}
