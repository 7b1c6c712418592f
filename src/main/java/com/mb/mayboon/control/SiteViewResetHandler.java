/*
 * Every message it receives turns the site's step mode off by clearing stepEnabled.
 */
package com.mb.mayboon.control;

import android.os.Handler;
import android.os.Message;

class SiteViewResetHandler extends Handler
{
	final SiteView site;

	SiteViewResetHandler(SiteView site)
	{
		this.site = site;
	}

	@Override
	public void handleMessage(Message msg)
	{
		site.stepEnabled = false;
	}
}
