package com.example.smallponyshop.interfaces;

/**
 * Price arrives as a string and needs parsing before any arithmetic.
 */
public interface SelectAttrListener {
	public void select(int position,String price,String attrName,String attrId,String value);
}
