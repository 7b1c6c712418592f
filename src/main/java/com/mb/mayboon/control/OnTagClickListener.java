/*
 * Receives the numeric id and displayed, possibly shortened, name of a tapped TagsFlow tag.
 */
package com.mb.mayboon.control;

public interface OnTagClickListener
{
	public void onTagSelected(int tagId, String tagName);
}
