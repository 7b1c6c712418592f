/*
 * Loads the points page. execute appends the next page of point records for the owner's paging to
 * dataList and fetches the point summary into userInfo. onSuccess fills the level stars, the text
 * fields and the chart image, marks the grid as having no content when there are no records, ends
 * the refresh and notifies the adapter. onComplete puts the grid into its error state.
 */
package com.mb.mayboon;

import com.mb.mayboon.api.PointApi;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.view.EmptyViewState;

class IntegrationCallback implements TaskListener {

	final UserIntegration owner;
	
	IntegrationCallback(UserIntegration userintegration) {
		this.owner = userintegration;
	}
	
	@Override
	public void onSuccess() {
		if (this.owner.userInfo != null) {
			// Integer.valueOf throws NumberFormatException when Level is missing or not numeric.
			int level = Integer.valueOf(this.owner.userInfo.get("Level"));
			// The level is spread over two rows of four stars. Level 3 gives 3 and 0; level 6
			// gives 4 and 6 % 4 = 2; level 8 gives 4 and 4; above 8, neither row is set.
			if (level <= 4) {
				this.owner.firstRowRating.setRating(level);
			}else if (level < 8) {
				this.owner.firstRowRating.setRating(4.0f);
				this.owner.secondRowRating.setRating(level % 4);
			}else if (level == 8) {
				this.owner.firstRowRating.setRating(4.0f);
				this.owner.secondRowRating.setRating(4.0f);
			}
			this.owner.projectText.setText(this.owner.userInfo.get("TodayTask"));
			this.owner.integralCountText.setText(this.owner.userInfo.get("TodayPoints"));
			this.owner.rankingText.setText(this.owner.userInfo.get("Rank"));
			this.owner.integralText.setText(this.owner.userInfo.get("Points"));
			this.owner.gradeText.setText(this.owner.userInfo.get("Level"));
			this.owner.useDayText.setText(this.owner.userInfo.get("UseDays"));
			this.owner.imageLoader.displayImage(this.owner.userInfo.get("ChartSrc"), 
					this.owner.chartImage, 
					this.owner.imageOptions);
		}
		// dataList builds up across pages, so the empty state is shown only when no page has
		// returned any record.
		if (this.owner.dataList.size() <= 0) {
			this.owner.integralGrid.setEmptyViewState(EmptyViewState.NONE);
		}
		this.owner.integralGrid.onRefreshComplete();
		this.owner.adapter.notifyDataSetChanged();
	}

	@Override
	public void execute() {
		this.owner.dataList.addAll(PointApi.getPointRecords(this.owner.paging));
		this.owner.userInfo = PointApi.getPointDetail();
	}

	@Override
	public void onComplete() {
		this.owner.integralGrid.setEmptyViewState(EmptyViewState.ERROR);
	}

}
