/*
 * Plain holder for one address, with getters and setters only and no checks. Each region level
 * appears twice, once as an id number and once as display text. The two are stored independently,
 * so whoever changes one must keep the other in step.
 */
package com.example.smallponyshop.bean;

import java.io.Serializable;

/**
 * One delivery address of api/address/index. Serializable because it travels in the "addressBean" extra.
 * Ids and is_default are numbers; names and the region texts are strings.
 */
public class AddressListBean implements Serializable {

    /**
     * An int field left unset holds 0; this applies also to the region ids and is_default.
     */
    private int id;
    private String name;
    private String mobile;
    private int province_id;
    private int city_id;
    private int district_id;
    /**
     * These texts are for display; no setter here derives them from the ids above.
     */
    private String province_id_text;
    private String city_id_text;
    private String district_id_text;
    private String detail;
    /**
     * An int flag, not a boolean; this class does not fix which value means default.
     */
    private int is_default;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public String getProvince_id_text() {
        return province_id_text;
    }

    public void setProvince_id_text(String province_id_text) {
        this.province_id_text = province_id_text;
    }

    public String getCity_id_text() {
        return city_id_text;
    }

    public void setCity_id_text(String city_id_text) {
        this.city_id_text = city_id_text;
    }

    public String getDistrict_id_text() {
        return district_id_text;
    }

    public void setDistrict_id_text(String district_id_text) {
        this.district_id_text = district_id_text;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }
}
