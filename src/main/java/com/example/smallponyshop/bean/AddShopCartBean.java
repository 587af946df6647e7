package com.example.smallponyshop.bean;

/**
 * Answer of api/cart/add. The caller only needs the call to succeed, so nothing is read.
 */
public class AddShopCartBean {
}
