/*
 * Holds one store's group of cart lines. The outer object carries the store and its lines, and the
 * nested types are filled from the response keys, which is why the fields keep snake_case names. A
 * choosed flag exists at two levels, the group and each line, and a screen can set each one
 * without touching the server's selected value. The class only stores values, so any rule that
 * ties a group's choosed to its lines' choosed lives in the code that calls these setters.
 */
package com.example.smallponyshop.bean;

import java.util.List;

/**
 * The cart lines of one store (api/cart/index). choosed is client state; selected is the server's.
 */
public class ShopCartListBean {

    /**
     * Store the group belongs to; it stays null if the response leaves the key out.
     */
    private StoreinfoBean storeinfo;
    /**
     * Lines of this store; it is null when the key is absent, so iterate only after a null check.
     */
    private List<CartlistBean> cartlist;
    /**
     * Group-level check state; a fresh object starts at false because absent keys keep the field
     * default.
     */
    private boolean choosed;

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

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    /**
     * The store of the group.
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
     * A cart line; spec_key_name must not be null.
     */
    public static class CartlistBean {

        private int id;
        /**
         * An int, read as whatever number the server sends; nothing here maps it to choosed.
         */
        private int selected;
        private String goods_name;
        private String goods_cover;
        /**
         * The price stays a string, so any sum or comparison needs the caller to parse it first.
         */
        private String goods_price;
        private int goods_num;
        private String spec_key_name;
        /**
         * Line-level check state, kept apart from the group's flag.
         */
        private boolean choosed;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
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

        public boolean isChoosed() {
            return choosed;
        }

        public void setChoosed(boolean choosed) {
            this.choosed = choosed;
        }
    }
}
