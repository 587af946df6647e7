/*
 * Callback reporting a check-state change addressed by group and child position.
 */
package com.example.smallponyshop.interfaces;

public interface CheckGroupListener {
	 public void checkGroup(int groupPosition,int childPosition,boolean isCheck);
}
