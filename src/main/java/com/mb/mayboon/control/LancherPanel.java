/*
 * A focusable, clickable launcher tile. The constructor reads its background, message text,
 * position code and flag string from XML attributes, inflates the tile layout into itself, then
 * binds the image and message views. The position code stays an int until getPositionFlag maps it
 * to an EdgePosition, and getFlag hands the flag string back unchanged.
 */
package com.mb.mayboon.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.mayboon.R;
import com.mb.mayboon.StyleAttrs;
import com.mb.mayboon.entity.EdgePosition;
import com.mb.mayboon.util.BitmapUtil;

public class LancherPanel extends RelativeLayout {
	private Context context;
	public ImageView imageView;
	
	private Drawable background;
	private TextView messageView;
	private String msg;
	private int position;
	private String flag;

	public LancherPanel(Context context) {
		this(context, null);
	}

	public LancherPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		// Any failure while reading attributes is only printed. Fields not yet assigned keep their
		// Java defaults, and construction still goes on to inflate the layout.
		try {
			TypedArray ta = context.obtainStyledAttributes(attrs, StyleAttrs.LancherPanel);

			background = BitmapUtil.loadDrawable(this.context, ta.getResourceId(R.styleable.LancherPanel_background, 0));

			this.msg = ta.getString(R.styleable.LancherPanel_msg);

			// A missing attribute yields -1, which matches no enum ordinal, so getPositionFlag
			// returns null for it.
			this.position = ta.getInteger(R.styleable.LancherPanel_position, -1);
			this.flag = ta.getString(R.styleable.LancherPanel_flag);
			ta.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Inflation must come before initViews, because initViews finds its child views by id
		// inside the inflated layout.
		LayoutInflater.from(this.context).inflate(R.layout.lancher_panel, this, true);

		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		this.setClickable(true);

		initViews();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		imageView = (ImageView) findViewById(R.id.ivImage);
		imageView.setBackgroundDrawable(background);

		messageView = (TextView) findViewById(R.id.tvMsg);
		// Without a msg attribute, the message view keeps whatever visibility the layout gives it.
		if (msg != null) {
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(msg);
		}
	}

	public void setMsg(String msg) {
		this.msg = msg;
		messageView.setText(this.msg);
		messageView.setVisibility(View.VISIBLE);
	}

	public String getFlag(){
		return this.flag;
	}
	
	/**
	 * Compares the stored int with the ordinal of each of ten EdgePosition constants in turn and
	 * returns the one that matches. When nothing matches, as with the default -1, it returns null.
	 */
	public EdgePosition getPositionFlag(){
		EdgePosition posFlag = null;
		
		if (position == EdgePosition.First.ordinal()) {
			posFlag = EdgePosition.First;			
		}
		else if (position == EdgePosition.Last.ordinal()) {
			posFlag = EdgePosition.Last;			
		}
		else if (position == EdgePosition.Left.ordinal()) {
			posFlag = EdgePosition.Left;			
		}
		else if (position == EdgePosition.Right.ordinal()) {
			posFlag = EdgePosition.Right;			
		}
		else if (position == EdgePosition.Top.ordinal()) {
			posFlag = EdgePosition.Top;			
		}
		else if (position == EdgePosition.Bottom.ordinal()) {
			posFlag = EdgePosition.Bottom;			
		}
		else if (position == EdgePosition.TopAndRight.ordinal()) {
			posFlag = EdgePosition.TopAndRight;			
		}
		else if (position == EdgePosition.BottomAndFirst.ordinal()) {
			posFlag = EdgePosition.BottomAndFirst;			
		}
		else if (position == EdgePosition.TopAndLast.ordinal()) {
			posFlag = EdgePosition.TopAndLast;			
		}
		else if (position == EdgePosition.TopAndBottom.ordinal()) {
			posFlag = EdgePosition.TopAndBottom;			
		}

		return posFlag;
	}

}
