/*
 * Callback reporting a check-state change for a group position.
 */
package com.example.smallponyshop.interfaces;

public interface CheckChildListener {
 public void checkChild(int groupPosition,boolean isCheck);
}
