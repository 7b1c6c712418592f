/*
 * Shows the current user's points: a greeting with the display name, several value fields, two
 * rating bars, a chart image and a one-column grid of records that a Paginator pages through. Each
 * load runs IntegrationCallback on a ProgressThread, and the package-private views, lists and
 * paging state are what that callback and the grid listeners can reach. loadNextPage advances the
 * Paginator and loads again, or just ends the refresh after the last page.
 */
package com.mb.mayboon;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mb.mayboon.adapter.IntegrationAdapter;
import com.mb.mayboon.entity.Paginator;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.task.ProgressThread;
import com.mb.mayboon.util.DateUtil;
import com.mb.mayboon.view.RefreshGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserIntegration extends BaseActivity {
	private TextView greetingText;
	TextView projectText;
	TextView rankingText;
	TextView gradeText;
	TextView integralText;
	TextView integralCountText;
	TextView useDayText;
	RefreshGridView integralGrid;
	RatingBar firstRowRating;
	RatingBar secondRowRating;
	ImageView chartImage;
	IntegrationAdapter adapter;
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions imageOptions;
	Map<String, String> userInfo = new HashMap<String, String>();
	List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
	/**
	 * Page state for the grid; loadNextPage compares its current page with its page count.
	 */
	Paginator paging = new Paginator();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mayboon_integration);

		// The img_empty placeholder covers loading, an empty URI and failure. Images are cached in
		// memory and on disk, and RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.img_empty)
				.showImageForEmptyUri(R.drawable.img_empty)
				.showImageOnFail(R.drawable.img_empty)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		initViews();
	}

	private void initViews() {
		firstRowRating = (RatingBar) findViewById(R.id.rbFirstRow);
		secondRowRating = (RatingBar) findViewById(R.id.rbSecondRow);
		chartImage = (ImageView) findViewById(R.id.ivChartIntegral);
		// user header
		greetingText = (TextView) findViewById(R.id.tvGreetings);
		// Requires UserInfo.instance to be set; the greetings string is formatted with the display
		// name and DateUtil's greeting.
		greetingText.setText(String.format(getString(R.string.greetings),
				UserInfo.instance.getDisplayName(), DateUtil.getGreeting()));

		projectText = (TextView) findViewById(R.id.tvIntegrationProject);
		rankingText = (TextView) findViewById(R.id.tvRunkingValue);
		integralCountText = (TextView) findViewById(R.id.tvIntegrationCount);
		gradeText = (TextView) findViewById(R.id.tvGradeValue);
		integralText = (TextView) findViewById(R.id.tvIntegrationValue);
		useDayText = (TextView) findViewById(R.id.tvUseDayValue);
		integralGrid = (RefreshGridView) findViewById(R.id.ldvData);
		integralGrid.setNumOfColumn(1);
		integralGrid.gridView.setVerticalSpacing((int) getResources()
				.getDimension(R.dimen.hospitalDetail_marginTop));

		integralGrid.setFocusedBorder(focusManager);
		// Pull-to-refresh is wired only in touch mode, while the bottom-row listener below is set
		// in every mode.
		if (integralGrid.isInTouchMode()) {
			integralGrid
					.setOnRefreshListener(new IntegrationRefreshListener(this));
		}
		integralGrid
				.setOnItemSelectedBottomRowRefreshListener(new IntegrationItemClickListener(
						this));

		// The first load starts before the adapter is attached to the grid; the attach happens at
		// the end of this method.
		adapter = new IntegrationAdapter(this, dataList);
		loadData();

		integralGrid.gridView.setNumColumns(1);
		integralGrid.gridView.setVerticalSpacing((int) getResources()
				.getDimension(R.dimen.hospitalDetail_marginTop));
		integralGrid.gridView.setAdapter(adapter);
	}

	/**
	 * Example: at page 2 of 3 it moves to page 3 and loads; at page 3 of 3 it only calls
	 * finishRefresh, so the indicator stops without a request.
	 */
	final void loadNextPage() {
		if (paging.getCurrentPage() < paging.getPageCount()) {
			paging.nextPage();
			loadData();
		} else {
			integralGrid.finishRefresh();
		}
	}

	/**
	 * Each call starts a new ProgressThread with a new IntegrationCallback built with this
	 * activity.
	 */
	private void loadData() {
		ProgressThread progressThread = new ProgressThread(this);
		progressThread.setListener(new IntegrationCallback(this));
		progressThread.start();
	}
}
