/*
 * Three load states, LOADING, AFRESH and OVER, declared in this order.
 */
package com.mb.mayboon.control;

enum LoadStatus {
    LOADING,
    AFRESH,
    OVER;
}
