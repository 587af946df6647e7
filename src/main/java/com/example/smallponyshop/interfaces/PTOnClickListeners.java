package com.example.smallponyshop.interfaces;

/**
 * The goods id and the deadline both arrive as raw strings.
 */
public interface PTOnClickListeners {
    /**
     *
     * @param goodsid
     * @param freeShippingDeadline 过期时间
     */
    public void onPTClick(String goodsid,String freeShippingDeadline);
}
