/*
 * Mutable holder for one location: a main coordinate pair, a second pair, administrative address
 * parts, a nearby place name, and start and destination descriptions and points. Fields are public
 * and also exposed through getters and setters, so both paths reach the same state. RegeocodeTask
 * fills address, cityCode, details, province, city, district and street from a reverse-geocode
 * result and leaves the coordinates at zero.
 */
package com.example.smallponyshop.map;

import com.amap.api.services.core.LatLonPoint;

public class PositionEntity {
   public String address;
    public String cityCode;
    /**
     * Main latitude; stays 0.0 unless a constructor or setter assigns it.
     */
    public double latitue;
    public double longitude;
    /**
     * RegeocodeTask stores the result's ad code here, not a text description.
     */
    public String details;
    public String province;

    /**
     * Second coordinate pair, separate from latitue/longitude and set only through the long
     * constructor or its setters.
     */
    public double latitue1;
    public  double longitude1;
    public String city;//城市
    public String street;//街道
    public String streetnum;//门牌号
    public String poiname;//附近建筑
    public String district;//附近区域
    /**
     * Defaults to an empty string rather than null; every other object field starts as null.
     */
    public String fromdetail="";//出发地点
    public String todetail;//去哪里
    /**
     * Start and destination points as AMap LatLonPoint values, set only by the long constructor or
     * the setters.
     */
    public LatLonPoint frompostion;//起点经纬点
    public LatLonPoint topostion;//目的地经纬点



    /**
     * Leaves every field at its default; RegeocodeTask uses this and then assigns fields directly.
     */
    public PositionEntity() {
        super();
    }
    /**
     * Sets only the main coordinates; all address parts stay null.
     */
    public PositionEntity(double latitue, double longitude) {
        this.latitue = latitue;
        this.longitude = longitude;
    }

    /**
     * Assigns every field except details and province, which only setters or direct assignment
     * fill; passing null for fromdetail replaces its empty default.
     */
    public PositionEntity(double latitue, double longitude, double latitue1, double longitude1, String address, String city, String cityCode, String street, String streetnum, String poiname, String district, String fromdetail, String todetail, LatLonPoint frompostion, LatLonPoint topostion) {
        this.latitue = latitue;
        this.longitude = longitude;
        this.latitue1 = latitue1;
        this.longitude1 = longitude1;
        this.address = address;
        this.city = city;
        this.cityCode = cityCode;
        this.street = street;
        this.streetnum = streetnum;
        this.poiname = poiname;
        this.district = district;
        this.fromdetail = fromdetail;
        this.todetail = todetail;
        this.frompostion = frompostion;
        this.topostion = topostion;
    }

    /**
     * Accessors read and write the public fields directly, with no validation; the point getters
     * return the stored references.
     */
    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public double getLatitue() {
        return latitue;
    }

    public void setLatitue(double latitue) {
        this.latitue = latitue;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitue1() {
        return latitue1;
    }

    public void setLatitue1(double latitue1) {
        this.latitue1 = latitue1;
    }

    public double getLongitude1() {
        return longitude1;
    }

    public void setLongitude1(double longitude1) {
        this.longitude1 = longitude1;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetnum() {
        return streetnum;
    }

    public void setStreetnum(String streetnum) {
        this.streetnum = streetnum;
    }

    public String getPoiname() {
        return poiname;
    }

    public void setPoiname(String poiname) {
        this.poiname = poiname;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getFromdetail() {
        return fromdetail;
    }

    public void setFromdetail(String fromdetail) {
        this.fromdetail = fromdetail;
    }

    public String getTodetail() {
        return todetail;
    }

    public void setTodetail(String todetail) {
        this.todetail = todetail;
    }

    public LatLonPoint getFrompostion() {
        return frompostion;
    }

    public void setFrompostion(LatLonPoint frompostion) {
        this.frompostion = frompostion;
    }

    public LatLonPoint getTopostion() {
        return topostion;
    }

    public void setTopostion(LatLonPoint topostion) {
        this.topostion = topostion;
    }
}
