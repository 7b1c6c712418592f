/*
 * When a recommendation is selected, logs its type, id and name, then passes them to
 * DialogUtil.showVideoInterface on the player activity.
 */
package com.mb.mayboon;

import com.mb.mayboon.control.OnRecommendListener;
import com.mb.mayboon.util.DialogUtil;
import com.mb.mayboon.util.LogUtil;

class PlayerErrorListener implements OnRecommendListener {

	final PlayerActivity owner;
	
	PlayerErrorListener(PlayerActivity playeractivity) {
		this.owner = playeractivity;
	}
	
	@Override
	public void onRecommendSelected(int type, int id, String name) {
		LogUtil.log("infoTypeId:"+type+"; infoId:"+id+"; infoName:"+name);
		DialogUtil.showVideoInterface(this.owner, type, id, name);
	}

}
