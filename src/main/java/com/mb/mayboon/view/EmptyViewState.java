/*
 * Placeholder modes; RefreshGridView.setEmptyViewState sets which placeholder children each one
 * shows.
 */
package com.mb.mayboon.view;

public enum EmptyViewState {
    NONE,
    LOADING,
    AFRESH,
    ERROR
}
