/*
 * Shows a list of maps with each row's "Name" text in tvName and an icon chosen from the single
 * type code passed to the constructor, so every row of one adapter gets the same icon. The base
 * class binds only the name; ivIcon is second in the id array and has no matching key, so it is
 * set here.
 */
package com.mb.mayboon.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mb.mayboon.R;
import com.mb.mayboon.entity.ArticleType;

import java.util.List;
import java.util.Map;

public class CollectionAdapter extends MapListAdapter {

	private int type = 0;

	public CollectionAdapter(Context context,
			List<?extends Map<String, ?>> data, int type) {
		super(context, data, R.layout.item_collection,
				new String[] { "Name" }, new int[] { R.id.tvName,R.id.ivIcon });
		this.type = type;
	}

	@Override
	public void bindViews(View[] holders, Map data,
			int pos) {
		super.bindViews(holders, data, pos);
		ImageView imageView=((ImageView) holders[1]);
		// A type code that matches none of the three branches leaves the icon as the layout or an
		// earlier bind left it.
		if (ArticleType.DISEASE.getCode() == type) {
			imageView.setImageResource(R.drawable.icon_disease_normal);
		} else if(ArticleType.DRUG.getCode() == type){
			imageView.setImageResource(R.drawable.icon_drug_normal);
		}else if(ArticleType.HOSPITAL.getCode() == type){
			imageView.setImageResource(R.drawable.icon_hospital_normal);
		}
	}
}
