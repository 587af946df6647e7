package com.example.smallponyshop.bean;

/**
 * A store row of api/store/index.
 */
public class StoreIndexBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
