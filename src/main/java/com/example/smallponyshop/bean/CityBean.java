/*
 * Picker item for one city. It holds id and name as strings, returns the name as the picker text,
 * and keeps its districts in districtlist.
 */
package com.example.smallponyshop.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * A city of raw/citys; districtlist may be missing, then CitySelectUtils copies the city as its only district.
 */
public class CityBean implements IPickerViewData {

    private String id;
    private String name;
    /**
     * Stays null until set, as after the two-argument constructor, so readers must allow for null.
     */
    private List<AreaBean> districtlist;

    public CityBean() {
    }

    /**
     * Builds a city without districts; districtlist must be set separately.
     */
    public CityBean(String id, String name) {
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

    public List<AreaBean> getDistrictlist() {
        return districtlist;
    }

    public void setDistrictlist(List<AreaBean> districtlist) {
        this.districtlist = districtlist;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
