/*
 * Callback asking the implementer to delete the entry at a group position.
 */
package com.example.smallponyshop.interfaces;

public interface DeleteGoodsListener {
	 public void delete(int groupPosition);
}
