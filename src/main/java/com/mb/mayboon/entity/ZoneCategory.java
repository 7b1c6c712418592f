/*
 * Four zone categories with labels and codes; the codes are 1 to 3 and then 9, so a code is not
 * always ordinal plus one.
 */
package com.mb.mayboon.entity;

/**
 * 专区类型
 */
public enum ZoneCategory {
	Pediatric("儿科专区", 1),
	Beauty("美容时尚", 2),
	Workplace("职场专区", 3),
	Test("健康测试", 9);

	private String label;
	private int code;

	ZoneCategory(String labelVal, int codeVal) {
		label = labelVal;
		code = codeVal;
	}

	public String getLabel() {
		return label;
	}

	public int getCode() {
		return code;
	}
}
