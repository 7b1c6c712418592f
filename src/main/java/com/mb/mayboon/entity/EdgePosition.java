/*
 * Lists edge and position cases, including combined ones such as TopAndRight.
 */
package com.mb.mayboon.entity;

public enum EdgePosition {
	First, Last, Left, Right, Top, Bottom, TopAndRight, BottomAndFirst, TopAndLast, TopAndBottom
}
