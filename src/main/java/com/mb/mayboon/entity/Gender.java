/*
 * Two genders; UserInfo loads a stored "1" as Male and anything else as Female.
 */
package com.mb.mayboon.entity;

/**
 * 性别
 */
public enum Gender {
	Male, Female
}
