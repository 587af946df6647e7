/*
 * Generic single-result callback; E is the type of the delivered result.
 */
package com.example.smallponyshop.manager;

public interface SimpleCallback<E> {
    public void onResult(E result);
}
