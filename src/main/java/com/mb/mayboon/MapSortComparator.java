/*
 * Orders map records by their SortId read as integers, highest first; the home page uses it to
 * sort its channel and community lists.
 */
package com.mb.mayboon;

import com.mb.mayboon.util.DateUtil;

import java.util.Comparator;
import java.util.Map;

/**
 * 数据排序器
 *
 */
public class MapSortComparator implements Comparator {
	final Index owner;
	public MapSortComparator(Index owner){
		this.owner = owner;
	}
	
	public int compare(Object obj1, Object obj2) {
		@SuppressWarnings("unchecked")
		Map map1 = (Map)obj1;
	     @SuppressWarnings("unchecked")
		Map map2 = (Map)obj2;	     
	     // Equal SortIds return 0, and Collections.sort keeps such records in their existing
	     // relative order.
	     int sortId1 = DateUtil.toInteger(map1.get("SortId"));
	     int sortId2 = DateUtil.toInteger(map2.get("SortId"));
	     // 按 SortId 降序排列
	     return sortId1<sortId2?1:(sortId1>sortId2?-1:0);
	}
}
