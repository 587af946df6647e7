/*
 * Holds one goods detail answer as a tree of plain getter and setter classes: top-level goods
 * fields, then nested store, group-buy, comment, spec and SKU types. The spec and SKU lists belong
 * together. Each ValueBean in spec_list carries an id and a select flag, and the ids of the chosen
 * values, joined, form the key used to find a GoodsSkuBean. Nothing here computes prices or
 * validates the lists.
 */
package com.example.smallponyshop.bean;

import java.util.List;

/**
 * Goods of api/goods/detail with store, specs, SKUs, comments and, for group goods, prom_info.
 * Keys commentList and isCollect are camelCase in the JSON. Money stays a string.
 */
public class GoodsDetailsBean {

    private String name;
    /**
     * Selling price as text; market_price below is a second price held the same way.
     */
    private String shop_price;
    private String market_price;
    /**
     * Counts are ints, and an unset one stays 0.
     */
    private int sales_count;
    private int comment_count;
    private String goods_remark;
    private String content;
    /**
     * Image paths of the goods, as a list of strings.
     */
    private List<String> images;
    /**
     * store_id identifies the store while store holds its name and logo; both are set separately.
     */
    private int store_id;
    private StoreBean store;
    private int store_count;
    /**
     * An int, not a boolean; this class does not fix which value means collected.
     */
    private int isCollect;
    /**
     * Comments that come with the goods; nothing here ties this list's size to comment_count.
     */
    private List<CommentListBean> commentList;
    /**
     * Spec groups in order; their value ids make up the SKU keys.
     */
    private List<SpecListBean> spec_list;
    /**
     * SKUs, each found by its key.
     */
    private List<GoodsSkuBean> goods_sku;
    /**
     * A null here marks ordinary goods.
     */
    private PromInfoBean prom_info;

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

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public int getSales_count() {
        return sales_count;
    }

    public void setSales_count(int sales_count) {
        this.sales_count = sales_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public String getGoods_remark() {
        return goods_remark;
    }

    public void setGoods_remark(String goods_remark) {
        this.goods_remark = goods_remark;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    public int getStore_count() {
        return store_count;
    }

    public void setStore_count(int store_count) {
        this.store_count = store_count;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    public List<SpecListBean> getSpec_list() {
        return spec_list;
    }

    public void setSpec_list(List<SpecListBean> spec_list) {
        this.spec_list = spec_list;
    }

    public List<GoodsSkuBean> getGoods_sku() {
        return goods_sku;
    }

    public void setGoods_sku(List<GoodsSkuBean> goods_sku) {
        this.goods_sku = goods_sku;
    }

    public PromInfoBean getProm_info() {
        return prom_info;
    }

    public void setProm_info(PromInfoBean prom_info) {
        this.prom_info = prom_info;
    }

    /**
     * The store selling the goods; logo is a path below Constants.IP2.
     */
    public static class StoreBean {

        private String name;
        private String logo;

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
    }

    /**
     * Group-buy data; null for ordinary goods.
     */
    public static class PromInfoBean {

        /**
         * Group price as text, kept apart from the ordinary shop_price of the goods.
         */
        private String price;
        private String prom_tag;
        /**
         * Group sales count as an int.
         */
        private int sales_sum;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getProm_tag() {
            return prom_tag;
        }

        public void setProm_tag(String prom_tag) {
            this.prom_tag = prom_tag;
        }

        public int getSales_sum() {
            return sales_sum;
        }

        public void setSales_sum(int sales_sum) {
            this.sales_sum = sales_sum;
        }
    }

    /**
     * A comment, also the list element of api/goods/getGoodsComment.
     */
    public static class CommentListBean {

        /**
         * Author name and avatar, nested in their own object.
         */
        private UserBean user;
        private String created_at;
        private String content;
        /**
         * Image paths attached to the comment.
         */
        private List<String> images;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        /**
         * The author of a comment.
         */
        public static class UserBean {

            private String name;
            private String avatar;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }

    /**
     * A spec group such as colour, with its values.
     */
    public static class SpecListBean {

        private String name;
        /**
         * Values of this group; each carries its own select flag.
         */
        private List<ValueBean> value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ValueBean> getValue() {
            return value;
        }

        public void setValue(List<ValueBean> value) {
            this.value = value;
        }

        /**
         * One value of a spec group; select is client state.
         */
        public static class ValueBean {

            /**
             * This id is what appears inside a GoodsSkuBean key.
             */
            private int id;
            private String value;
            /**
             * Not sent by the server; it starts as false and the client sets it as the user picks.
             */
            private boolean select;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }

    /**
     * A SKU; key is the chosen value ids joined with ",".
     */
    public static class GoodsSkuBean {

        /**
         * Example: the values with ids 12 and 31 together give a key such as "12,31".
         */
        private String key;
        /**
         * Readable names of the same combination.
         */
        private String key_name;
        /**
         * Price of this combination as text.
         */
        private String price;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getKey_name() {
            return key_name;
        }

        public void setKey_name(String key_name) {
            this.key_name = key_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
