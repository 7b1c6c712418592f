/*
 * Handles the home page's two selection messages: code 1 updates the channel area and code 2 the
 * community area, and any other code is ignored. On the first run while the matching tab is
 * checked, each branch measures the selected gallery item, places a hidden highlight border over
 * it, sizes the shadow around it and stores its position in the owner's X and Y fields. Every run
 * then shows the selected item's text and fades the shadow in once a position has been stored.
 */
package com.mb.mayboon;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.mb.mayboon.animation.Animations;


/**
 * 首页消息处理 
 *
 */
class IndexMessageHandler extends Handler{
	final Index owner;
	
	IndexMessageHandler(Index owner){
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		int code = msg.what;
		if(code==1){
			// The highlight border and shadow are placed once, at the first measurement made while
			// the channel tab is checked. An x of zero means not measured yet.
			if(owner.channelX==0 && owner.navGroup.getCheckedRadioButtonId()==owner.healthButton.getId()){
				View selectView = owner.channelGallery.getSelectedView();
				if(selectView==null)return;
				int[] location = new int[2];
				// getLocationInWindow puts x in location[0] and y in location[1], which become the
				// left and top margins.
				selectView.getLocationInWindow(location);
				owner.channelX = location[0];
				owner.channelY = location[1];
				owner.channelPlaceholderView.setBackgroundResource(R.drawable.highlight_round_border);
				// The border is the image size plus the padding on each side and starts that
				// padding up and left of the item; with x 100, padding 5 and image width 200, it
				// is 210 wide at left margin 95.
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(owner.channelImageWidth+2*owner.roundBorderPadding, owner.channelImageHeight+2*owner.roundBorderPadding);
				lp.setMargins(owner.channelX-owner.roundBorderPadding, owner.channelY-owner.roundBorderPadding, 0, 0);
				// The border is added hidden; it appears only when a later focus callback fades it
				// in.
				owner.channelPlaceholderView.setVisibility(View.GONE);
				owner.containerLayout.addView(owner.channelPlaceholderView, lp);
				
				RelativeLayout.LayoutParams sp = (RelativeLayout.LayoutParams)owner.channelShadowLayout.getLayoutParams();
				// The shadow's own layout params are changed in place, so it grows by each shadow
				// padding and shifts left and up by the left and top paddings.
				sp.width = owner.channelImageWidth+owner.shadowPaddingLeft+owner.shadowPaddingRight;
				sp.height = owner.channelImageHeight+owner.shadowPaddingTop+owner.shadowPaddingBottom;
				sp.setMargins(owner.channelX-owner.shadowPaddingLeft, owner.channelY-owner.shadowPaddingTop, 0, 0);
			}
			
			// The gallery's selected position indexes channelItems directly, so both must list
			// items in the same order.
			int position = owner.channelGallery.getSelectedItemPosition();
			owner.videoTitleView.setText(owner.channelItems.get(position).get("DisplayDesc")+"");
			owner.playerCountView.setText(owner.channelItems.get(position).get("PlayCount")+"");
			// Rating is stored as an Integer, turned into text and parsed back, so 4 becomes 4.0f.
			owner.recommendRating.setRating(Float.parseFloat(owner.channelItems.get(position).get("Rating")+""));
			// Until a measurement has stored a position, the shadow stays hidden.
			if(owner.channelX!=0){
				owner.channelShadowLayout.startAnimation(Animations.fadeAnimation(0, 1, 150, 0));
				owner.channelShadowLayout.setVisibility(View.VISIBLE);
			}
			
		}else if(code==2){
			if(owner.communityX==0 && owner.navGroup.getCheckedRadioButtonId()==owner.featuredButton.getId()){	
				View selectView = owner.communityGallery.getSelectedView();
				// As for the channel, a gallery with no selected view drops the message.
				if(selectView==null)return;
				int[] location = new int[2];
				selectView.getLocationInWindow(location);
				owner.communityX = location[0];
				owner.communityY = location[1];
				owner.communityPlaceholderView.setBackgroundResource(R.drawable.highlight_round_border);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(owner.communityImageWidth+2*owner.roundBorderPadding, owner.communityImageHeight+2*owner.roundBorderPadding);
				lp.setMargins(owner.communityX-owner.roundBorderPadding, owner.communityY-owner.roundBorderPadding, 0, 0);
				owner.communityPlaceholderView.setVisibility(View.GONE);
				owner.containerLayout.addView(owner.communityPlaceholderView, lp);
				
				RelativeLayout.LayoutParams sp = (RelativeLayout.LayoutParams)owner.communityShadowLayout.getLayoutParams();			
				sp.width = owner.communityImageWidth+owner.shadowPaddingLeft+owner.shadowPaddingRight;
				sp.height = owner.communityImageHeight+owner.shadowPaddingTop+owner.shadowPaddingBottom;
				sp.setMargins(owner.communityX-owner.shadowPaddingLeft, owner.communityY-owner.shadowPaddingTop, 0, 0);	
				
				// Unlike the channel branch, the community shadow is hidden right after placement,
				// before the fade below shows it.
				owner.communityShadowLayout.setVisibility(View.GONE);
			}
			int position = owner.communityGallery.getSelectedItemPosition();
			owner.communityMsgView.setText(owner.communityItems.get(position).get("DisplayDesc")+"");
			if(owner.communityX!=0){
				owner.communityShadowLayout.startAnimation(Animations.fadeAnimation(0, 1, 150, 0));
				owner.communityShadowLayout.setVisibility(View.VISIBLE);
			}
		}		
	}	
	
}
