/*
 * Hands a province to the picker library through IPickerViewData, whose getPickerViewText gives
 * the shown label, and holds the province's cities in citylist.
 */
package com.example.smallponyshop.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * A province of raw/citys; the picker shows its name. citylist is required there.
 */
public class ProvinceBean implements IPickerViewData {

    private String id;
    private String name;
    private List<CityBean> citylist;

    /**
     * Leaves id, name and citylist null.
     */
    public ProvinceBean() {
    }

    /**
     * Sets id and name but leaves citylist null, so a province built here has no cities until
     * setCitylist is called.
     */
    public ProvinceBean(String id, String name) {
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

    public List<CityBean> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<CityBean> citylist) {
        this.citylist = citylist;
    }

    @Override
    public String getPickerViewText() {
        // Returns name unchanged, so it returns null when name was never set.
        return name;
    }
}
