package com.example.smallponyshop.map;

/**
 * 定位监听----->
 */
public interface OnLocationGetListener {
    void onLocationGet(PositionEntity positionEntity);
    void onRegecodeGet(PositionEntity positionEntity);
}
