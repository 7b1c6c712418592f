/*
 * Three programme list kinds (upcoming, now playing, past), each with a label and a code from 1 to
 * 3, both exposed by getters.
 */
package com.mb.mayboon.entity;

/**
 * 节目列表类型
 */
public enum ShowcaseList {
	/** 精彩预告 */
	NoteList("精彩预告", 1),
	/** 正在热播 */
	PlayList("正在热播", 2),
	/** 往期回顾 */
	ReplayList("往期回顾", 3);

	private String label;
	private int code;

	ShowcaseList(String labelVal, int codeVal) {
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
