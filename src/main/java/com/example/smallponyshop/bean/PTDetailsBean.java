/*
 * Models one group of a group buy: the group's id, the founder's user id, nickname and avatar, the
 * counts need and join, the end time, the activity in TeamBean and the joined members in
 * TeamFollowBean. The founder's three fields map one to one onto a member's follow_user_id,
 * follow_user_nickname and follow_user_head_pic. That match is what lets a screen put the founder
 * into the same member list as a TeamFollowBean.
 */
package com.example.smallponyshop.bean;

import java.util.List;

/**
 * A group of api/team_activity/teamFollow: the activity (team), the founder and the members who joined.
 * found_end_time is "yyyy-MM-dd HH:mm:ss".
 */
public class PTDetailsBean {

    /**
     * id is the group's id; the activity's goods are reached through team.getGoods_id(), not
     * through this id.
     */
    private int id;
    private int user_id;
    private String nickname;
    private String head_pic;
    /**
     * need and join are plain ints, and nothing here keeps any relation between them; both are 0
     * until set.
     */
    private int need;
    private int join;
    /**
     * To read this as a time, use a parser with the same pattern, e.g.
     * SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), whose parse throws ParseException on text that does
     * not match.
     */
    private String found_end_time;
    /**
     * Null until set, so reading team.getTitle() needs a null check first.
     */
    private TeamBean team;
    /**
     * Null until set, so code that walks the members or adds the founder needs a list first.
     */
    private List<TeamFollowBean> team_follow;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public int getNeed() {
        return need;
    }

    public void setNeed(int need) {
        this.need = need;
    }

    public int getJoin() {
        return join;
    }

    public void setJoin(int join) {
        this.join = join;
    }

    public String getFound_end_time() {
        return found_end_time;
    }

    public void setFound_end_time(String found_end_time) {
        this.found_end_time = found_end_time;
    }

    public TeamBean getTeam() {
        return team;
    }

    public void setTeam(TeamBean team) {
        this.team = team;
    }

    public List<TeamFollowBean> getTeam_follow() {
        return team_follow;
    }

    public void setTeam_follow(List<TeamFollowBean> team_follow) {
        this.team_follow = team_follow;
    }

    /**
     * The group-buy activity and its goods.
     */
    public static class TeamBean {

        private int goods_id;
        private String title;
        private String goods_cover;
        /**
         * price is a String while sales_sum is an int, so only the count can be used in arithmetic
         * without parsing.
         */
        private String price;
        private int sales_sum;

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGoods_cover() {
            return goods_cover;
        }

        public void setGoods_cover(String goods_cover) {
            this.goods_cover = goods_cover;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getSales_sum() {
            return sales_sum;
        }

        public void setSales_sum(int sales_sum) {
            this.sales_sum = sales_sum;
        }
    }

    /**
     * A member of the group; the screens also add the founder as one.
     */
    public static class TeamFollowBean {

        /**
         * follow_user_id is an int, 0 until set, matching the type of the founder's user_id.
         */
        private int follow_user_id;
        private String follow_user_nickname;
        private String follow_user_head_pic;

        public int getFollow_user_id() {
            return follow_user_id;
        }

        public void setFollow_user_id(int follow_user_id) {
            this.follow_user_id = follow_user_id;
        }

        public String getFollow_user_nickname() {
            return follow_user_nickname;
        }

        public void setFollow_user_nickname(String follow_user_nickname) {
            this.follow_user_nickname = follow_user_nickname;
        }

        public String getFollow_user_head_pic() {
            return follow_user_head_pic;
        }

        public void setFollow_user_head_pic(String follow_user_head_pic) {
            this.follow_user_head_pic = follow_user_head_pic;
        }
    }
}
