/*
 * Callback invoked with a group position; the implementer decides what happens.
 */
package com.example.smallponyshop.interfaces;

public interface LookMoreListener {
    void look(int groupPosition);
}
