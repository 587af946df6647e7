package com.example.smallponyshop.interfaces;

/**
 * Both values are passed as strings, not as list positions.
 */
public interface OnClickListeners {
    /**
     * CartType:另外一个对象
     * pos:自己
     * @param cartType
     * @param pos
     */
    public void onClick(String cartType,String pos);
}
