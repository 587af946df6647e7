/*
 * Holds one goods entry of a list as plain fields with getters and setters and no logic; id is 0
 * and the strings are null until set.
 */
package com.example.smallponyshop.bean;

/**
 * A goods row of api/goods/index; cover is a path below Constants.IP2.
 */
public class GoodsListBean {

    private int id;
    private String name;
    private String cover;
    /**
     * The price is a String, so arithmetic needs a parse first, and Double.parseDouble throws
     * NumberFormatException on text that is not a number.
     */
    private String shop_price;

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }
}
