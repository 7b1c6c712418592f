/*
 * One-method callback interface whose method takes no arguments and returns nothing.
 */
package com.mb.mayboon.view;

public interface DoneCallback {
    public void onDone();
}
