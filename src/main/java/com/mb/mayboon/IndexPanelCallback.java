/*
 * When a channel item gains focus, fades the channel highlight border in over 300 ms; when it
 * loses focus, hides the border at once without animation.
 */
package com.mb.mayboon;

import android.view.View;

import com.mb.mayboon.adapter.OnItemFocusListener;
import com.mb.mayboon.animation.Animations;

/**
 * 首页频道条目焦点变化时显示或隐藏高亮框
 *
 */
class IndexPanelCallback implements OnItemFocusListener{
	final Index owner;
	
	IndexPanelCallback(Index owner){
		this.owner = owner;
	}
	
	public void onFocusChanged(boolean hasFocus) {
		if(hasFocus){
			owner.channelPlaceholderView.startAnimation(Animations.fadeAnimation(0, 1, 300, 0));
			owner.channelPlaceholderView.setVisibility(View.VISIBLE);
		}else{
			owner.channelPlaceholderView.setVisibility(View.GONE);
		}
	}
}
