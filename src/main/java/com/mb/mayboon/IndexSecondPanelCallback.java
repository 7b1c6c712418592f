/*
 * Community counterpart of the channel highlight: on focus the community highlight border fades in
 * over 300 ms, and on losing focus it is hidden immediately.
 */
package com.mb.mayboon;

import android.view.View;

import com.mb.mayboon.adapter.OnItemFocusListener;
import com.mb.mayboon.animation.Animations;

/**
 * 首页专区条目焦点变化时显示或隐藏高亮框
 *
 */
class IndexSecondPanelCallback implements OnItemFocusListener{
	final Index owner;
	
	IndexSecondPanelCallback(Index owner){
		this.owner = owner;
	}
	
	public void onFocusChanged(boolean hasFocus) {
		if(hasFocus){
			owner.communityPlaceholderView.startAnimation(Animations.fadeAnimation(0, 1, 300, 0));
			owner.communityPlaceholderView.setVisibility(View.VISIBLE);			
		}else{			
			owner.communityPlaceholderView.setVisibility(View.GONE);
		}
	}
}
