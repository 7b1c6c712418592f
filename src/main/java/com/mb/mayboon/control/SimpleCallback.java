/*
 * One hook, onDone, which takes no arguments and returns nothing.
 */
package com.mb.mayboon.control;

public interface SimpleCallback {
    void onDone();
}
