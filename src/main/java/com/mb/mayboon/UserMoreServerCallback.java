package com.mb.mayboon;

import com.mb.mayboon.api.AboutApi;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.HtmlStyler;

class UserMoreServerCallback implements TaskListener {

	final UserMoreServer this$0;
		
	UserMoreServerCallback(UserMoreServer usermoreserver) {
		this.this$0 = usermoreserver;
	}
	
	@Override
	public void onSuccess() {
		this.this$0.loadInfoView.showOver();
		// url holds the terms-of-service content, styled as white text at the body font size.
		HtmlStyler.loadStyledHtml(this.this$0.webView, this.this$0.url, "#ffffff", 
				(int) this.this$0.getResources().getDimension(R.dimen.f_mainbody));
	}

	@Override
	public void execute() {
		// Runs off the UI thread.
		this.this$0.url = AboutApi.getServiceTerms();
	}

	@Override
	public void onComplete() {
		this.this$0.loadInfoView.showAfresh();
	}

}
