/*
 * Pairs a group-buy activity's id, price, member count and cover with a nested goods that holds
 * only the goods' id and name.
 */
package com.example.smallponyshop.bean;

/**
 * A group-buy activity of api/team_activity/index with its goods.
 */
public class PTGoodsBean {

    /**
     * id identifies the activity, while the goods' own id is goods.getId(). They are separate
     * values and must not be swapped.
     */
    private int id;
    private String price;
    private int needer;
    /**
     * The cover sits on the activity, not on GoodsBean, which has only id and name.
     */
    private String goods_cover;
    /**
     * Null until set, so goods.getName() needs a null check.
     */
    private GoodsBean goods;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getNeeder() {
        return needer;
    }

    public void setNeeder(int needer) {
        this.needer = needer;
    }

    public String getGoods_cover() {
        return goods_cover;
    }

    public void setGoods_cover(String goods_cover) {
        this.goods_cover = goods_cover;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    /**
     * The goods of the activity.
     */
    public static class GoodsBean {

        private int id;
        private String name;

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
    }
}
