/*
 * Filters a MapListAdapter's rows by word prefix: a row stays when any space-separated word in any
 * of its from-key fields starts with the typed text, ignoring case. performFiltering builds the
 * result from a snapshot of the full list. publishResults installs that result as the adapter's
 * data and notifies the list.
 */
package com.mb.mayboon.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class MapListFilter extends Filter {
	final MapListAdapter adapter;

	MapListFilter(MapListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence prefix) {
		FilterResults results = new FilterResults();
		ArrayList<Map<String, ?>> data = adapter.originalData;
		// The snapshot is taken only once, so each later filter starts from the full list and not
		// from the previous result.
		if (data == null) {
			adapter.originalData = data = new ArrayList<Map<String, ?>>(adapter.data);
		}
		// A null or empty prefix restores the full snapshot.
		if (prefix == null || prefix.length() == 0) {
			results.values = data;
			results.count = data.size();
		} else {
			String searchPrefix = prefix.toString().toLowerCase();
			int count = data.size();
			ArrayList<Map<String, ?>> newData = new ArrayList<Map<String, ?>>(count);
			for (int i = 0; i < count; ++i) {
				Map<String, ?> item = data.get(i);
				if (item == null) continue;
				int fromCount = adapter.fromKeys.length;
				fields:
				for (int m=0;m<fromCount;m++) {
					// Casts each value to String; a missing value throws a NullPointerException
					// here.
					String[] words = ((String) item.get(adapter.fromKeys[m])).split(" ");
					int wordCount = words.length;
					for (int k = 0; k < wordCount; ++k) {
						String word = words[k];
						// With prefix "he", the value "Chest Headache" splits into "Chest" and
						// "Headache"; "headache" starts with "he", so the row is kept.
						if (word.toLowerCase().startsWith(searchPrefix)) {
							newData.add(item);
							// This break leaves the field loop too, so a row matching in several
							// fields is added once.
							break fields;
						}
					}
				}
			}
			results.values = newData;
			results.count = newData.size();
		}
		return results;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		adapter.data = (List<? extends Map<String, ?>>)results.values;
		// An empty result invalidates the data set instead of reporting a change.
		if (results.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}
}
