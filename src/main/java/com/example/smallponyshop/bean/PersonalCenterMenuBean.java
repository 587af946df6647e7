package com.example.smallponyshop.bean;

/**
 * A menu entry built in code (not JSON): a title and a drawable id.
 */
public class PersonalCenterMenuBean {

    private String title;
    private int image;

    public PersonalCenterMenuBean(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
