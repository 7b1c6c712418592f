/*
 * Builds rows for hospitals and doctors in one list, choosing the layout from each map's
 * "InfoTypeId". Hospital rows show a name, a distance with its unit and a logo. Doctor rows show a
 * name, duty, hospital name and avatar. Both kinds load their images through the ImageLoader
 * singleton with one shared set of rounded-corner options built in the constructor.
 */
package com.mb.mayboon.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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

import java.util.List;
import java.util.Map;

public class HospitalDoctorAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ImageLoader imageLoader=ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;
	
	List<Map<String, String>> items;
	View itemView;   
	
	public HospitalDoctorAdapter(Context context,List<Map<String, String>> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.displayOptions=new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.img_empty_1)
		.showImageForEmptyUri(R.drawable.img_empty_1)
		.showImageOnFail(R.drawable.img_empty_1)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new RoundedBitmapDisplayer(5))
		.build();
	}
	
	@Override
	public boolean isEnabled(int position) {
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
		itemView=convertView;
		Map<String, String> item=items.get(position);
		int infoTypeId=DateUtil.toInteger(item.get("InfoTypeId"));
		// For a type code that matches neither branch, the incoming convertView is returned as
		// given.
		if(infoTypeId==ArticleType.HOSPITAL.getCode()){
			itemView=inflater.inflate(R.layout.item_community_hospital, parent, false);
			((TextView)itemView.findViewById(R.id.tvName)).setText(item.get("Name"));
			TextView tvDistance=((TextView)itemView.findViewById(R.id.tvDistance));
			TextView tvUnit=((TextView)itemView.findViewById(R.id.tvUnit));
			// parseDouble needs "Distance" to hold a number; the branches below treat it as
			// kilometres.
			double distance=Double.parseDouble(item.get("Distance"));
			String distanceText;
			String unit;
			// Above 100 only the whole part is shown (150.7 gives "150"). From just above 1 up to
			// 100, one rounded decimal is shown (2.36 gives "2.4"). At 1 or below the value
			// becomes whole metres (0.5 gives "500").
			if(distance>100){
				distanceText=((int)distance)+"";
				unit="千米";
			}else if(distance>1){
				distanceText=String.format("%.1f", distance);
				unit="千米";
			}else{
				distanceText=((int)(distance*1000))+"";
				unit="米";
			}
			tvDistance.setText(distanceText);
			tvUnit.setText(unit);
			ImageView ivLogo=((ImageView)itemView.findViewById(R.id.ivLogo));
			// The placeholder image is shown while the logo loads and if loading fails.
			imageLoader.displayImage(DateUtil.toStr(items.get(position).get("Logo")),ivLogo,displayOptions);
		}else if(infoTypeId==ArticleType.DOCTOR.getCode()){
			itemView=inflater.inflate(R.layout.item_community_doctor, null);
			((TextView)itemView.findViewById(R.id.tvName)).setText(item.get("Name"));
			((TextView)itemView.findViewById(R.id.tvDuty)).setText(item.get("DutyDesc"));
			((TextView)itemView.findViewById(R.id.tvHospital)).setText(item.get("HospitalName"));
			ImageView ivLogo=((ImageView)itemView.findViewById(R.id.ivLogo));
			// Doctor rows read their picture from the "Avator" key.
			imageLoader.displayImage(DateUtil.toStr(items.get(position).get("Avator")),ivLogo,displayOptions);
		}
		return itemView;
	}

}
