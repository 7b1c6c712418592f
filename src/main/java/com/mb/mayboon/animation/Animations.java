/*
 * Factory methods that build ready-to-start view animations: scaling anchored at the bottom-right
 * corner, vertical sliding by a fraction of the view's own height, and an alpha fade. Scale and
 * slide animations last 500 ms and decelerate. The out variants keep their end state through
 * fill-after, while the in variants leave the view in its normal place. The fade takes its
 * duration and start delay from the caller and accelerates.
 */
package com.mb.mayboon.animation;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class Animations {

	/**
	 * 以右下角为中心从原始大小缩放到指定比例，结束后保持
	 */
	public static Animation scaleOutAnimation(float toScale) {
		// Pivot (1.0, 1.0 relative to self) is the bottom-right corner; toScale=0.5 shrinks the view
		// to half size toward that corner over 500 ms.
		ScaleAnimation anim = new ScaleAnimation(1.0f, toScale, 1.0f, toScale,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
				1.0f);
		anim.setDuration(500);
		// Without fill-after the view would snap back to full size as soon as the animation ends.
		anim.setFillAfter(true);
		anim.setInterpolator(new DecelerateInterpolator());
		return anim;
	}

	/**
	 * 以右下角为中心从指定比例恢复到原始大小
	 */
	public static Animation scaleInAnimation(float from) {
		// Passing the value that was given to scaleOutAnimation, e.g. 0.5, grows the view from
		// half size back to full, which undoes the scale-out.
		Animation anim = new ScaleAnimation(from, 1.0f, from, 1.0f,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
				1.0f);
		anim.setDuration(500);
		anim.setInterpolator(new DecelerateInterpolator());
		return anim;
	}

	/**
	 * 垂直移出，结束后保持
	 * 
	 * @param to
	 *            fraction of height
	 */
	public static Animation slideOutAnimation(float to) {
		// Only Y moves, from 0 to `to` times the view's height. For example, to=1.0 slides a 200
		// px tall view down 200 px, and a negative value slides it up.
		TranslateAnimation anim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				to);
		anim.setDuration(500);
		anim.setFillAfter(true);
		anim.setInterpolator(new DecelerateInterpolator());

		return anim;
	}

	/**
	 * 垂直移入
	 * 
	 * @param from
	 *            fraction of height
	 */
	public static Animation slideInAnimation(float from) {
		// Starts `from` heights away and ends in place, so no fill-after is needed.
		TranslateAnimation anim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, from,
				Animation.RELATIVE_TO_SELF, 0f);
		anim.setDuration(500);
		anim.setInterpolator(new DecelerateInterpolator());
		return anim;
	}

	/**
	 * 透明度渐变，可设置时长和延迟
	 */
	public static Animation fadeAnimation(float from, float to,
			long duration, long delayMillis) {
		Animation anim = new AlphaAnimation(from, to);
		anim.setDuration(duration);
		// The delay comes before the fade, so a duration of 300 with a delay of 200 finishes 500
		// ms after start.
		anim.setStartOffset(delayMillis);
		anim.setInterpolator(new AccelerateInterpolator());
		return anim;
	}
}
