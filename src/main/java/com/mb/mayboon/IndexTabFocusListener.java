/*
 * When an unchecked navigation tab gains focus, checks it and scrolls the page to the section
 * named by its text; focusing an already checked tab, or losing focus, does nothing.
 */
package com.mb.mayboon;

import android.view.View;
import android.widget.RadioButton;

/**
 * 导航项获取焦点事件监听
 *
 */
class IndexTabFocusListener implements View.OnFocusChangeListener {
	final Index owner;
	
	IndexTabFocusListener(Index owner){
		this.owner = owner;
	}
	
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			RadioButton tab = (RadioButton)v;
			if(!tab.isChecked()){
				owner.navGroup.check(tab.getId());
				String tabText = tab.getText().toString();
				// Matching uses the displayed text, so a tab whose text fits none of these is
				// checked without scrolling.
				if("健康频道".equals(tabText)){
					owner.scrollToView(R.id.f_channel);
				}else if("精选专区".equals(tabText)){
					owner.scrollToView(R.id.f_community);
				}else if("美帮杂志".equals(tabText)){
					owner.scrollToView(R.id.f_magazine);
				}else if("查询助手".equals(tabText)){
					owner.scrollToView(R.id.f_healthqueries);
				}else if("用户中心".equals(tabText)){
					owner.scrollToView(R.id.f_usercenter);
				}
			}
		}
	}

}
