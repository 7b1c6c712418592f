/*
 * Pages through a fixed list of prepared views, adding each view to the ViewPager when it is shown
 * and removing it when it is dropped. instantiateItem returns the view itself as the page key, so
 * isViewFromObject compares by identity.
 */
package com.mb.mayboon.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
	
	private ArrayList<View> pages;

	public ViewPagerAdapter(ArrayList<View> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		// A null list counts as no pages.
		return (pages != null) ? pages.size() : 0;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager)container).addView(pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView(pages.get(position));
	}

}
