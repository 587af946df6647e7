/*
 * Gathers the four lists of the home page into one object: banner images, menu categories,
 * recommended goods and notice titles. Each list is typed by its own static nested class, so the
 * rows can be created without an outer instance. The outer class only holds references, so a list
 * that is never set stays null, and a reader that relies on one of the required lists needs it
 * filled first.
 */
package com.example.smallponyshop.bean;

import java.util.List;

/**
 * Home page of api/index/index. category, recGoods (camelCase key) and notice must not be null.
 */
public class HomeDataBean {

    /**
     * banner is the one list left out of the non-null rule, so a reader should allow null here.
     */
    private List<BannerBean> banner;
    private List<CategoryBean> category;
    /**
     * Holds RecGoodsBean rows, which carry both a shop price and a market price.
     */
    private List<RecGoodsBean> recGoods;
    private List<NoticeBean> notice;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public List<RecGoodsBean> getRecGoods() {
        return recGoods;
    }

    public void setRecGoods(List<RecGoodsBean> recGoods) {
        this.recGoods = recGoods;
    }

    public List<NoticeBean> getNotice() {
        return notice;
    }

    public void setNotice(List<NoticeBean> notice) {
        this.notice = notice;
    }

    /**
     * A banner image path below Constants.IP2.
     */
    public static class BannerBean {

        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * A home menu entry; id is a top-level category id.
     */
    public static class CategoryBean {

        /**
         * id is an int, so a CategoryBean built without setId reports 0.
         */
        private int id;
        private String name;
        private String img;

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * A recommended goods.
     */
    public static class RecGoodsBean {

        private int id;
        private String name;
        private String cover;
        private String shop_price;
        /**
         * market_price is a second String price beside shop_price. Comparing the two needs both
         * parsed to numbers, because String comparison goes by characters: "99.00" sorts after
         * "129.00" since '9' comes after '1'.
         */
        private String market_price;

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

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }
    }

    /**
     * A notice line of the marquee.
     */
    public static class NoticeBean {

        /**
         * title is the only field of a notice, so each NoticeBean is one line of text.
         */
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
