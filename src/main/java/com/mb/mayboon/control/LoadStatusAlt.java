/*
 * Repeats the three constants of LoadStatus, in the same order, as a separate type.
 */
package com.mb.mayboon.control;

enum LoadStatusAlt {
    LOADING,
    AFRESH,
    OVER;
}
