/*
 * Extends the order row, so a detail answer is also a MyOrderListBean and inherits its id, status,
 * totals and goods lines. It adds only the name, mobile and address for delivery and the creation
 * time. Neither it nor its parent implements Serializable.
 */
package com.example.smallponyshop.bean;

/**
 * Answer of api/order/detail: an order row of api/order/index plus the delivery address and the order time.
 */
public class OrderDetailsBean extends MyOrderListBean {

    private String name;
    private String mobile;
    private String address;
    /**
     * created_at is kept as the raw String; no date parsing is done here.
     */
    private String created_at;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
