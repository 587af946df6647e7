/*
 * Single-position variant: increase, decrease or delete by one position, passing the view showing
 * the count.
 */
package com.example.smallponyshop.interfaces;

import android.view.View;

public interface EditShopCartNumListener {
	public void doIncrease(int position, View showCountView, boolean isChecked);
	public void childDelete(int position);
	public void doDecrease(int position, View showCountView, boolean isChecked);
}
