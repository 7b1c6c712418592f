package com.mb.mayboon.entity;

/**
 * 文章类型
 */
public enum ArticleType {
	/** 无 */
	NONE(0, "无"),
	/** 资讯 */
	NEWS(1, "资讯"),
	/** 书籍 */
	BOOK(2, "书籍"),
	/** 杂志 */
	MAGAZINE(3, "杂志"),
	/** 视频资源 */
	VideoSource(4, "视频资源"),
	/** 杂志文章 */
	MAGAZINE_Article(5, "杂志文章"),
	/** 美帮文章 */
	Mayboon_Article(6, "美帮文章"),
	/** 问答 */
	ASK(7, "问答"),
	/** 科室 */
	DEPARTMENT(15,"科室"),
	/** 测试 */
	TEST(8, "测试"),
	/** Video */
	Video(9,"视频"),
    /** 小常识 */
    TIPS(10,"小常识"),
    /** 疾病 */
    DISEASE(11,"疾病"),
    /** 药品 */
    DRUG(12,"药品"),
    /** 医院 */
    HOSPITAL(13,"医院"),
    /** 医生 */
    DOCTOR(14,"医生"),
	/** 文章 */
	Article(15,"文章");


	/**
	 * DEPARTMENT and Article both use code 15, so a lookup by code cannot tell them apart.
	 */
	private int code;
	private String label;

	ArticleType(int codeVal, String labelVal) {
		code = codeVal;
		label = labelVal;
	}

	public int getCode() {
		return code;
	}

	public String getLabel() {
		return label;
	}
}
