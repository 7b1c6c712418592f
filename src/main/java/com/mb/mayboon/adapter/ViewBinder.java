/*
 * Lets callers bind a view themselves; returning true skips MapListAdapter's default binding.
 */
package com.mb.mayboon.adapter;

import android.view.View;

public interface ViewBinder {
	boolean setViewValue(View v, Object data, String text);
}
