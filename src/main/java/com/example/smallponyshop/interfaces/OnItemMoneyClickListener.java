/*
 * Click callback carrying a group position and a check state.
 */
package com.example.smallponyshop.interfaces;

public interface OnItemMoneyClickListener {
    public void onItemClick(int groupPosition, boolean isCheck);
}
