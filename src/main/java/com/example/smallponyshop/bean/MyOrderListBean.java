/*
 * Describes one order: its id, order number, status, goods count, total and its goods lines. Only
 * the nested OrderGoodsBean is Serializable; the outer order is not, so a single goods line can be
 * written into an extra but a whole order cannot.
 */
package com.example.smallponyshop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An order row of api/order/index. order_status 2 allows a comment.
 */
public class MyOrderListBean {

    private int id;
    private String order_sn;
    /**
     * order_status is an int that defaults to 0, so an order whose status was never set does not
     * count as commentable, which needs 2.
     */
    private int order_status;
    /**
     * total_goods_num is not computed from order_goods here. With one line of goods_num 3, the
     * list has size 1 while the goods add up to 3.
     */
    private int total_goods_num;
    /**
     * total_amount is a String, so summing several orders means parsing each amount first.
     */
    private String total_amount;
    /**
     * Null until set, so a loop over it needs a null check.
     */
    private List<OrderGoodsBean> order_goods;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public int getTotal_goods_num() {
        return total_goods_num;
    }

    public void setTotal_goods_num(int total_goods_num) {
        this.total_goods_num = total_goods_num;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public List<OrderGoodsBean> getOrder_goods() {
        return order_goods;
    }

    public void setOrder_goods(List<OrderGoodsBean> order_goods) {
        this.order_goods = order_goods;
    }

    /**
     * A goods line of an order; Serializable because it travels in the "bean" extra to the comment screen.
     */
    public static class OrderGoodsBean implements Serializable {

        /**
         * id of the goods line, apart from the order's own id in the outer class.
         */
        private int id;
        private String goods_name;
        private String goods_cover;
        private String goods_price;
        private int goods_num;
        /**
         * spec_key_name is a free String; nothing here gives it a structure or checks it.
         */
        private String spec_key_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_cover() {
            return goods_cover;
        }

        public void setGoods_cover(String goods_cover) {
            this.goods_cover = goods_cover;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public String getSpec_key_name() {
            return spec_key_name;
        }

        public void setSpec_key_name(String spec_key_name) {
            this.spec_key_name = spec_key_name;
        }
    }
}
