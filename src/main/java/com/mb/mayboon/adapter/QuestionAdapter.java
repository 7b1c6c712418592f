package com.mb.mayboon.adapter;

import android.content.Context;

import com.mb.mayboon.R;

import java.util.List;
import java.util.Map;

/**
 * Lists the options of the current self-test question by their "Content"; a click sends the
 * option's "Index" (TestQuestionClickListener).
 */
public class QuestionAdapter extends MapListAdapter {

	public QuestionAdapter(Context context, List<? extends Map<String, ?>> data) {
		// Only "Content" is bound, to the row's tvContent; the map's other entries, such as
		// "Index", are kept but not shown.
		super(context, data, R.layout.item_question,
				new String[] { "Content" }, new int[] { R.id.tvContent });
	}
}
