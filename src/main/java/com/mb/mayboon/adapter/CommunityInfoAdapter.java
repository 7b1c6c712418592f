/*
 * Builds rows for a mixed feed of maps, choosing one of four row layouts from each map's
 * "InfoTypeId" code: articles, tests, question-and-answer items and videos. Text fields are copied
 * straight from map keys. A read or tested flag shows a marker, and an unread item published today
 * shows a new-item image instead. Video rows load their thumbnail through the ImageLoader
 * singleton using the shared options below.
 */
package com.mb.mayboon.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mb.mayboon.R;
import com.mb.mayboon.entity.ArticleType;
import com.mb.mayboon.util.DateUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class CommunityInfoAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ImageLoader imageLoader=ImageLoader.getInstance();
	/**
	 * One set of options serves every video row: a placeholder while loading, for an empty URI and
	 * on failure, memory and disk caching, RGB_565 bitmaps at two bytes per pixel, and corners
	 * rounded with a 5-pixel radius.
	 */
	private DisplayImageOptions displayOptions=new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.img_empty_2)
	.showImageForEmptyUri(R.drawable.img_empty_2)
	.showImageOnFail(R.drawable.img_empty_2)
	.cacheInMemory(true)
	.cacheOnDisk(true)
	.bitmapConfig(Bitmap.Config.RGB_565)
	.displayer(new RoundedBitmapDisplayer(5))
	.build();

	List<Map<String, String>> items;
	/**
	 * Holds the row being built; only getView writes and reads it in this class, and it is
	 * overwritten on every call.
	 */
	View itemView;

	public CommunityInfoAdapter(Context context,
			List<Map<String, String>> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public boolean isEnabled(int position) {
		// Every row is clickable, including the blank rows made for unknown types.
		return true;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused, because row layouts differ by type; a type matching no
		// branch gets an empty row.
		itemView = convertView;
		Map<String, String> data = items.get(position);
		int infoTypeId=DateUtil.toInteger(data.get("InfoTypeId"));
		// Uses the same form as the first ten characters of "PublishDateTime", so the two strings
		// are equal only when the stored value begins with today's date.
		String currentDate = DateUtil.formatDate(new Date(), "yyyy-MM-dd");
		if (infoTypeId == ArticleType.Article.getCode()) {
			itemView = inflater.inflate(R.layout.item_community_article,parent, false);
			((TextView) itemView.findViewById(R.id.tvTitle)).setText(data.get("Title"));
			((TextView) itemView.findViewById(R.id.tvMsg)).setText(data.get("Abstract"));
			String isRead=data.get("IsRead");
			ImageView ivReadImage=((ImageView)itemView.findViewById(R.id.ivReadImage));
			// substring(0, 10) needs the value to have at least ten characters.
			String publishDateTime=data.get("PublishDateTime").substring(0, 10);
			ImageView newsImageView=(ImageView)itemView.findViewById(R.id.ivNews);
			// A positive IsRead shows the read marker and skips the date check. Only unread rows
			// decide between showing and hiding the new-item image, by comparing the publish date
			// with today.
			if(DateUtil.toInteger(isRead)>0){
				ivReadImage.setVisibility(View.VISIBLE);
			}else{
				if(currentDate.equals(publishDateTime)){
					newsImageView.setVisibility(View.VISIBLE);
				}else{
					newsImageView.setVisibility(View.GONE);
				}
				ivReadImage.setVisibility(View.GONE);
			}
		} else if (infoTypeId == ArticleType.TEST.getCode()) {
			itemView = inflater.inflate(R.layout.item_community_test, parent, false);
			((TextView) itemView.findViewById(R.id.tvTitle)).setText(data.get("Title"));
			((TextView) itemView.findViewById(R.id.tvMsg)).setText(data.get("Desc"));
			((TextView) itemView.findViewById(R.id.tvUserCount_join)).setText(data.get("TestCount"));
			((TextView) itemView.findViewById(R.id.tvUserCount_top)).setText(data.get("ExactCount"));
			// Test rows follow the same marker rule as articles but read the "IsTest" flag and
			// show the tested marker.
			String isTest=data.get("IsTest");
			ImageView ivTestedImage=((ImageView)itemView.findViewById(R.id.ivTestedImage));
			String publishDateTime=data.get("PublishDateTime").substring(0, 10);
			ImageView newsImageView=(ImageView)itemView.findViewById(R.id.ivNews);
			if(DateUtil.toInteger(isTest)>0){
				ivTestedImage.setVisibility(View.VISIBLE);
			}else{
				if(currentDate.equals(publishDateTime)){
					newsImageView.setVisibility(View.VISIBLE);
				}else{
					newsImageView.setVisibility(View.GONE);
				}
				ivTestedImage.setVisibility(View.GONE);
			}
		} else if (infoTypeId == ArticleType.ASK.getCode()) {
			itemView = inflater.inflate(R.layout.item_community_ask, parent, false);
			TextView tvQuestionName=((TextView) itemView.findViewById(R.id.tvQuestionName));
			String questioner=data.get("Questioner");
			// An absent or empty questioner falls back to a fixed label. The question and answer
			// below go through Html.fromHtml, so markup in them renders as styled text rather than
			// as tags.
			tvQuestionName.setText((questioner==null||questioner.length()==0?"用户提问":questioner));
			((TextView) itemView.findViewById(R.id.tvQuestionContent)).setText(Html.fromHtml(data.get("Question")));
			((TextView) itemView.findViewById(R.id.tvAnswerName)).setText("专家回答");
			((TextView) itemView.findViewById(R.id.tvAnswerContent)).setText(Html.fromHtml(data.get("Answer")));
			// Question rows keep the read and new-item rule used for articles.
			String publishDateTime=data.get("PublishDateTime").substring(0, 10);
			ImageView newsImageView=(ImageView)itemView.findViewById(R.id.ivNews);
			String isRead=data.get("IsRead");
			ImageView ivReadImage=((ImageView)itemView.findViewById(R.id.ivReadImage));
			if(DateUtil.toInteger(isRead)>0){
				ivReadImage.setVisibility(View.VISIBLE);
			}else{
				if(currentDate.equals(publishDateTime)){
					newsImageView.setVisibility(View.VISIBLE);
				}else{
					newsImageView.setVisibility(View.GONE);
				}
				ivReadImage.setVisibility(View.GONE);
			}
		} else if (infoTypeId == ArticleType.Video.getCode()) {
			itemView = inflater.inflate(R.layout.item_community_video, parent, false);
			((TextView) itemView.findViewById(R.id.tvTitle))
			.setText(data.get("Title"));
			ImageView ivVideo=((ImageView)itemView.findViewById(R.id.ivVideo));
			// The loader fetches the image asynchronously and shows the placeholder until it
			// arrives or fails.
			imageLoader.displayImage(DateUtil.toStr(items.get(position).get("Img")),ivVideo,displayOptions);
		} else {
			// An unknown type still gets a plain empty View, so every position yields a row.
			itemView = new View(parent.getContext());
		}
		return itemView;
	}

}
