package com.mb.mayboon;

import com.mb.mayboon.api.AboutApi;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.HtmlStyler;

class UserMoreAboutCallback implements TaskListener {

	final UserMoreAbout this$0;
	
	UserMoreAboutCallback(UserMoreAbout usermoreabout) {
		this.this$0 = usermoreabout;
	}
	
	@Override
	public void onSuccess() {
		this.this$0.loadInfoView.showOver();
		// url holds the about-us content, styled as white text at the body font size.
		HtmlStyler.loadStyledHtml(this.this$0.webView, this.this$0.url, "#ffffff", 
				(int) this.this$0.getResources().getDimension(R.dimen.f_mainbody));
	}

	@Override
	public void execute() {
		// Runs off the UI thread.
		this.this$0.url = AboutApi.getAboutUs();
	}

	@Override
	public void onComplete() {
		this.this$0.loadInfoView.showAfresh();
	}

}
