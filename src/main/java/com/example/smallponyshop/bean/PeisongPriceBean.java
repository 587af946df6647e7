package com.example.smallponyshop.bean;

/**
 * A delivery choice of api/order/delivery; id 0 means none chosen, so real ids start at 1.
 */
public class PeisongPriceBean {

    private int id;
    private String hour;
    private String price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
