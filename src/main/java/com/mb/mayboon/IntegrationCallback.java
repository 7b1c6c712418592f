package com.mb.mayboon;

import com.mb.mayboon.api.PointApi;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.view.EmptyViewState;

class IntegrationCallback implements TaskListener {

	final UserIntegration this$0;
	
	IntegrationCallback(UserIntegration userintegration) {
		this.this$0 = userintegration;
	}
	
	@Override
	public void onSuccess() {
		if (this.this$0.userInfo != null) {
			// Two five-star rows show levels 1–8, for example level 6 fills 4 + 2 stars; levels
			// above 8 leave the rows unchanged.
			int level = Integer.valueOf(this.this$0.userInfo.get("Level"));
			if (level <= 4) {
				this.this$0.firstRowRating.setRating(level);
			}else if (level < 8) {
				this.this$0.firstRowRating.setRating(4.0f);
				this.this$0.secondRowRating.setRating(level % 4);
			}else if (level == 8) {
				this.this$0.firstRowRating.setRating(4.0f);
				this.this$0.secondRowRating.setRating(4.0f);
			}
			this.this$0.projectText.setText(this.this$0.userInfo.get("TodayTask"));
			this.this$0.integralCountText.setText(this.this$0.userInfo.get("TodayPoints"));
			this.this$0.rankingText.setText(this.this$0.userInfo.get("Rank"));
			this.this$0.integralText.setText(this.this$0.userInfo.get("Points"));
			this.this$0.gradeText.setText(this.this$0.userInfo.get("Level"));
			this.this$0.useDayText.setText(this.this$0.userInfo.get("UseDays"));
			this.this$0.imageLoader.displayImage(this.this$0.userInfo.get("ChartSrc"), 
					this.this$0.chartImage, 
					this.this$0.imageOptions);
		}
		// Clears the empty state after a load that still yields no records.
		if (this.this$0.dataList.size() <= 0) {
			this.this$0.integralGrid.setEmptyViewState(EmptyViewState.NONE);
		}
		this.this$0.integralGrid.onRefreshComplete();
		this.this$0.adapter.notifyDataSetChanged();
	}

	@Override
	public void execute() {
		// Records are appended page by page; userInfo is replaced on every load.
		this.this$0.dataList.addAll(PointApi.getPointRecords(this.this$0.paging));
		this.this$0.userInfo = PointApi.getPointDetail();
	}

	@Override
	public void onComplete() {
		// Marks the grid with the error state.
		this.this$0.integralGrid.setEmptyViewState(EmptyViewState.ERROR);
	}

}
