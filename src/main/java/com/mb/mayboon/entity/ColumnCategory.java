/*
 * Enumerates four column categories, each pairing a display label with a numeric code; only the
 * code is readable, through getCode.
 */
package com.mb.mayboon.entity;

/**
 * 栏目分类
 */
public enum ColumnCategory {
	/** 中医养生 */
	DoctorHealth("中医养生", 405),
	/** 健康饮食 */
	HealthDiet("健康饮食", 406),
	/** 妇幼保健 */
	WomenBabyHealth("妇幼保健", 407),
	/** 美容心理 */
	BeautyMind("美容心理", 408);

	private String label;
	private int code;

	ColumnCategory(String labelVal, int codeVal) {
		label = labelVal;
		code = codeVal;
	}

	public int getCode() {
		return code;
	}
}
