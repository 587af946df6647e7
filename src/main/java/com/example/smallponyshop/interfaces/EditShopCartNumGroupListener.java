/*
 * Callbacks to increase, decrease or delete an entry addressed by group and child position,
 * passing the view that shows the count.
 */
package com.example.smallponyshop.interfaces;

import android.view.View;

public interface EditShopCartNumGroupListener { 
	public void doIncrease1(int groupPosition, int childPosition, View showCountView, boolean isChecked);
	public void childDelete(int groupPosition);
	public void doDecrease1(int groupPosition, int childPosition,View showCountView, boolean isChecked);
}
