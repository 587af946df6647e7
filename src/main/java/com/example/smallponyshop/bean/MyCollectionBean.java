/*
 * Wraps each collected goods in a goods object. Reading a field takes two steps, getGoods() and
 * then the getter, and getGoods() returns null until setGoods is called.
 */
package com.example.smallponyshop.bean;

/**
 * A collected goods of api/collect/goods.
 */
public class MyCollectionBean {

    private GoodsBean goods;

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    /**
     * The collected goods; cover is a path below Constants.IP2.
     */
    public static class GoodsBean {

        /**
         * Holds the same four fields as GoodsListBean but is a separate type. One cannot be passed
         * where the other is expected without copying it field by field.
         */
        private int id;
        private String name;
        private String shop_price;
        private String cover;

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

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }
}
