/*
 * Pairs the session token with the user it belongs to. UserBean has the same six fields as
 * PersonDataBean, but it has no store_id and does not implement Serializable.
 */
package com.example.smallponyshop.bean;

/**
 * Answer of api/login: the token and the user. user_money stays a string.
 */
public class LoginBean {

    /**
     * The token is kept as received; nothing here checks or trims it, and it is null until set.
     */
    private String token;
    private UserBean user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * The logged-in user; name may be null.
     */
    public static class UserBean {

        private int id;
        private String avatar;
        private String name;
        private String mobile;
        /**
         * level is an int, 0 until set.
         */
        private int level;
        /**
         * Parse user_money before adding or comparing: as text "9" sorts after "10.5" because '9'
         * comes after '1'.
         */
        private String user_money;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getUser_money() {
            return user_money;
        }

        public void setUser_money(String user_money) {
            this.user_money = user_money;
        }
    }
}
