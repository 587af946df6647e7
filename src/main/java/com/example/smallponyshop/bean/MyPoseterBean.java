package com.example.smallponyshop.bean;

/**
 * Answer of api/poster: the user's promotion poster, an image path below Constants.IP2.
 */
public class MyPoseterBean {

    private String poster;

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }
}
