/*
 * Shows the detail page for one magazine: a cover image, text fields, a read button and a
 * horizontal strip of related magazines. onCreate builds the image options and reads MagazineId.
 * Views are found and loading starts only when the id is positive; otherwise the view fields stay
 * null. Data is fetched on a ProgressThread, and separate callback, handler and listener classes
 * get this activity and work on its fields.
 */
package com.mb.mayboon;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mb.mayboon.adapter.MagazineRelatedAdapter;
import com.mb.mayboon.task.ProgressThread;
import com.mb.mayboon.control.LoadInfoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MagazineInfo extends BaseActivity {	
	LoadInfoView loadInfoView;
	TextView yearText, noText, msgText;
	LinearLayout container;
	Button readButton;
	GridView relatedGrid;
	
	boolean hasCatalog; 
	
	int magazineId;
	String title;
	Map<String, String> currentItem;
		
	Map<String, String> magazineInfo = new HashMap<String, String>();
	DisplayImageOptions imageOptions;
	ImageLoader imageLoader = ImageLoader.getInstance();
	ImageView coverImage;
	
	List<Map<String, String>> relatedList = new ArrayList<Map<String, String>>();
	List<Map<String, String>> pendingList = new ArrayList<Map<String, String>>();
	private MagazineRelatedAdapter relatedAdapter;
	
	Handler handler = new MagazineInfoHandler(this);
		
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.magazineinfo);
		
		initDimens();		
		// The same placeholder is shown while loading, for an empty URI and on failure. RGB_565
		// uses 2 bytes per pixel instead of 4, which halves image memory.
		imageOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.img_empty_1)
			.showImageForEmptyUri(R.drawable.img_empty_1)
			.showImageOnFail(R.drawable.img_empty_1)
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		
		magazineId = this.getIntent().getIntExtra("MagazineId", 0);
		// A missing extra gives 0, so no views are bound and no load starts.
		if(magazineId > 0){
			initViews();
			startLoadTaskWithLoading();
		}
	}
	
	private void initDimens(){	
		this.addFocusListeners();	
		// The padding fields are filled from the related-item dimensions.
		paddingLeft = this.getResources().getDimensionPixelSize(R.dimen.fb_padingleft_item_magazine_related);
		paddingRight = this.getResources().getDimensionPixelSize(R.dimen.fb_padingright_item_magazine_related);
		paddingTop = this.getResources().getDimensionPixelSize(R.dimen.fb_padingtop_item_magazine_related);
		paddingBottom = this.getResources().getDimensionPixelSize(R.dimen.fb_padingbottom_item_magazine_related);
	}
	
	View.OnFocusChangeListener focusListener = new MagazineInfoFocusListener(this);
	
	private void initViews(){		
		container  = (LinearLayout)findViewById(R.id.llContainer);
		// The content container starts GONE, so it takes no layout space until it is shown.
		container.setVisibility(View.GONE);
		coverImage = (ImageView)findViewById(R.id.ivCover);
		
		yearText = (TextView)findViewById(R.id.tvYear);
		noText = (TextView)findViewById(R.id.tvNO);
		msgText = (TextView)findViewById(R.id.tvMsg);
		readButton = (Button)findViewById(R.id.btnRead);
		readButton.setOnClickListener(new ReadButtonListener(this));
		
		loadInfoView = (LoadInfoView)findViewById(R.id.loadInfoView);
		loadInfoView.setOnLoadListener(new MagazineInfoLoadListener(this));
		
		relatedGrid = (GridView)findViewById(R.id.relatedMagazinesDataView);
		relatedGrid.setOnItemClickListener(new RelatedItemClickListener(this));
		relatedGrid.setOnItemSelectedListener(new RelatedItemSelectedListener(this));
		relatedAdapter = new MagazineRelatedAdapter(this, relatedList);
		relatedGrid.setAdapter(relatedAdapter);
		
		relatedGrid.setOnFocusChangeListener(focusListener);
	}
	
	/**
	 * Unlike startLoadTaskWithLoading, this uses CoverLoadCallback and does not start the loading
	 * indicator.
	 */
	final void startLoadTask(){
	    ProgressThread task = new ProgressThread(this);
	    task.setListener(new CoverLoadCallback(this));
	    task.start();	
	}
	
	final void startLoadTaskWithLoading(){
		ProgressThread task = new ProgressThread(this);
	    task.setListener(new DetailLoadCallback(this));
	    task.start();	    
	    // The indicator starts after the thread starts, so the thread may already be running while
	    // it appears.
	    loadInfoView.startLoading();
	}
	
	/**
	 * Makes the grid one row wide enough for every item: each item gets itemWidth plus 15 px, and
	 * the grid gets one column per item. For example, an itemWidth of 200 with 4 items gives an
	 * 860 px grid with 4 columns.
	 */
	final void refreshRelatedGrid(){
		int itemWidth = this.getResources().getDimensionPixelSize(R.dimen.item_magazine_related_width);
		int count = relatedList.size();
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((itemWidth + 15) * count, LinearLayout.LayoutParams.MATCH_PARENT);
		relatedGrid.setLayoutParams(param);
		relatedGrid.setColumnWidth(itemWidth);	
		relatedGrid.setHorizontalSpacing(15);		
		relatedGrid.setStretchMode(GridView.NO_STRETCH);
		relatedGrid.setNumColumns(count);
		relatedAdapter.notifyDataSetChanged();
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event){
		final int action = event.getAction();
		// Only key down is handled here; key up and other keys go through normal dispatch.
		if(action == KeyEvent.ACTION_DOWN){
			switch(event.getKeyCode()){
			case KeyEvent.KEYCODE_DPAD_DOWN:
				// readButton is null when no positive MagazineId was passed, because initViews
				// never ran.
				if(readButton != null && getCurrentFocus() == readButton){
					relatedGrid.requestFocus();
					// requestFocusFromTouch also leaves touch mode, so the grid's selection shows.
					relatedGrid.requestFocusFromTouch();
					return true;
				}
				break;
			}
		}
		return super.dispatchKeyEvent(event);
	}
	
	/**
	 * These padding fields are set in initDimens from the related-item dimensions.
	 */
	int paddingLeft;
	int paddingRight;
	int paddingTop;
	int paddingBottom;

}
