/*
 * Combines one store's data with its list of goods. StoreBean carries the store's name, logo,
 * owner and identity fields, license, location and status, and GoodslistBean carries a goods id,
 * name, cover and price. The three region ids in StoreBean have getters but no setters, so only
 * code that writes the fields directly can fill them.
 */
package com.example.smallponyshop.bean;

import java.util.List;

/**
 * A store of api/store/detail with its goods; goodslist must not be null.
 */
public class ShopBean {

    /**
     * Null until set, so store.getName() needs a null check.
     */
    private StoreBean store;
    /**
     * A loop over it without a check throws NullPointerException when it was never set.
     */
    private List<GoodslistBean> goodslist;

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    public List<GoodslistBean> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<GoodslistBean> goodslist) {
        this.goodslist = goodslist;
    }

    /**
     * Store data; status 1 approved, 2 under review, 0 closed. Images are paths below Constants.IP2.
     */
    public static class StoreBean {

        private String name;
        private String logo;
        private String realname;
        private String mobile;
        /**
         * idcard, idcard_front and idcard_back are plain Strings; nothing here checks their
         * format.
         */
        private String idcard;
        private String idcard_front;
        private String idcard_back;
        private String license_no;
        private String license_img;
        /**
         * city_name is a display String kept beside the three region ids, and nothing here keeps
         * them in step.
         */
        private String city_name;
        private String address;
        /**
         * lat and lng are Strings. A map needs them as numbers: Double.parseDouble("30.5") gives
         * 30.5, while text that is not a number throws NumberFormatException.
         */
        private String lat;
        private String lng;
        /**
         * The three region ids are Strings, unlike the int ids elsewhere in these classes, so
         * comparing one with an int needs Integer.parseInt first.
         */
        private String province_id;
        private String city_id;
        private String district_id;
        /**
         * status defaults to 0, which reads as closed, so a store whose status was never set shows
         * as closed rather than as under review.
         */
        private int status;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getIdcard_front() {
            return idcard_front;
        }

        public void setIdcard_front(String idcard_front) {
            this.idcard_front = idcard_front;
        }

        public String getIdcard_back() {
            return idcard_back;
        }

        public void setIdcard_back(String idcard_back) {
            this.idcard_back = idcard_back;
        }

        public String getLicense_no() {
            return license_no;
        }

        public void setLicense_no(String license_no) {
            this.license_no = license_no;
        }

        public String getLicense_img() {
            return license_img;
        }

        public void setLicense_img(String license_img) {
            this.license_img = license_img;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        /**
         * No setter exists for this field or the next two, so callers can read them but not assign
         * them; they stay null unless filled without a setter.
         */
        public String getProvince_id() {
            return province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getDistrict_id() {
            return district_id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * A goods of the store.
     */
    public static class GoodslistBean {

        /**
         * id of a goods; the store itself has no id field here.
         */
        private int id;
        private String name;
        private String cover;
        /**
         * Sorting goods by price needs this String parsed, since as text "9.00" sorts after
         * "10.00".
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
}
