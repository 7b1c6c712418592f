/*
 * Pages through a magazine's articles as images in a ViewPager. There are two ways in: with
 * isFromMain, only the magazine and article ids come from the intent and the article data is
 * fetched on a ProgressThread; otherwise the title, article list and catalog flag come in the
 * intent and the start page is found from ArticleId. onCreate finds the views before reading the
 * intent, because readIntent writes to siteView and the page-count labels. A ReaderBackgroundTask
 * is started in both cases. updatePageIndicators sets the previous and next buttons and numbers
 * from currentIndex and hasCatalog.
 */
package com.mb.mayboon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.mayboon.adapter.ImagePagerAdapter;
import com.mb.mayboon.control.LoadInfoView;
import com.mb.mayboon.control.TopSiteView;
import com.mb.mayboon.task.ProgressThread;
import com.mb.mayboon.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MagazineReader extends BaseActivity {	
	ViewPager viewPager;	
	boolean hasCatalog;
	int articleId, magazineId, articleCount, currentIndex;	
	String subtitle;
	private String title;
	TopSiteView siteView;
	
	String[] imageUrls;
	
	ImagePagerAdapter pagerAdapter;
	
	List<Map<String, String>> articleList = new ArrayList<Map<String, String>>();
	
	boolean fromMain = false;
	
	Map<String, String> currentArticle = new HashMap<String, String>();
	
	List<Map<String, String>> pageItems = new ArrayList<Map<String, String>>();
	
	LoadInfoView loadInfoView;
	
	Handler handler = new MagazineReaderHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_image_pager);	
		initViews();	
		readIntent();
		startBackgroundLoad();
	}
	
	private void readIntent(){
		Intent intent = this.getIntent();
		fromMain = intent.getBooleanExtra("isFromMain", false);
		if(fromMain){
			magazineId = this.getIntent().getIntExtra("MagazineId", 0);
			articleId = intent.getIntExtra("ArticleId", 0);
			loadMagazine();
		}
		else{
			title = intent.getStringExtra("Title");
			siteView.setTitle(title);
			// The "ArticleList" extra is required here; articleList.size() below would fail on
			// null.
			articleList = (ArrayList<Map<String, String>>)intent.getSerializableExtra("ArticleList");
			articleId = intent.getIntExtra("ArticleId", 0);
			hasCatalog = intent.getBooleanExtra("HasCatalog", false);
			
			articleCount = articleList.size();
			// One URL slot is made per article, and every slot starts as null; the pager adapter
			// is given this same array.
			imageUrls = new String[articleCount];
			pagerAdapter = new ImagePagerAdapter(this, imageUrls);
			
			// This finds the position of the requested article by comparing ids as integers. For
			// example, ids [5, 9, 12] with articleId 9 give currentIndex 1. If there is no match,
			// or articleId is 0, currentIndex stays 0.
			if(articleId > 0){
				int id;
				for(int i = 0; i < articleCount; i++){
					id = DateUtil.toInteger(articleList.get(i).get("ArticleId"));
					if(id == articleId){
						currentIndex = i;
						break;
					}
				}
			}
			
			// Both count labels show the total number of articles.
			leftPageCount.setText(String.valueOf(articleCount));
			rightPageCount.setText(String.valueOf(articleCount));
		}
	}
	
	private void initViews(){
		siteView = (TopSiteView)findViewById(R.id.site);
		loadInfoView = (LoadInfoView)findViewById(R.id.loadInfoView);
		
		viewPager = (ViewPager)findViewById(R.id.pager);
		viewPager.setOnPageChangeListener(new ReaderPageChangeListener(this));
		// The pager takes focus at once so D-pad keys turn pages.
		viewPager.requestFocus();
		viewPager.requestFocusFromTouch();
		
		leftButton = (RelativeLayout)findViewById(R.id.btnPageLeft);
		rightButton = (RelativeLayout)findViewById(R.id.btnPageRight);
		// Both page buttons start hidden; updatePageIndicators decides when each one shows.
		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
		
		leftPageNo = (TextView)findViewById(R.id.tvPageLeft_pageUpNO);
		leftPageCount = (TextView)findViewById(R.id.tvPageLeft_pageCount);
		rightPageNo = (TextView)findViewById(R.id.tvPageRight_pageDownNO);
		rightPageCount = (TextView)findViewById(R.id.tvPageRight_pageCount);
	}
	
	private void loadMagazine(){
		ProgressThread task = new ProgressThread(this);
		task.setListener(new ArticleLoadCallback(this));
		task.start();
	}
	
	final void startBackgroundLoad(){
		ReaderBackgroundTask task = new ReaderBackgroundTask(this);
		task.start();
	}
	
	private View leftButton, rightButton;
	private TextView leftPageNo, rightPageNo;
	TextView leftPageCount, rightPageCount;
	
	public void updatePageIndicators(){
		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
		
		// With a catalog, the left button needs currentIndex above 1, and the labels show
		// currentIndex - 1 and currentIndex + 1. For example, index 3 of 10 shows both buttons
		// labeled 2 and 4.
		if(hasCatalog){
			if(articleCount > (currentIndex + 1)){
				rightButton.setVisibility(View.VISIBLE);
			}
			if(currentIndex > 1){
				leftButton.setVisibility(View.VISIBLE);
			}
			leftPageNo.setText(String.valueOf(currentIndex - 1));
			rightPageNo.setText(String.valueOf(currentIndex + 1));
		}
		else{
			// Without a catalog, the labels are one-based: index 3 of 10 shows 3 and 5, the left
			// button shows from index 1, and the right button hides on the last index.
			if(articleCount > (currentIndex + 1)){
				rightButton.setVisibility(View.VISIBLE);
			}
			if(currentIndex > 0){
				leftButton.setVisibility(View.VISIBLE);
			}
			leftPageNo.setText(String.valueOf(currentIndex));
			rightPageNo.setText(String.valueOf(currentIndex + 2));
		}		
	}	
}
