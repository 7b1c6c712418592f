/*
 * Loads the service terms. execute stores them in the owner's url. onSuccess hides the loading
 * view and loads that content into the web view through HtmlStyler, using colour #ffffff and the
 * f_mainbody dimension truncated to an int as the size. onComplete shows the retry state.
 */
package com.mb.mayboon;

import com.mb.mayboon.api.AboutApi;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.HtmlStyler;

class UserMoreServerCallback implements TaskListener {

	final UserMoreServer owner;
		
	UserMoreServerCallback(UserMoreServer usermoreserver) {
		this.owner = usermoreserver;
	}
	
	@Override
	public void onSuccess() {
		this.owner.loadInfoView.showOver();
		HtmlStyler.loadStyledHtml(this.owner.webView, this.owner.url, "#ffffff", 
				(int) this.owner.getResources().getDimension(R.dimen.f_mainbody));
	}

	@Override
	public void execute() {
		this.owner.url = AboutApi.getServiceTerms();
	}

	@Override
	public void onComplete() {
		this.owner.loadInfoView.showAfresh();
	}

}
