package com.mb.mayboon.entity;

/**
 * 负责数据分页的分页计算。
 */
public class Paginator {

	/**
	 * Page numbers start at 1. The setters do not check bounds, so previousPage can go to 0 or
	 * below.
	 */
	private int currentPage = 1; // 当前页号
	private int pageCount; // 总页数
	private int pageSize; // 页面大小：每页显示多少个数据项目
	private int totalCount; // 数据总项数
	/**
	 * This is only reset to 0 here; nothing reads it.
	 */
	private int scrollOffset;

	/**
	 * 构造Paginator对象。默认每页20项。
	 */
	public Paginator() {
		this(20);
	}

	/**
	 * 构造Paginator对象。指定每页项目数。
	 * 
	 * @param size
	 *            每页的项目数
	 */
	public Paginator(int size) {
		pageSize = size;
		totalCount = 0;
		scrollOffset = 0;
	}

	/**
	 * 跳转
	 * 
	 * @param page
	 *            需要跳转到的页号，从1开始。
	 */
	public void setCurrentPage(int page) {
		currentPage = page;
	}

	/**
	 * 跳转到下一页
	 * 
	 */
	public void nextPage() {
		currentPage++;
	}

	/**
	 * 跳转到前一页
	 * 
	 */
	public void previousPage() {
		currentPage--;
	}

	/**
	 * 设置数据总项数。并将总页数字段置0，使下次访问getPageCount()时重新计算。
	 * 
	 * @param itemCount
	 *            数据项总数
	 */
	public void setTotalCount(int itemCount) {
		totalCount = itemCount;
		// A pageCount of 0 means it has not been computed yet, so the next getPageCount
		// recalculates it.
		pageCount = 0;
	}

	/**
	 * 返回数据总项数。
	 * 
	 * @return 数据总项数
	 */
	public int getTotalCount() {
		return totalCount;
	}

	/**
	 * 返回当前页号。
	 * 
	 * @return 当前页号
	 */
	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * 返回页面大小。即最多可显示的项目数。
	 * 
	 * @return 页面大小，最多可显示的项目数
	 */
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * 设置页面大小。即最多可显示的项目数。
	 * 
	 * @param size
	 *            可显示项目数
	 */
	public void setPageSize(int size) {
		pageSize = size;
		// As in setTotalCount: the next getPageCount recalculates with the new size.
		pageCount = 0;
	}

	/**
	 * 返回总页数。
	 * 
	 * @return 总页数
	 */
	public int getPageCount() {
		// If the result is 0 (no items), it is recalculated on every call. For example, 45 items
		// at 20 per page give ceil(2.25) = 3 pages. pageSize must not be 0.
		if (pageCount == 0) {
			// A current page of 0 returns 0 pages without computing anything.
			if (currentPage == 0) {
				pageCount = 0;
			} else {
				pageCount = (int) Math.ceil((double) totalCount / pageSize);
			}
		}
		return pageCount;
	}

	/**
	 * 重置当前页、总页数、总项数等字段到初始值，使其重新计算分页。
	 */
	public void reset() {
		currentPage = 1;
		pageCount = 0;
		totalCount = 0;
		scrollOffset = 0;
	}
}
