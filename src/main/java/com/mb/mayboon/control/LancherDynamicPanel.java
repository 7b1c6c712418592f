/*
 * A focusable, clickable launcher tile built from XML attributes: a background, an image with a
 * right margin, a title and a highlight hidden at start. Focus runs a scale animation on the image
 * with scaleFactor and a slide on the title with translateOffset, and shows the highlight. Losing
 * focus runs the matching reverse animations and hides the highlight again.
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
import com.mb.mayboon.animation.Animations;
import com.mb.mayboon.util.BitmapUtil;

public class LancherDynamicPanel extends RelativeLayout implements
		View.OnFocusChangeListener {

	private ImageView bgImage;
	private ImageView image;
	private ImageView highlightBg;
	private TextView titleView;

	private Context context;
	private Drawable bgDrawable;
	private Drawable imageDrawable;
	private int imageMarginRight;
	private float scaleFactor;
	private float translateOffset;
	private String title;

	public LancherDynamicPanel(Context context) {
		this(context, null);
	}

	public LancherDynamicPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// If reading throws, every field not yet read keeps its Java default, such as a
		// scaleFactor of 0.
		try {
			TypedArray ta = context.obtainStyledAttributes(attrs,
					StyleAttrs.LancherDynamicPanel);
			bgDrawable = BitmapUtil.loadDrawable(context,
					ta.getResourceId(R.styleable.LancherDynamicPanel_bg, 0));
			imageDrawable = BitmapUtil.loadDrawable(context,
					ta.getResourceId(R.styleable.LancherDynamicPanel_image, 0));
			// Defaults when an attribute is absent: a margin of -20, a scale of 1.3 and an offset
			// of -0.2.
			imageMarginRight = ta.getInteger(R.styleable.LancherDynamicPanel_imageMarginRight, -20);
			scaleFactor = ta.getFloat(R.styleable.LancherDynamicPanel_scaleFactor, 1.3f);
			translateOffset = ta.getFloat(R.styleable.LancherDynamicPanel_translateOffset, -0.2f);
			title = ta.getString(R.styleable.LancherDynamicPanel_title);
			ta.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Inflation must come before initViews, which looks up its views in this layout.
		LayoutInflater.from(this.context).inflate(
				R.layout.lancher_dynamic_panel, this, true);
		setFocusable(true);
		// Focusable in touch mode so a tap also takes focus and plays the focus animation.
		setFocusableInTouchMode(true);
		setOnFocusChangeListener(this);
		setClickable(true);
		initViews();
	}

	private void initViews() {
		bgImage = (ImageView) findViewById(R.id.ivBg);
		bgImage.setBackgroundDrawable(bgDrawable);
		image = (ImageView) findViewById(R.id.ivImage);
		image.setImageDrawable(imageDrawable);
		highlightBg = (ImageView) findViewById(R.id.ivHighLightBg);
		highlightBg.setVisibility(View.GONE);
		titleView= (TextView) findViewById(R.id.tvTitle);
		titleView.setText(title);
		// This is RelativeLayout.LayoutParams, so the image's parent must be a RelativeLayout; the
		// margin is set on the existing params object before the first layout.
		LayoutParams params = (LayoutParams) image.getLayoutParams();
		params.setMargins(0, 0, imageMarginRight, 0);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			image.startAnimation(Animations.scaleOutAnimation(scaleFactor));
			titleView.startAnimation(Animations.slideOutAnimation(translateOffset));
			highlightBg.setVisibility(View.VISIBLE);
		} else {
			image.startAnimation(Animations.scaleInAnimation(scaleFactor));
			titleView.startAnimation(Animations.slideInAnimation(translateOffset));
			highlightBg.setVisibility(View.GONE);
		}
	}

}
