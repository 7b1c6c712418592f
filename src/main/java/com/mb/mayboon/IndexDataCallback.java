/*
 * Builds the home page data: execute splits the hot recommendations into channel, community and
 * panel items, sorts the first two lists by SortId and loads bitmaps. onSuccess then binds the
 * adapters and panels and focuses the first navigation tab. keyEventsBlocked stays true from the
 * start of execute until onSuccess or onComplete clears it.
 */
package com.mb.mayboon;

import com.mb.mayboon.api.RecommendApi;
import com.mb.mayboon.entity.RecommendType;
import com.mb.mayboon.entity.ZoneCategory;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.DateUtil;
import com.mb.mayboon.util.LogUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 首页数据返回
 *
 */
class IndexDataCallback implements TaskListener {
	final Index owner;
	
	IndexDataCallback(Index owner){
		this.owner = owner;
	}

	public void onSuccess() {
		owner.loadInfoView.showOver();
		owner.setupNavigation();
		owner.initView();
		
		owner.channelAdapter.notifyDataSetChanged();
		owner.communityAdapter.notifyDataSetChanged();
		owner.bindPanelData();
		// With more than one item, the second item (index 1) starts selected; a single item keeps
		// the default selection.
		if(owner.channelGallery.getCount()>1){
			owner.channelGallery.setSelection(1);
		}		

		if(owner.communityGallery.getCount()>1){
			owner.communityGallery.setSelection(1);
		}
		owner.navGroup.getChildAt(0).requestFocus();
		owner.navGroup.getChildAt(0).requestFocusFromTouch();
		owner.keyEventsBlocked = false;
	}

	public void execute() {
		owner.keyEventsBlocked = true;
		Iterator items = RecommendApi.getHotRecommends().iterator();
		while(items.hasNext()){
			Map item = (Map)items.next();
			// Each record must carry ContentRecommedTypeId; any type other than 9 or 0 goes into
			// panelItems unchanged.
			if(item.get("ContentRecommedTypeId").equals("9")){//频道
				Map<String,Object> data = new HashMap<String,Object>();
				data.put("VideoId", item.get("RelationId"));
				data.put("DisplayDesc", item.get("DisplayDesc"));
				data.put("SortId", item.get("SortId"));
				data.put("LocalId", item.get("LocalId"));
				data.put("ImgSrc", item.get("ImgSrc"));
				data.put("ImgRid", R.drawable.img_empty);
				// Append must hold at least three comma-separated fields (channel id, play count,
				// score), so "12,300,88" gives ChannelId "12", PlayCount "300" and score 88; fewer
				// fields throw ArrayIndexOutOfBoundsException.
				String append = ((String)item.get("Append"));
				String[] appends = append.split(",");
				int score = DateUtil.toInteger(appends[2]);
				// Score maps to stars: 85 to 95 gives 5, 70 to 84 gives 4 and 60 to 69 gives 3,
				// while anything else, such as 50 or 96, stays 2.
				int rating = 2;
				if(score>=85 && score<=95){
					rating = 5;
				}else if(score>=70 && score<=84){
					rating = 4;
				}else if(score>=60 && score<=69){
					rating = 3;
				}
				data.put("ChannelId", appends[0]);
				data.put("PlayCount", appends[1]);
				data.put("Rating", rating);
				
				owner.channelItems.add(data);
			}else if(item.get("ContentRecommedTypeId").equals("0")){  //为社区下的数据
				Map<String,Object> data = new HashMap<String,Object>();
				// This RelationId is overwritten below by the zone code chosen from LocalId.
				data.put("CommunityId", item.get("RelationId"));
				data.put("DisplayDesc", item.get("DisplayDesc"));
				data.put("SortId", item.get("SortId"));
				data.put("ImgSrc", item.get("ImgSrc"));
				int localId = DateUtil.toInteger(item.get("LocalId"));
				int cId = 0;
				String cName = "";
				LogUtil.log("communityImgSrc:"+item.get("ImgSrc")+"");
				// LocalId picks the image and zone; a LocalId matching none leaves no ImgRid,
				// CommunityId 0 and an empty name.
				if(RecommendType.Community_Pediatric.getCode()==localId){
					data.put("ImgRid", R.drawable.img_community_child);
					cId = ZoneCategory.Pediatric.getCode();
					cName = ZoneCategory.Pediatric.getLabel();
				}else if(RecommendType.Community_Workplace.getCode()==localId){
					data.put("ImgRid", R.drawable.img_community_workspace);
					cId = ZoneCategory.Workplace.getCode();
					cName = ZoneCategory.Workplace.getLabel();
				}else if(RecommendType.Community_Beauty.getCode()==localId){
					data.put("ImgRid", R.drawable.img_community_beauty);
					cId = ZoneCategory.Beauty.getCode();
					cName = ZoneCategory.Beauty.getLabel();
				}else if(RecommendType.Community_Test.getCode()==localId){
					data.put("ImgRid", R.drawable.img_community_test);
					cId = ZoneCategory.Test.getCode();
					cName = ZoneCategory.Test.getLabel();
				}					
				data.put("CommunityId", cId);
				data.put("CommunityName", cName);
				owner.communityItems.add(data);
			}else{
				owner.panelItems.add(item);
			}
		}
		// Sorting after the loop makes order depend on SortId rather than response order, so
		// SortIds 3, 7, 5 end up as 7, 5, 3.
		MapSortComparator comp = new MapSortComparator(owner);
		Collections.sort(owner.channelItems, comp);
		Collections.sort(owner.communityItems, comp);
		owner.loadBitmaps();
	}

	public void onComplete() {
		owner.loadInfoView.showAfresh();
		owner.keyEventsBlocked = false;
	}

}
