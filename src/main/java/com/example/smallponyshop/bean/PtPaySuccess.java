/*
 * Holds a newly founded group: its id, the need and join counts, the end time and a TeamBean with
 * only the activity's goods id. That TeamBean is its own class, separate from
 * PTDetailsBean.TeamBean, so the two types cannot be used in each other's place.
 */
package com.example.smallponyshop.bean;

/**
 * The group of api/team_activity/teamFound after the founder's order.
 */
public class PtPaySuccess {

    private int id;
    private int need;
    private int join;
    /**
     * Kept as the raw String; nothing here parses it.
     */
    private String found_end_time;
    /**
     * Null until set, so team.getGoods_id() needs a null check first.
     */
    private TeamBean team;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    /**
     * The group-buy activity.
     */
    public static class TeamBean {

        private int goods_id;

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }
    }
}
