/*
 * Builds a focusable tile whose layout is picked by XML attributes: panelType 1 inflates an
 * image-and-message layout, any other value a color-block layout with tip texts, and sizeType 1 to
 * 3 picks among three variants of each. Gaining focus shows the bottom half with animations and
 * losing focus brings back the top half. A touch-down requests focus, which runs that focus
 * change, and a touch-up hands the view to the registered ViewClickListener. The texts can be
 * changed later through setters that branch on panelType, because the two layouts bind to
 * different fields.
 */
package com.mb.mayboon.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.mayboon.R;
import com.mb.mayboon.StyleAttrs;
import com.mb.mayboon.entity.EdgePosition;

public class DynamicPanel extends RelativeLayout implements
		View.OnFocusChangeListener, View.OnTouchListener {

	private ViewClickListener touchUpListener;

	private Context context;

	/**
	 * 1 selects the image layout and any other value the color-block layout; buildLayout,
	 * animateFocus and the message setters all branch on it.
	 */
	private int panelType;

	/**
	 * Only 1, 2 and 3 inflate a layout; any other value inflates none.
	 */
	private int sizeType;

	/**
	 * Matched against EdgePosition ordinals in getPositionFlag; the default of -1 matches none, so
	 * that method returns null.
	 */
	private int positionFlag;

	private String flag;
	/**
	 * all methods are interactive around this view as top view
	 */
	private View topLayout;

	/**
	 * all methods are interactive around this view as bottom view
	 */
	private View bottomLayout;

	private Drawable imageBackground;

	private Drawable iconDrawable;

	private String topMsg;

	private String bottomMsg;

	private String topTip;

	private String bottomTip;

	/* panelType 1 */
	private TextView topMsgView;
	private TextView bottomMsgView;

	private ImageView image;
	private ImageView icon;
	View bottomBg;

	/* other panel types (color block) */
	private ImageView blockIcon;
	private TextView blockTopMsgView;
	private TextView topTipView;
	TextView blockBottomMsgView;
	TextView bottomTipView;
	
	public DynamicPanel(Context context) {
		this(context, null);
	}

	public DynamicPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// If reading the attributes throws, the stack trace is printed and every field not yet
		// read keeps its Java default, so a panelType left at 0 takes the color-block branch.
		try {
			TypedArray attributes = context.obtainStyledAttributes(attrs,
					StyleAttrs.DynamicPanel);
			panelType = attributes.getInteger(R.styleable.DynamicPanel_panelType, 1);
			sizeType = attributes.getInteger(R.styleable.DynamicPanel_sizeType, 1);
			positionFlag = attributes.getInteger(R.styleable.DynamicPanel_positionFlag, -1);
			flag = attributes.getString(R.styleable.DynamicPanel_flag);
			imageBackground = attributes.getDrawable(R.styleable.DynamicPanel_imageBackground);
			iconDrawable = attributes.getDrawable(R.styleable.DynamicPanel_icon);
			topMsg = attributes.getString(R.styleable.DynamicPanel_topMsg);
			topTip = attributes.getString(R.styleable.DynamicPanel_topTip);
			bottomMsg = attributes.getString(R.styleable.DynamicPanel_bottomMsg);
			bottomTip = attributes.getString(R.styleable.DynamicPanel_bottomTip);
			attributes.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Focusable so that D-pad focus reaches onFocusChange and flips between the two halves.
		setFocusable(true);
		setOnFocusChangeListener(this);
		setOnTouchListener(this);
		setBackgroundResource(R.drawable.panel_bg);
		// Must run after the attributes are read, since it inflates and fills the layout from
		// them.
		buildLayout();

	}

	private void buildLayout() {
		if (panelType == 1) {
			switch (sizeType) {
			case 1:
				LayoutInflater.from(context).inflate(
						R.layout.layout_dynamic_panel, this, true);
				break;
			case 2:
				LayoutInflater.from(context).inflate(
						R.layout.layout_dynamic_panel_2, this, true);
				break;
			case 3:
				LayoutInflater.from(context).inflate(
						R.layout.layout_dynamic_panel_3, this, true);
				break;
			default:
				break;
			}
			// Both layout families must provide rlTop and rlBottom, because animateFocus tells the
			// halves apart by these ids.
			topLayout = (RelativeLayout) findViewById(R.id.rlTop);
			bottomLayout = (RelativeLayout) findViewById(R.id.rlBottom);
			image = (ImageView) findViewById(R.id.imgImage);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			// Without an imageBackground attribute the image shows the img_empty placeholder
			// instead.
			if (imageBackground != null)
				image.setBackgroundDrawable(imageBackground);
			else
				image.setBackgroundResource(R.drawable.img_empty);
			icon = (ImageView) findViewById(R.id.imgIcon);
			icon.setImageDrawable(iconDrawable);
			topMsgView = (TextView) findViewById(R.id.tvTopViewMsg);
			topMsgView.setText(topMsg);
			bottomMsgView = (TextView) findViewById(R.id.tvBottomViewMsg);
			bottomMsgView.setText(bottomMsg);
		} else {
			switch (sizeType) {
			case 1:
				LayoutInflater.from(context).inflate(
						R.layout.layout_dynamic_panel_color_block,
						this, true);
				break;
			case 2:
				LayoutInflater.from(context).inflate(
						R.layout.layout_dynamic_panel_color_block_2,
						this, true);
				break;
			case 3:
				LayoutInflater.from(context).inflate(
						R.layout.layout_dynamic_panel_color_block_3, this, true);
				break;
			default:
				break;
			}
			topLayout = (RelativeLayout) findViewById(R.id.rlTop);
			bottomLayout = (RelativeLayout) findViewById(R.id.rlBottom);
			bottomBg = findViewById(R.id.vBottom_Bg);
			// The color-block layouts reuse the ids imgIcon, tvTopViewMsg and tvBottomViewMsg, so
			// the same ids bind to the block fields here.
			blockIcon = (ImageView) findViewById(R.id.imgIcon);
			blockIcon.setImageDrawable(iconDrawable);
			blockTopMsgView = (TextView) findViewById(R.id.tvTopViewMsg);
			blockTopMsgView.setText(topMsg);
			topTipView = (TextView) findViewById(R.id.tvTopViewTip);
			topTipView.setText(topTip);
			blockBottomMsgView = (TextView) findViewById(R.id.tvBottomViewMsg);
			blockBottomMsgView.setText(bottomMsg);
			bottomTipView = (TextView) findViewById(R.id.tvBottomViewTip);
			bottomTipView.setText(bottomTip);
		}
	}
	/**
	 * Shows the half whose id matches the given view and hides the other; onFocusChange passes
	 * bottomLayout on focus and topLayout on blur. In the image layout only the bottom half
	 * animates (icon and message); in the color-block layout both halves animate.
	 */
	private void animateFocus(View focusedView) {
		if (panelType == 1) {
			if (focusedView.getId() == topLayout.getId()) {
				topLayout.setVisibility(VISIBLE);
				bottomLayout.setVisibility(INVISIBLE);
			} else {
				topLayout.setVisibility(INVISIBLE);
				bottomLayout.setVisibility(VISIBLE);
				icon.startAnimation(focusInIconAnimation());
				bottomMsgView.startAnimation(focusInMsgAnimation());
			}
		} else {
			if (focusedView.getId() == topLayout.getId()) {
				topLayout.setVisibility(VISIBLE);
				bottomLayout.setVisibility(INVISIBLE);
				// This is the only animation built with an AnimationEndListener, which receives
				// this panel.
				topLayout.startAnimation(colorBlockAnimationWithListener());
			} else {
				topLayout.setVisibility(INVISIBLE);
				bottomLayout.setVisibility(VISIBLE);
				// The three animations start staggered: the background at once, the message after
				// 100 ms and the tip after 200 ms, from the offsets set in the two msg animation
				// builders.
				bottomBg.startAnimation(colorBlockAnimation());
				blockBottomMsgView.startAnimation(colorBlockTopMsgAnimation());
				bottomTipView.startAnimation(colorBlockBottomMsgAnimation());
			}

		}

	}

	/**
	 * ACTION_MASK drops the pointer index, so pointer variants of an action map to the base
	 * action. Returning true consumes every event, so View's own click handling and any
	 * OnClickListener set on this view never run.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			if (!v.hasFocus()) {
				// requestFocus fails in touch mode unless the view is focusable in touch mode, so
				// that flag is set first.
				v.setFocusableInTouchMode(true);
				v.requestFocus();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (touchUpListener != null)
				touchUpListener.onViewClick(v);
			break;

		default:
			break;
		}
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Focus gained shows the bottom half, focus lost shows the top half.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus)
			animateFocus(bottomLayout);
		else
			animateFocus(topLayout);
	}

	/**
	 * Fires the same callback as a touch-up but passes this panel, not the touched view.
	 */
	public void notifyTouchUp() {
		if (touchUpListener != null)
			touchUpListener.onViewClick(this);
	}

	public void setOnTouchUpListener(ViewClickListener listener) {
		touchUpListener = listener;
	}

	/**
	 * Maps the integer attribute back to an enum by comparing ordinals with seven constants, so
	 * reordering the EdgePosition constants changes what each XML number means; any unmatched
	 * value returns null.
	 */
	public EdgePosition getPositionFlag() {
		EdgePosition position = null;
		if (positionFlag == EdgePosition.First.ordinal())
			position = EdgePosition.First;
		else if (positionFlag == EdgePosition.Last.ordinal())
			position = EdgePosition.Last;
		else if (positionFlag == EdgePosition.Left.ordinal())
			position = EdgePosition.Left;
		else if (positionFlag == EdgePosition.Right.ordinal())
			position = EdgePosition.Right;
		else if (positionFlag == EdgePosition.Top.ordinal())
			position = EdgePosition.Top;
		else if (positionFlag == EdgePosition.Bottom.ordinal())
			position = EdgePosition.Bottom;
		else if (positionFlag == EdgePosition.TopAndRight.ordinal())
			position = EdgePosition.TopAndRight;
		return position;
	}

	public String getFlag() {
		return flag;
	}

	/**
	 * Writes to topMsgView for panelType 1 and to blockTopMsgView otherwise, since each layout
	 * binds only one of them.
	 */
	public void setTopViewMsg(String msg) {
		if (panelType == 1)
			topMsgView.setText(msg);
		else blockTopMsgView.setText(msg);
	}

	public void setBottomViewMsg(String msg) {
		if (panelType == 1)
			bottomMsgView.setText(msg);
		else blockBottomMsgView.setText(msg);
	}

	/**
	 * Returns null for color-block panels, because image is only looked up when panelType is 1.
	 */
	public ImageView getImageView() {
		return image;
	}

	/**
	 * Each call loads a fresh Animation from the resource, so views animated at the same time do
	 * not share one instance.
	 */
	private Animation focusInIconAnimation() {
		return AnimationUtils.loadAnimation(context,
				R.anim.dynamic_panel_foucs_in_icon);
	}

	private Animation focusInMsgAnimation() {
		return AnimationUtils.loadAnimation(context,
				R.anim.dynamic_panel_foucs_in_msg);
	}

	private Animation colorBlockAnimation() {
		return AnimationUtils.loadAnimation(context,
				R.anim.dynamic_panel_color_block_foucs_change);
	}

	/**
	 * Same resource as colorBlockAnimation, with an end listener attached.
	 */
	private Animation colorBlockAnimationWithListener() {
		Animation anim = AnimationUtils.loadAnimation(context,
				R.anim.dynamic_panel_color_block_foucs_change);
		anim.setAnimationListener(new AnimationEndListener(this));

		return anim;
	}
	
	/**
	 * Starts 100 ms late; colorBlockBottomMsgAnimation loads the same resource with a 200 ms
	 * delay.
	 */
	private Animation colorBlockTopMsgAnimation(){
		Animation animation = AnimationUtils.loadAnimation(context,R.anim.dynamic_panel_color_block_foucs_in_msg);
		animation.setStartOffset(100);
		return animation;
	}
	
	private Animation colorBlockBottomMsgAnimation(){
		Animation animation = AnimationUtils.loadAnimation(context,R.anim.dynamic_panel_color_block_foucs_in_msg);
		animation.setStartOffset(200);
		return animation;
	}

	public int getSizeType(){
		return this.sizeType;
	}
}
