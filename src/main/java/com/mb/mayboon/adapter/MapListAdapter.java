/*
 * A list adapter over a list of maps: each key in the from array is bound to the view at the same
 * index in the id array, and subclasses finish a row in the bindViews hook, which runs after the
 * default binding. A row is inflated once, its child views are looked up once and cached in a weak
 * map keyed by the row, and the row is rebound when recycled. getFilter supplies a MapListFilter,
 * which replaces the data list with a prefix-matched subset and keeps the full list in
 * originalData.
 */
package com.mb.mayboon.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class MapListAdapter extends BaseAdapter implements Filterable {

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private final WeakHashMap<View, View[]> viewHolders = new WeakHashMap();
	/**
	 * Null until MapListFilter first runs, which sets it to a copy of the unfiltered data.
	 */
	ArrayList<Map<String, ?>> originalData;
	List<?extends Map<String, ?>> data;
	/**
	 * Must list at least as many ids as fromKeys has keys. Extra ids are looked up and passed to
	 * bindViews without default binding, as the subclasses do for icons and covers.
	 */
	int[] toIds;
	/**
	 * Starts equal to layout, so drop-down rows use the same layout as normal rows.
	 */
	private int dropDownLayout;
	private int layout;
	private ViewBinder binder;
	private LayoutInflater inflater;
	private MapListFilter filter;
	String[] fromKeys;
	private int paddingLeft;
	private int paddingTop;
	private int paddingRight;
	private int paddingBottom;
	private int paddingEnd;

	public MapListAdapter(Context context,List<?extends Map<String, ?>> data,
			int layout, String[] from, int[] to) {
		this.data = data;
		this.dropDownLayout = layout;
		this.layout = layout;
		this.fromKeys = from;
		this.toIds = to;
		inflater = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	public int getCount() {
		return this.data.size();
	}

	public Object getItem(int position) {
		return this.data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return getViewForLayout(position, convertView, parent, this.layout);
	}

	protected View getViewForLayout(int position, View convertView,
			ViewGroup parent, int layoutId) {
		View v;
		// A recycled convertView must be a row this adapter created, because its holders are found
		// only through viewHolders.
		if (convertView == null) {
			v = this.inflater.inflate(layoutId, parent, false);
			int[] to = this.toIds;
			int count = to.length;
			View[] holder = new View[count];
			for (int i = 0; i < count; ++i) {
				holder[i] = v.findViewById(to[i]);
			}
			// The holder array keeps the order of toIds, so holders[i] matches to[i] in bindData
			// and bindViews.
			this.viewHolders.put(v, holder);
		} else {
			v = convertView;
		}
		bindData(position, v);
		return v;
	}

	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getViewForLayout(position, convertView, parent,
				this.dropDownLayout);
	}

	public void setPadding(int paddingLeft, int paddingTop, int paddingRight,
			int paddingBottom, int paddingEnd) {
		this.paddingLeft = paddingLeft;
		this.paddingTop = paddingTop;
		this.paddingRight = paddingRight;
		this.paddingBottom = paddingBottom;
		this.paddingEnd = paddingEnd;
	}

	@SuppressWarnings("unchecked")
	private void bindData(int position, View view) {
		// A null map at this position leaves the row unchanged and skips bindViews as well.
		Map dataSet = this.data.get(position);
		if (dataSet == null) {
			return;
		}
		ViewBinder binder = this.binder;
		View[] holders = this.viewHolders.get(view);
		String[] keys = this.fromKeys;
		int count = keys.length;
		for (int i = 0; i < count; ++i) {
			View v = holders[i];
			if (v != null) {
				Object data = dataSet.get(keys[i]);
				// A missing value binds as empty text; any other value binds as its toString.
				String text = data == null ? "" : data.toString();
				if (text == null) {
					text = "";
				}
				boolean bound = false;
				// A ViewBinder, when set, is tried first; returning true skips the default binding
				// for that view.
				if (binder != null) {
					bound = binder.setViewValue(v, data, text);
				}

				if (!bound) {
					// Checkable is tested before TextView so that a check box, which is also a
					// TextView, gets a checked state instead of text. A non-Boolean value throws.
					if (v instanceof Checkable) {
						if (data instanceof Boolean) {
							((Checkable) v).setChecked(((Boolean) data)
									.booleanValue());
						} else {
							throw new IllegalStateException(v.getClass()
									.getName()
									+ " should be bound to a Boolean, not a "
									+ data.getClass());
						}
					} else if (v instanceof TextView) {
						setTextValue((TextView) v, text);
					} else {
						// Any view that is not checkable, a TextView or an ImageView makes binding
						// throw.
						if (!(v instanceof ImageView)) {
							throw new IllegalStateException(v.getClass()
									.getName()
									+ " is not a "
									+ " view that can be bounds by this CustomAdapter");
						}
						// An Integer is taken as a drawable resource id; any other value goes
						// through setImageUri.
						if (data instanceof Integer) {
							setImageResourceId((ImageView) v,
									((Integer) data).intValue());
						} else {
							setImageUri((ImageView) v, text);
						}
					}
				}
			}
		}
		// Runs after the default binding on every bind, so whatever a subclass sets here overrides
		// it.
		bindViews(holders, dataSet, position);
	}
	
	/**
	 * Empty hook for subclasses: holders has one entry per id in toIds, and data is the row's map.
	 */
	public void bindViews(View[] holders,@SuppressWarnings("rawtypes") Map data,int pos){}

	public void setImageResourceId(ImageView v, int value) {
		v.setImageResource(value);
	}

	public void setImageUri(ImageView v, String value) {
		// Text that parses as an int is used as a resource id. Any other text fails the parse and
		// is loaded as a URI.
		try {
			v.setImageResource(Integer.parseInt(value));
		} catch (NumberFormatException nfe) {
			v.setImageURI(Uri.parse(value));
		}
	}

	public void setTextValue(TextView v, String text) {
		v.setText(text);
	}

	@Override
	public Filter getFilter() {
		// Created on the first call and then reused, so every filter pass shares the same
		// originalData snapshot.
		if (filter == null) {
			filter = new MapListFilter(this);
		}
		return filter;
	}
}
