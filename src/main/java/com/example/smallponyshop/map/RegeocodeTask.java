/*
 * Runs asynchronous reverse geocoding with AMap's GeocodeSearch. search builds a query for a point
 * and starts the lookup. The SDK later calls onRegeocodeSearched on this object, which copies
 * address parts into a new PositionEntity and hands it to the registered OnLocationGetListener. If
 * no listener is set when the result arrives, the result is dropped silently.
 */
package com.example.smallponyshop.map;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 通过GeocodeSearch按照经纬度获取地理位置  //异步回调Geocodeserch 搜索结果,综可设置回调接口OnLocationGetListener
 */
public class RegeocodeTask implements GeocodeSearch.OnGeocodeSearchListener {
    private OnLocationGetListener mOnLocationGetListener;
    /**
     * Radius around the point given to each RegeocodeQuery.
     */
    private  static final float SEARCH_RADIUS = 1000;//查询范围
    private GeocodeSearch mGeocodeSearch;

    public RegeocodeTask(Context context) {
        mGeocodeSearch = new GeocodeSearch(context);//地理位置编译
        // Registers this object so both geocode callbacks arrive here before any search starts.
        mGeocodeSearch.setOnGeocodeSearchListener(this);
    }
    /**
     * 开始进行逆地址查询 --->构造逆地址编码查询条件的对象,设置经纬点和查询范围位置,
     * 调用getFromLocationAsyn(RegeocodeQuery)的接口, 用户需要监听逆地址的得到异步查询结果响应回调.
     */
    public void search(double latitue, double longitude) {
        // The AMAP type tells the query how to interpret the given coordinates.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitue, longitude),
                SEARCH_RADIUS, GeocodeSearch.AMAP);
        // Returns at once; the result arrives later through onRegeocodeSearched, and each call
        // starts its own query.
        mGeocodeSearch.getFromLocationAsyn(query);

    }
    /**
     * Replaces any previous listener and returns the one just set; passing null stops delivery of
     * results.
     */
    public OnLocationGetListener setOnLocationGetListener(final OnLocationGetListener onLocationGetListener) {
        return mOnLocationGetListener = onLocationGetListener;//给出接口
    }
    /**
     * 监听异步获得postion详情的数据 --->逆地址查询通过GeocodeSearch 查询后返回的接口 , 通过调用RegeocodeQuery的到的RegeocodeResult对象
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // A non-success code, a null result or address, or a missing listener ends the call with
        // nothing delivered.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {//返回连接成功
            if (result != null && result.getRegeocodeAddress() != null && mOnLocationGetListener != null) {//地理返回的实体类
                // Any exception while reading fields, such as from a null street number, is
                // printed and the listener is not called.
                try {
                    /**
                     * 获取数据,赋值给实体类--->返回给接口mOnLocationGetListener.onRegecodeGet(positionEntity);
                     * */
                    String addressName = result.getRegeocodeAddress().getFormatAddress();//格式化地址信息
                    String cityCode = result.getRegeocodeAddress().getCityCode();
                    String detail = result.getRegeocodeAddress().getAdCode();

                    // Coordinates are not copied from the query, so the entity's latitude and
                    // longitude stay 0.0.
                    PositionEntity positionEntity = new PositionEntity();
                    positionEntity.address = addressName;
                    positionEntity.cityCode = cityCode;
                    positionEntity.details= detail;
                    positionEntity.province= result.getRegeocodeAddress().getProvince();//省
                    positionEntity.city= result.getRegeocodeAddress().getCity();//市
                    positionEntity.district= result.getRegeocodeAddress().getDistrict();//区
                    positionEntity.street= result.getRegeocodeAddress().getStreetNumber().getStreet();

                    mOnLocationGetListener.onRegecodeGet(positionEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {  }
}
