/*
 * Enumerates eight recommendation slots, each pairing a descriptive label with a code from 1 to 8
 * in declaration order. Only the code is readable, through getCode, so the label never leaves the
 * enum.
 */
package com.mb.mayboon.entity;

/**
 * 推荐
 */
public enum RecommendType {
	/** 频道推荐 */
	Channel("美帮频道推荐", 1),
	/**儿科专区图片文字推荐 */
	Community_Pediatric("儿科专区图片文字", 2), 
	/** 职场专区图片文字推荐 */
	Community_Workplace("职场专区图片文字", 3), 
	/** 美容时尚图片推荐 */
	Community_Beauty("美容时尚图片文字", 4), 
	/** 测试专区图片推荐 */
	Community_Test("测试专区图片文字", 5), 
	/** 杂志最新出版推荐 */
	Magazine_Newest("杂志最新出版推荐", 6),
	/** 杂志文章推荐1 */
	Magazine_Article_1("杂志文章推荐1", 7),
	/** 杂志文章推荐2 */
	Magazine_Article_2("杂志文章推荐2", 8);

	private String label;
	private int code;

	RecommendType(String labelVal, int codeVal) {
		label = labelVal;
		code = codeVal;
	}

	public int getCode() {
		return code;
	}
}
