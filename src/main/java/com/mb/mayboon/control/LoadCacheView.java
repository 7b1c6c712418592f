/*
 * A loading overlay with three states: loading with an optional percentage, a retry tip, and
 * hidden. The public state field records the current state. Each method switches views only when
 * the state actually changes, so repeated calls do nothing, but showProgress also refreshes its
 * percentage text on every call.
 */
package com.mb.mayboon.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.mayboon.R;

public class LoadCacheView extends RelativeLayout {
	public LoadStatus state = LoadStatus.OVER;
	
	private TextView tipsView;
	private TextView cacheInfoView;
	private RelativeLayout loadingLayout;
	
	public LoadCacheView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater.from(context).inflate(R.layout.loading_cacheinfo, this, true);

		loadingLayout = (RelativeLayout) findViewById(R.id.rlLoading);
		tipsView = (TextView) findViewById(R.id.tvTips);
		cacheInfoView = (TextView) findViewById(R.id.tvCacheInfo);
		
		cacheInfoView.setVisibility(View.GONE);
		setVisibility(View.VISIBLE);
	}
	
	public void startLoading() {
		// Because of the state guard, a second call while loading leaves an already shown
		// percentage in place.
		if (state!=LoadStatus.LOADING) {
			state = LoadStatus.LOADING;
			setVisibility(View.VISIBLE);
			tipsView.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			// No percentage is known yet; showProgress shows it.
			cacheInfoView.setVisibility(View.GONE);
		}
	}

	public void showProgress(int progress) {
		if (state!=LoadStatus.LOADING) {
			state = LoadStatus.LOADING;
			setVisibility(View.VISIBLE);
			tipsView.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
		}
		// Enters loading first if needed, then writes the value; for example, 42 becomes "42%".
		cacheInfoView.setText(String.valueOf(progress)+"%");
		cacheInfoView.setVisibility(View.VISIBLE);
	}

	public void showAfresh() {
		if (state!=LoadStatus.AFRESH) {
			state = LoadStatus.AFRESH;
			setVisibility(View.VISIBLE);
			tipsView.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the spinner's space in the layout while the tip
			// shows.
			loadingLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	public void showOver() {
		if (state!=LoadStatus.OVER) {
			state = LoadStatus.OVER;
			setVisibility(View.GONE);
		}
	}
}
