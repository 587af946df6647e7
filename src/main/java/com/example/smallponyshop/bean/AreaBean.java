/*
 * Picker item for one district, holding id and name as strings; getPickerViewText gives the picker
 * the name.
 */
package com.example.smallponyshop.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * A district of raw/citys; the picker shows its name.
 */
public class AreaBean implements IPickerViewData {

    private String id;
    private String name;

    /**
     * The empty constructor lets an object be built first and then filled through the setters.
     */
    public AreaBean() {
    }

    public AreaBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
