package com.example.smallponyshop.interfaces;

/**
 * Price and num arrive as strings and need parsing before any arithmetic.
 */
public interface SelectAttrListener {
	public void select(int position,String attrName,String attrPrice,String num,String spec);
}
