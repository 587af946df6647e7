package com.example.smallponyshop.bean;

import java.util.List;

/**
 * A top-level category of api/goods/categoryTree with its sub-categories.
 * select is client state for the highlighted left-column entry; the server does not send it.
 */
public class CalssifyBean {

    private int id;
    private String name;
    private List<ChildrenBean> children;
    private boolean select;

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

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * A sub-category; img is a path below Constants.IP2.
     */
    public static class ChildrenBean {

        private int id;
        private String name;
        private String img;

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
