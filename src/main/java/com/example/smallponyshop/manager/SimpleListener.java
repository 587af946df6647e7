/*
 * No-argument callback interface with one result-notification method.
 */
package com.example.smallponyshop.manager;

public interface SimpleListener {

    /**实现SimpleListener后手动调用这个方法，执行逻辑*/
    public void onResult();
}
