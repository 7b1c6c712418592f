/*
 * Four test categories with labels; codes run downward from 7 to 4 in declaration order, so code
 * and ordinal differ.
 */
package com.mb.mayboon.entity;

/**
 * 测试类型分类
 */
public enum TestCategory {
	Disease("病症测试", 7),
	Sex("两性测试", 6),
	Mind("心理测试", 5),
	Fun("趣味测试", 4);

	private String label;
	private int code;

	TestCategory(String labelVal, int codeVal) {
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
