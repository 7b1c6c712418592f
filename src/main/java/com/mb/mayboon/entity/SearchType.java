/*
 * Five search kinds, each with a display label and a code from 1 to 5, both readable through
 * getters.
 */
package com.mb.mayboon.entity;

public enum SearchType {
	Hospital("医院查询", 1),
	Drug("药品查询", 2),
	Doctor("医生查询", 3),
	Disease("疾病查询", 4),
	DiseaseBySymptom("症状预查", 5);

	private String label;
	private int code;

	SearchType(String labelVal, int codeVal) {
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
