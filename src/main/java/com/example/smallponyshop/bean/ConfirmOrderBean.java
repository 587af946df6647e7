/*
 * Data holder for an order preview. The top level keeps the totals and a list of store groups, and
 * each group keeps its store and its goods lines, so a reader walks cartdata and then each group's
 * cartlist. All classes only get and set; nothing here sums the lines or checks the totals against
 * them.
 */
package com.example.smallponyshop.bean;

import java.util.List;

/**
 * Order preview of api/order/confirmOrder: lines grouped by store and the totals.
 * total_amount is a string that must parse as a number.
 */
public class ConfirmOrderBean {

    /**
     * One entry per store group, in the order given.
     */
    private List<CartdataBean> cartdata;
    /**
     * Total count of goods as an int; it is not computed from the lines here.
     */
    private int total_goods_num;
    private String total_amount;

    public List<CartdataBean> getCartdata() {
        return cartdata;
    }

    public void setCartdata(List<CartdataBean> cartdata) {
        this.cartdata = cartdata;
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

    /**
     * The lines of one store.
     */
    public static class CartdataBean {

        /**
         * Only the store name is held; the store has no other field here.
         */
        private StoreinfoBean storeinfo;
        /**
         * Goods lines of this store, in the order given.
         */
        private List<CartlistBean> cartlist;

        public StoreinfoBean getStoreinfo() {
            return storeinfo;
        }

        public void setStoreinfo(StoreinfoBean storeinfo) {
            this.storeinfo = storeinfo;
        }

        public List<CartlistBean> getCartlist() {
            return cartlist;
        }

        public void setCartlist(List<CartlistBean> cartlist) {
            this.cartlist = cartlist;
        }

        /**
         * The store of a group.
         */
        public static class StoreinfoBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * One goods line; goods_cover is a path below Constants.IP2.
         */
        public static class CartlistBean {

            private String goods_name;
            /**
             * Price as text; it is not multiplied by goods_num here.
             */
            private String goods_price;
            /**
             * Quantity of this line as an int.
             */
            private int goods_num;
            private String spec_key_name;
            private String goods_cover;

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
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

            public String getGoods_cover() {
                return goods_cover;
            }

            public void setGoods_cover(String goods_cover) {
                this.goods_cover = goods_cover;
            }
        }
    }
}
