/*
 * Holds one joinable group as a flat row with no nested objects. It has six of PTDetailsBean's
 * fields under the same names and lacks the founder's user id, the activity and the members.
 */
package com.example.smallponyshop.bean;

/**
 * An open group of api/team_activity/canFollowTeams that can still be joined.
 */
public class PTlistBean {

    private int id;
    private String nickname;
    private String head_pic;
    private int need;
    /**
     * join and need are 0 when never set.
     */
    private int join;
    /**
     * Kept as a String; a countdown needs it parsed into a time first.
     */
    private String found_end_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
}
