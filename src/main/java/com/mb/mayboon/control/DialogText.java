/*
 * A TextView that adds no behaviour of its own and only forwards its context and XML attributes to
 * TextView.
 */
package com.mb.mayboon.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DialogText extends TextView{

	public DialogText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
