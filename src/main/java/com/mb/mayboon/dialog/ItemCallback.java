package com.mb.mayboon.dialog;

import java.util.Map;

/**
 * Receives the row map of the item the user picked.
 */
public interface ItemCallback
{
	void onItemChosen(Map<String, String> item);
}
