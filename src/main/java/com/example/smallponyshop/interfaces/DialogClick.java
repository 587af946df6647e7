/*
 * No-argument click callback; the implementer supplies the action to run.
 */
package com.example.smallponyshop.interfaces;

public interface DialogClick {
    void onClick();
}
